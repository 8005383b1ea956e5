package androidx.compose.ui.input.key

import unnamed.Dispatcher2
import unnamed.WeightModifier

// The R8 name of onKeyEvent as the player screen calls it; the served ui has no class of this name.

object a {
    /** onKeyEvent(handler): the handler answers whether it consumed the key. */
    @JvmStatic fun b(m: WeightModifier, handler: Dispatcher2) = WeightModifier(m.real.onKeyEvent { handler(it) as Boolean })
}
