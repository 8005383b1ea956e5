/*
 * Implements the suspend body as a label-driven state machine. Label 0 sets up and starts the
 * decay animation, and label 1 is the resumption after Animations.runAnimation suspended. The refs
 * needed after resumption are kept in animatedValue and handle. A CancellationException on either
 * path ends the animation early instead of propagating, while other failures still propagate.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * Runs a decay animation from [targetValue] and returns the velocity that is left afterwards.
 */
class ScaleAnimationRunner(
    val targetValue: Float,
    val host: AnimationHost,
    val onEnd: EndCallback,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var animatedValue: FloatRef? = null
    var handle: AnimationState? = null
    var label = 0

    /**
     * Each invocation gets a fresh instance, so labels and saved refs are never shared between
     * calls; the value argument is not used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        return ScaleAnimationRunner(targetValue, host, onEnd, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ScaleAnimationRunner).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val remaining: FloatRef
        val spec: AnimationState
        var cancelled = false
        // Any label other than 0 or 1 means resume was called out of order.
        if (label != 0) {
            if (label != 1) {
                CommonUtils.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            spec = handle!!
            remaining = animatedValue!!
            try {
                Results.throwOnFailure(result)
            } catch (e: CancellationException) {
                cancelled = true
            }
        } else {
            Results.throwOnFailure(result)
            val value = targetValue
            // small velocities are returned without animating
            if (!(Math.abs(value) > 1.0f)) {
                return value
            }
            remaining = FloatRef()
            remaining.value = value
            val consumed = FloatRef()
            spec = UiHelpers.createDefaultLab(value, 28)
            try {
                val decay = host.decaySpec
                val step = FrameStep(consumed, onEnd, remaining, host, 2)
                // Stored before the call so that the label 1 branch can read them when the
                // animation resumes this continuation.
                animatedValue = remaining
                handle = spec
                label = 1
                val current = spec.state.value
                val velocity = spec.spec
                val converter = FloatConversions.CONVERTER
                val outcome = Animations.runAnimation(
                    spec,
                    DecayRun(decay, converter, current, velocity),
                    Long.MIN_VALUE,
                    step,
                    this
                )
                // The marker goes back to the caller; the result later arrives through
                // invokeSuspend with label 1.
                if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
            } catch (e: CancellationException) {
                cancelled = true
            }
        }
        // on cancellation the remaining velocity is taken from the animation state
        if (cancelled) {
            remaining.value = (spec.converter.block.invoke(spec.spec) as Number).toFloat()
        }
        return remaining.value
    }
}
