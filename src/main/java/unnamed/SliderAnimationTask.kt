/*
 * Runs one of two suspending actions chosen by kind. Kinds 0 and 1 animate the end or the start
 * value of a range slider to amount, with a spec picked by useFirstSpec, and return Unit. Any
 * other kind scrolls a semantics node vertically through its scroll-by-offset action and returns
 * the y offset.
 */
package unnamed

class SliderAnimationTask(
    private val kind: Int,
    private val owner: Any,
    private var amount: Float = 0f
) {
    suspend operator fun invoke(): Any? {
        return when (kind) {
            0, 1 -> {
                val mode = owner as RangeSliderAnimator
                // When the chosen animation is null, nothing animates and Unit is returned.
                val disp = (if (kind == 0) mode.endAnimation else mode.startAnimation) ?: return Unit
                val anim = if (mode.useFirstSpec) androidx.compose.material3.a.b_2 else androidx.compose.material3.a.c_2
                AnimatedValue.animateTo(disp, amount, anim, null, 12)
                Unit
            }
            else -> {
                // Passes (0, amount) to the offset handler and returns the resulting y.
                val ext = owner as ScrollTarget
                val handler = ext.node.config.entries.get(ScrollActionKeys.scrollByOffset) as (suspend (Any?) -> Any?)? ?: ErrorUtils.illegalState("Required value was null.")
                val type = ext.node.config.get(ScrollPropertyKeys.verticalRange) as AxisRange
                val packed = UiHelpers.packFloats(0.0f, amount)
                val velocity = PackedOffset(packed)
                val computed = handler.invoke(velocity) as PackedOffset
                PackedOffset.getY(computed.packedValue)
            }
        }
    }
}
