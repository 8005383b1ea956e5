/*
 * Streams the programmes of one channel between startTime and endTime from the EPG DAO. It
 * combines them with a periodic ticker flow and a filter flow, and passes each combined emission
 * to a LiveProgressUpdater.
 */
package unnamed

import kotlinx.coroutines.flow.combine

class ProgrammesLoader(
    private val repository: PlaybackViewModel,
    private val channelId: String,
    private val startTime: Long,
    private val endTime: Long
) {
    suspend operator fun invoke() {
        val source = repository.epgDao.observeProgrammes(channelId, startTime, endTime)
        val driver = PeriodicRefreshCoroutine(2, null, 2)
        val ticker = SharedFlowSource(3, driver)
        val filter = SharedFlowFilter(3, null)
        val collector = LiveProgressUpdater(repository, 0)
        combine(source, ticker, filter).collect(collector)
    }
}
