package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

/**
 * Turns a subscription count into sharing commands: starts while there are subscribers,
 * otherwise stops after [ReplaySettings.startDelayMs] and resets the replay cache once
 * [ReplaySettings.stopDelayMs] has also passed.
 */
class ReplayStartStopCollector(
    val settings: ReplaySettings
) : suspend (FlowCollector<SharingCommand>, Int) -> Unit {

    /**
     * A positive count emits START right away. A zero count suspends through both delays before
     * resetting the replay cache.
     */
    override suspend fun invoke(collector: FlowCollector<SharingCommand>, subscriptionCount: Int) {
        if (subscriptionCount > 0) {
            collector.emit(SharingCommand.START)
            return
        }
        delay(settings.startDelayMs)
        // When stopDelayMs is zero, the plain STOP is skipped and the cache is reset straight
        // after startDelayMs.
        if (settings.stopDelayMs > 0L) {
            collector.emit(SharingCommand.STOP)
            delay(settings.stopDelayMs)
        }
        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
