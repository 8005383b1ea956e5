/*
 * Keeps a StoreResult in a MutableStateFlow that collectors can observe. It starts as
 * StoreUnknown, or as an IntArray in the sized constructor, and setState merges new results with a
 * compare-and-set loop.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class SharedStateHolder {
    val state: MutableStateFlow<Any?>

    constructor() {
        state = MutableStateFlow<Any?>(StoreUnknown)
    }

    constructor(size: Int) {
        state = MutableStateFlow<Any?>(IntArray(size))
    }

    /**
     * Returns Nothing because collecting a StateFlow never completes; it ends only through
     * cancellation or an exception.
     */
    suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        this.state.collect(collector)
    }

    fun getState(): StoreResult {
        return this.state.value as StoreResult
    }

    /**
     * From unknown or failure, any result is taken. From success, only a higher sequence replaces
     * it: current 4 with new 5 takes the new result, while new 4 keeps the current one. An empty
     * state is kept, and any other kind reaches Checks.unreachable.
     */
    fun setState(result: StoreResult) {
        // The loop rereads the value and retries whenever another writer changed it between the
        // read and compareAndSet, so concurrent updates are not lost.
        do {
            val current = this.state.value as StoreResult
            val next =
                if (current is StoreFailure ||
                    current == StoreUnknown
                ) {
                    result
                } else if (current is StoreSuccess) {
                    if (result.sequence > current.sequence) result else current
                } else {
                    if (current !is StoreEmpty) {
                        Checks.unreachable()
                        return
                    }
                    current
                }
        } while (!this.state.compareAndSet(current, next))
    }
}
