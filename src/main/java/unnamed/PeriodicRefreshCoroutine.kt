/*
 * Emits on a FlowCollector for one of three kinds. Kind 0 emits a single launch flag; kinds 1 and
 * 2 both emit Unit at once and then once every 60000 ms, which is one minute.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

internal class PeriodicRefreshCoroutine(private val kind: Int) : suspend (FlowCollector<Any?>) -> Unit {
    /** As R8 builds the lambda (arity, completion, kind): kind 0 refreshOnce, 1 refreshEvery, 2 tickEveryMinute. */
    constructor(arity: Int, completion: Continuation<*>?, kind: Int) : this(kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>) = when (kind) {
        0 -> refreshOnce(collector as ValueCollector<Boolean>)
        1 -> refreshEvery(collector as ValueCollector<Unit>)
        else -> tickEveryMinute(collector as ValueCollector<Unit>)
    }

    suspend fun refreshOnce(
        init: ValueCollector<Boolean>
    ) {
        // No launch state is available at this point, so this emits false.
        val isInitialRefresh: AppLaunchState? = null
        val isInitial = isInitialRefresh == AppLaunchState.LAUNCH_INITIAL_REFRESH
        init.emitValue(isInitial)
    }

    suspend fun refreshEvery(
        collector: ValueCollector<Unit>
    ) {
        // The loop has no exit, so it ends only if emitValue or waitMillis throws.
        while (true) {
            collector.emitValue(Unit)
            waitMillis(60000L)
        }
    }

    suspend fun tickEveryMinute(
        collector: ValueCollector<Unit>
    ) {
        while (true) {
            collector.emitValue(Unit)
            waitMillis(60000L)
        }
    }
}
