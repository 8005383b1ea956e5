/*
 * Serves as a Density, forwarding unit conversions to the layout pass scope, and also as the
 * continuation handed back to a waiting caller. When it is resumed, it removes itself from the
 * scope's handlers under that list's lock and then passes the result to callerContinuation.
 * awaitLayoutPass parks one continuation and records which pass it wants; code outside this class
 * resumes it with a CheckResult. runWithTimeout runs a block with this object as receiver while a
 * TimeoutAction job runs in the node scope.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasuringScope(
    val scope: LayoutPassScope,
    val callerContinuation: CancellableContinuation<Any?>
) : Density, Continuation<Any?> {

    /**
     * Holds the waiter parked by the latest awaitLayoutPass; each call replaces it, so only one
     * waiter is held.
     */
    var continuation: CancellableContinuation<CheckResult>? = null
    val density: LayoutPassScope

    init {
        this.density = scope
    }

    /**
     * Records the pass that the parked waiter asked for; starts as Main.
     */
    var layoutPass: LayoutPass = LayoutPass.Main

    override val context: CoroutineContext
        get() = EmptyContext.instance

    override fun resumeWith(result: Result<Any?>) {
        val layoutScope = scope
        synchronized(layoutScope.handlers) {
            layoutScope.handlers.remove(this)
        }
        callerContinuation.resumeWith(result)
    }

    override fun spToDp(sp: Long): Float = TextUnits.toDp(sp, density)

    override fun roundToPx(px: Float): Int = DensityMath.roundToPx(px, density)

    override fun dpSizeToSize(sp: Long): Long = DensityMath.dpSizeToSize(sp, density)

    override fun spToPx(sp: Long): Float = DensityMath.spToPx(sp, density)

    override fun dpToSp(px: Float): Long = density.dpToSp(px)

    override fun scale(): Float = density.scale()

    override fun intToDp(i: Int): Float = density.intToDp(i)

    override fun pxToDp(px: Float): Float = px / density.scale()

    override fun fontScale(): Float = density.fontScale()

    override fun sizeToDpSize(px: Long): Long = DensityMath.sizeToDpSize(px, density)

    override fun dpToPx(px: Float): Float = density.scale() * px

    // Half of the amount by which the minimum target size exceeds the bounds, per axis.
    fun centerOffset(): Long {
        val layoutScope = scope
        val minSize = DensityMath.dpSizeToSize(Nodes.owner(layoutScope).settings.minTargetSize(), layoutScope)
        val size = layoutScope.boundsSize
        // boundsSize packs width in the high 32 bits and height in the low 32 bits. With a minimum
        // width of 48 and a bounds width of 40, the result is (48 - 40) / 2 = 4; when the bounds
        // are wider, max clamps the result to 0.
        return ZeroPadding.of(
            Math.max(0.0F, Sizes.width(minSize) - (size shr 32).toInt()) / 2.0f,
            Math.max(0.0F, Sizes.height(minSize) - (size and 0xffffffffL).toInt()) / 2.0f
        )
    }

    fun getDensityState(): TouchSettings {
        return Nodes.owner(scope).settings
    }

    suspend fun awaitLayoutPass(pass: LayoutPass): CheckResult {
        return suspendCancellableCoroutine { cont ->
            layoutPass = pass
            continuation = cont
        }
    }

    suspend fun <T> runWithTimeout(
        timeoutMs: Long,
        block: suspend MeasuringScope.() -> T
    ): T {
        // A timeout of zero or less fails the parked waiter at once with TimeoutSignal, but the
        // block below still runs.
        if (timeoutMs <= 0L) {
            val pending = continuation
            pending?.resumeWith(Result.failure(TimeoutSignal(timeoutMs)))
        }
        val job = scope.nodeScope().launch(block = TimeoutAction(timeoutMs, this))
        try {
            return block(this)
        } finally {
            // Cancelling in finally stops the timeout job whether the block returns or throws.
            job.cancel(CancelledSignal.instance)
        }
    }
}
