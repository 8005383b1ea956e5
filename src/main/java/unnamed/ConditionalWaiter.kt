/*
 * Collects the stream with a ChannelWaitRequest for the target; index 0 passes 1, and any other
 * index passes 3.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ConditionalWaiter(
    private val stream: EventStream,
    private val request: WaitTarget,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> stream.collect(ChannelWaitRequest(request, 1))
            else -> stream.collect(ChannelWaitRequest(request, 3))
        }
    }
}
