package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that forwards each emitted list to [upstream], adds its size to a running
 * count and then passes the new count to [onCount].
 */
class CountingFlowCollector(
    val upstream: FlowCollector<MutableList<Any>>,
    val onCount: suspend (Int) -> Unit
) : FlowCollector<MutableList<Any>> {
    var count = 0
    override suspend fun emit(value: MutableList<Any>) {
        upstream.emit(value)
        count += value.size
        onCount(count)
    }
}
