/*
 * A suspend-lambda state machine with two behaviours chosen by kind, both using the owner's
 * database invalidation tracker and its observed tables. Kind 0 collects the tracker's
 * invalidation flow for those tables into an IndexedFlowCollector. Kind 1 refreshes invalidation
 * for the tables and invalidates owner.pagingSource when the refresh returns true. label stores
 * the resume point: 0 before the suspending call and 1 after it, while any other value raises an
 * illegal-state error. create builds a fresh instance for the same behaviour, and invoke runs it
 * with Unit.
 */
package unnamed

import java.util.Arrays

internal class TableInvalidationCollector(
    private val owner: TableObserver,
    completion: TaskContinuation,
    private val kind: Int,
) : SuspendLambdaBase(2, completion), BinaryFunction {
    /**
     * Set to 1 just before the suspending call, so a later resume skips the setup and goes to the
     * result handling.
     */
    private var label = 0

    override fun create(value: Any?, completion: TaskContinuation): TaskContinuation {
        // Any nonzero kind is normalised to 1, which lands in the else branch of invokeSuspend.
        if (kind != 0) {
            return TableInvalidationCollector(owner, completion, 1)
        } else {
            return TableInvalidationCollector(owner, completion, 0)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val taskScope = scope as TaskScope
        val continuation = completion as TaskContinuation
        if (kind != 0) {
            return (create(taskScope, continuation) as TableInvalidationCollector).invokeSuspend(Unit)
        } else {
            return (create(taskScope, continuation) as TableInvalidationCollector).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        var result = value
        when (kind) {
            0 -> {
                // Collects the invalidation flow of the observed tables.
                var outcome: Any? = Unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        // A resume after collect only rethrows a failure; otherwise outcome stays
                        // Unit and the lambda finishes.
                        ResultUtils.throwOnFailure(result)
                    } else {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val invalidationTracker = owner.database.getInvalidationTracker()
                    val tables = owner.tables
                    // The tracker receives a copy of the owner's tables array instead of the
                    // owner's own array.
                    val flow = invalidationTracker.createFlow(false, Arrays.copyOf(tables, tables.size))
                    val collector = IndexedFlowCollector(5, owner)
                    this.label = 1
                    // When collect completes without suspending, outcome stays Unit and the lambda
                    // finishes in the same call.
                    if (flow.collect(collector, this) == SuspendMarker.COROUTINE_SUSPENDED) {
                        outcome = SuspendMarker.COROUTINE_SUSPENDED
                    }
                }
                return outcome
            }
            else -> {
                // Refreshes invalidation of the observed tables and invalidates the paging source when they changed.
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val invalidationTracker = owner.database.getInvalidationTracker()
                    val tables = owner.tables
                    val copied = Arrays.copyOf(tables, tables.size)
                    this.label = 1
                    // result is reassigned here so that an immediate return and a later resume
                    // both reach the Boolean check below.
                    result = invalidationTracker.trackerImpl.refreshInvalidation(
                        copied, invalidationTracker.onRefreshScheduled, invalidationTracker.onRefreshCompleted, this
                    )
                    if (result == SuspendMarker.COROUTINE_SUSPENDED) {
                        return SuspendMarker.COROUTINE_SUSPENDED
                    }
                }
                // On resume, result is the value passed to invokeSuspend, the Boolean from
                // refreshInvalidation; true means the observed tables changed.
                if (result as Boolean) {
                    owner.pagingSource.invalidate()
                }
                return Unit
            }
        }
    }
}
