package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import unnamed.ModifierCalls
import unnamed.x92

// The R8 name of foundation's modifier functions (background, focusGroup, focusable) as the screens call them;
// the served foundation has no class of this name.

object a {
    @JvmStatic fun b(m: Any?, color: Long, shape: Any?) = ModifierCalls.background(m, color, shape)
    @JvmStatic fun e(m: Any?) = x92(x92.of(m).focusGroup())
    /** focusable(enabled, interactionSource). */
    @JvmStatic fun f(m: Any?, enabled: Boolean, interactionSource: MutableInteractionSource?) = x92(x92.of(m).focusable(enabled, interactionSource))
}
