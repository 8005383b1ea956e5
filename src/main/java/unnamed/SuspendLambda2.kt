/*
 * Each variant is a two-state machine. Label 0 calls into $cache and returns the suspended marker
 * if that call suspends, label 1 finishes after resumption, and any other label fails. Variant 0
 * returns the CacheState produced by $cache with its flag set. Variant 1 runs $cache on a copy of
 * the input state and returns that copy. Variant 2 passes a CoroutineScope and returns Unit, and
 * any other variant runs a FlowLauncher over the input collector.
 */
package unnamed

import java.util.LinkedHashMap

/**
 * Suspend lambda whose body is picked by [variant]; every variant hands its input to [`$cache`].
 */
class SuspendLambda2(
    val `$cache`: Function2<Any?, Any?, Any?>,
    completion: Continuation<Any?>?,
    val variant: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0
    /**
     * Set by create from the first argument; variant 1 replaces it with the copy so the resumed
     * branch can return it.
     */
    var input: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        val lambda = SuspendLambda2(`$cache`, completion as Continuation<Any?>, variant)
        lambda.input = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // create builds a fresh instance, so input and label belong to this one call only.
        return (create(p1, p2 as Continuation<*>) as SuspendLambda2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                // On resumption, result carries the value $cache finally returned, so both paths
                // reach the same flag update.
                var resolved = result
                if (label != 0) {
                    if (label != 1) {
                        CommonUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    label = 1
                    resolved = `$cache`.invoke(input, this)
                    if (resolved === coroutine_suspended) return coroutine_suspended
                }
                // freeze the returned state before handing it back
                val state = resolved as CacheState
                state.flag.atomic.set(true)
                return state
            }
            1 -> {
                if (label != 0) {
                    if (label == 1) {
                        // Returns the copy saved in input, not the value $cache resumed with.
                        val state = input
                        Results.throwOnFailure(result)
                        return state
                    }
                    CommonUtils.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                Results.throwOnFailure(result)
                // the block works on a mutable copy of the current state
                val map = (input as CacheState).asMap()
                // The new LinkedHashMap keeps the source's entry order, and puts or removals on
                // the copy leave the original map unchanged; the values themselves are shared.
                val copy = LinkedHashMap(map)
                val state = CacheState(copy, false)
                input = state
                label = 1
                if (`$cache`.invoke(state, this) === coroutine_suspended) return coroutine_suspended
                // Without suspension the copy is returned directly, matching the label 1 path.
                return state
            }
            2 -> {
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(result)
                    } else {
                        CommonUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val scope = input as CoroutineScope
                    label = 1
                    // Whatever $cache returns is dropped; the result is Unit on both paths.
                    if (`$cache`.invoke(scope, this) === coroutine_suspended) return coroutine_suspended
                }
                return Unit
            }
            else -> {
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(result)
                    } else {
                        CommonUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val flow = input as FlowCollector<*>
                    val labels = FlowLauncher(flow, `$cache`, null, 26)
                    label = 1
                    if (FlowRunner.run(labels, this) === coroutine_suspended) return coroutine_suspended
                }
                return Unit
            }
        }
    }
}
