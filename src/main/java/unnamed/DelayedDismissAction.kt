/*
 * Runs a TrackPressAction in a child coroutine scope and waits for it, but only when the owner is
 * enabled and has a non-null interactions sink.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class DelayedDismissAction(
    private val owner: PlaybackHolder
) : suspend (ChannelGate, Position) -> Unit {

    override suspend fun invoke(flow: ChannelGate, timestamp: Position) {
        if (owner.enabled) {
            val sink = owner.interactions
            if (sink != null) {
                coroutineScope(TrackPressAction(flow, timestamp, sink, owner))
            }
        }
    }
}
