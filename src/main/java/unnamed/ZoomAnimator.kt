/*
 * Brings a float down to zero one frame at a time. Each frame hands the pending value to
 * beforeFrame, clears it, then calls afterFrame; when the run ends, the timing and velocity are
 * reset.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class ZoomAnimator(
    animationSpec: kh,
) {
    val spec: md4 = animationSpec.a(wc4.a)
    var currentValue: Float = 0f
    var velocity: mh = ZERO
    var lastFrameTime: Long = Long.MIN_VALUE
    var isAnimating: Boolean = false

    suspend fun animateToZero(beforeFrame: (Float) -> Unit, afterFrame: () -> Unit) {
        // A second call while one is running is dropped, not queued.
        if (isAnimating) {
            zs0.m("animateToZero called while previous animation is running")
            return
        }
        // A scale of 0 ends the loop after one frame.
        val durationScaleFactor = (coroutineContext[ax.a0] as da2?)?.U() ?: 1f
        isAnimating = true
        try {
            // Values below 0.01 in magnitude end the loop and are handed over in the final frame
            // instead.
            while (Math.abs(currentValue) >= 0.01f) {
                cc4.A(coroutineContext).l0 { frameTimeNanos: Long ->
                    lastFrameTime = frameTimeNanos
                    val delta = currentValue
                    currentValue = 0f
                    beforeFrame(delta)
                }
                afterFrame()
                if (durationScaleFactor == 0f) {
                    break
                }
            }
            // Settles any remaining value in one last frame
            if (Math.abs(currentValue) != 0f) {
                cc4.A(coroutineContext).l0 { _: Long ->
                    beforeFrame(currentValue)
                    currentValue = 0f
                }
                afterFrame()
            }
        } finally {
            // This runs on cancellation too, so a later call is not blocked.
            lastFrameTime = Long.MIN_VALUE
            velocity = ZERO
            isAnimating = false
        }
    }

    companion object {
        val ZERO: mh = mh(0f)
    }
}
