// The names MultiStepCoroutine's app cases give the objects they work on, handed on to the built classes; the calls
// that take the coroutine as their last argument suspend through it.
package unnamed

import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.ProgressDao
import com.welrevio.core.database.RecordingDao
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Runs the case in the caller's coroutine (the recordings' model's delete). */
suspend fun MultiStepCoroutine.runInPlace(): Any? = suspendCoroutineUninterceptedOrReturn { invoke(null, it) }

/** Case 6: the recording's row deleted. */
fun RecordingDao.delete(id: String, continuation: Continuation<Any?>): Any? =
    suspend { delete(id) }.startCoroutineUninterceptedOrReturn(continuation)

/** Case 12's name for the search's view model, and its favourites. */
typealias ChannelsViewModel = ChannelViewModel

val ChannelViewModel.favorites: FavoriteRepository get() = errorHandler

/** Case 12: [channel] added to the profile's favourites, or taken out. */
fun FavoriteRepository.update(profileId: String, channel: ChannelEntity, continuation: Continuation<Any?>): Any? =
    suspend { setFavorite(profileId, channel) }.startCoroutineUninterceptedOrReturn(continuation)

/** Case 19's joinToString(separator). */
object Lists {
    @JvmStatic fun join(items: Iterable<*>, separator: String, prefix: String?, postfix: String?, transform: Any?, mask: Int) =
        items.joinToString(separator)
}


/** Cases 3 and 22: the profile store, whose current profile id they read. */
val PlaybackViewModel.preferences: ProfileRepository2 get() = profileRepository
val VodDetailViewModel.preferences: ProfileRepository2 get() = profiles

fun ProfileRepository2.profileIdFlow(): Flow<String?> = profileFlow()

/** Case 3: the film's saved progress, a position to resume from when it is under way (InProgressState). */
typealias PositionFound = InProgressState

val PlaybackViewModel.resumeRepository: PlaybackProgressRepository get() = progressRepository

fun PlaybackProgressRepository.load(profileId: String, sourceId: String, channelId: String, continuation: Continuation<Any?>): Any? =
    suspend { withContext(Dispatchers.IO) { getProgressState(profileId, channelId, sourceId) } }
        .startCoroutineUninterceptedOrReturn(continuation)

/** Case 22's name for the film detail's model (ChannelCallbackTask's owner): the film's source and id, its progress, the queue. */
typealias ChannelPlayViewModel = VodDetailViewModel

val VodDetailViewModel.resumeRepository: PlaybackProgressRepository get() = player.progressRepository
val VodDetailViewModel.sourceKey: String get() = sourceId
val VodDetailViewModel.itemKey: String get() = channelId
val VodDetailViewModel.playback: PlaybackQueue get() = player.queue
val PlaybackProgressRepository.dao: ProgressDao get() = progressDao

/** Case 22: the profile's saved progress of the film cleared. */
fun ProgressDao.clear(profileId: String, sourceId: String, channelId: String, continuation: Continuation<Any?>): Any? =
    suspend { clear(profileId, sourceId, channelId) }.startCoroutineUninterceptedOrReturn(continuation)

/** Case 22's name for how a queue is started. */
typealias StartMode = PlaybackMode

/** The film detail's play state that case 22 resets; copyWith keeps a field whose [mask] bit is set. */
data class PlayUiState(@JvmField val message: String? = null, @JvmField val busy: Boolean = false, @JvmField val error: String? = null) {
    companion object {
        @JvmStatic fun copyWith(state: PlayUiState, message: String?, busy: Boolean, error: String?, mask: Int) = PlayUiState(
            if (mask and 1 != 0) state.message else message,
            if (mask and 2 != 0) state.busy else busy,
            if (mask and 4 != 0) state.error else error,
        )
    }
}
