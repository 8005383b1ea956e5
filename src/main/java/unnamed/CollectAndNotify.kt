/*
 * Launches a PressAction for the given position, suspends on the gate's tryAwaitRelease, then
 * launches a ReleaseAction carrying that result into the same scope.
 */
package unnamed

import kotlinx.coroutines.launch

class CollectAndNotify(
    private val scope: LaunchScope,
    private val config: PressTracker,
    private val host: InteractionSink
) : suspend (ChannelGate, Position) -> Unit {

    override suspend fun invoke(flow: ChannelGate, timestamp: Position) {
        scope.launch(block = PressAction(config, timestamp, host, 2))
        val ok = flow.tryAwaitRelease()
        scope.launch(block = ReleaseAction(config, ok, host, 1))
    }
}
