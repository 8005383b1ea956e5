/*
 * Implements suspend lambdas for a ScrollableHolder as hand-built coroutine state machines. create
 * builds a fresh instance bound to a completion and copies the owner and the packed velocity; for
 * kind 3 it takes the velocity from the Velocity argument instead. invoke calls create and then
 * runs invokeSuspend at once. Each body sets label to 1 before it starts a suspending call with
 * itself as the continuation. A later resumption therefore reaches the branch that rethrows any
 * failure and finishes. Velocities travel as packed Long values throughout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambdas run on behalf of a [ScrollableHolder]. `kind` selects the body:
 * 0 = fling with the single-axis velocity, 1 and 2 = user-input scroll,
 * 3 = handler that receives the velocity as its argument.
 */
internal class ScrollFlingContinuation(
    @JvmField
    val owner: ScrollableHolder,
    @JvmField var velocity: Long,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 means not yet started and 1 means waiting for the started call to resume. Any other value
     * makes invokeSuspend throw.
     */
    @JvmField var label: Int = 0

    /**
     * Kind 3 starts with velocity 0. create and invoke overwrite it with the argument's packed
     * value.
     */
    constructor(owner: ScrollableHolder, completion: Continuation<Any?>?) : this(owner, 0L, completion, 3)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val parent = completion as Continuation<Any?>
        val c = when (kind) {
            // Kinds 0 to 2 ignore value and copy this instance's own velocity.
            0 -> ScrollFlingContinuation(owner, velocity, parent, 0)
            1 -> ScrollFlingContinuation(owner, velocity, parent, 1)
            2 -> ScrollFlingContinuation(owner, velocity, parent, 2)
            else -> {
                val handler = ScrollFlingContinuation(owner, parent)
                handler.velocity = (value as Velocity).packedValue
                handler
            }
        }
        return c as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // p1 is only cast to CoroutineScope; the bodies for these kinds never read it.
        0, 1, 2 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as ScrollFlingContinuation)
            .invokeSuspend(Result.success(Unit))
        else -> {
            val packed = (p1 as Velocity).packedValue
            // Builds the handler directly instead of going through create, with the same result of
            // taking the velocity from p1.
            val handler = ScrollFlingContinuation(owner, p2 as Continuation<Any?>)
            handler.velocity = packed
            handler.invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val holder = owner
        when (kind) {
            0 -> { // fling
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    return Unit
                }
                result.throwOnFailure()
                val logic = holder.scrollableController
                val initial = velocity
                // Set before any suspending call, so that a resume is treated as completion rather
                // than a fresh start.
                label = 1
                // Keep only the velocity component along the scroll orientation.
                val singleAxis = if (logic.orientation == Orientation.Horizontal) {
                    Velocities.copy(initial, 0.0f, 0.0f, 1)
                } else {
                    Velocities.copy(initial, 0.0f, 0.0f, 2)
                }
                // This fling is created with no completion. It is the fling step handed to the
                // nested scroll for pre-fling dispatch.
                val performFling = FlingLambda(logic, null)
                val nestedScroll = logic.nestedScroll
                // Nested pre-fling dispatch is used only when a nested scroll exists and its
                // dispatcher is active or running. Otherwise the fling runs directly with this
                // instance as its completion.
                val outcome = if (nestedScroll != null &&
                    (logic.scrollDispatcher.isActive() || logic.scrollDispatcher.isRunning())
                ) {
                    nestedScroll.dispatchPreFling(singleAxis, performFling, this)
                } else {
                    val direct = FlingLambda(performFling.logic, this)
                    direct.velocity = singleAxis
                    direct.invokeSuspend(Unit)
                }
                // Whatever the fling returns, a result that does not suspend finishes this lambda
                // with Unit.
                return if (outcome === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            1 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    return Unit
                }
                result.throwOnFailure()
                val logic = holder.scrollableController
                // Kinds 1 and 2 differ only in the last ScrollByLambda argument: 0 here and 1 in
                // the next branch.
                val block = ScrollByLambda(velocity, null, 0)
                label = 1
                // The scroll runs at UserInput priority, and its result is discarded in favour of
                // Unit.
                return if (logic.scroll(MutatePriority.UserInput, block, this) === COROUTINE_SUSPENDED) {
                    COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }
            2 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    return Unit
                }
                result.throwOnFailure()
                val logic = holder.scrollableController
                val block = ScrollByLambda(velocity, null, 1)
                label = 1
                return if (logic.scroll(MutatePriority.UserInput, block, this) === COROUTINE_SUSPENDED) {
                    COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }
            else -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    // Unlike the other kinds, this branch passes the resumed value on instead of
                    // Unit.
                    return result.getOrNull()
                }
                result.throwOnFailure()
                val packed = velocity
                val logic = holder.scrollableController
                label = 1
                // The call's return, either COROUTINE_SUSPENDED or a value, is returned unchanged.
                return androidx.compose.foundation.gestures.a.a(logic, packed, this)
            }
        }
    }
}
