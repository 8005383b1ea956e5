/*
 * Maps a stored position and duration to a watch state. Example: a duration of 3,600,000 ms with a
 * position of 3,420,000 ms reaches 95% and gives WatchedState.
 */
package unnamed

import com.welrevio.core.database.ProgressDao

class PlaybackProgressRepository(val progressDao: ProgressDao) {

    val clock: () -> Long = { System.currentTimeMillis() }

    suspend fun getProgressState(
        userId: String,
        channelId: String,
        sourceId: String,
    ): Any {
        val entity = progressDao.get(userId, sourceId, channelId)

        return if (entity == null || entity.durationMs <= 0L) {
            NotStartedState
        } else if (entity.positionMs.toDouble() >= entity.durationMs * 0.95) {
            WatchedState

        } else if (entity.positionMs < 120_000L) {
            // Below two minutes, a record that is not yet 95% watched still counts as not started.
            NotStartedState

        } else {
            InProgressState(entity.positionMs)
        }
    }
}
