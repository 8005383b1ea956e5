package androidx.compose.ui.graphics

import unnamed.HomeModifiers
import unnamed.x92

// The R8 name of ui-graphics' modifier functions as the screens call them; the served ui-graphics has no class of
// this name.

object a {
    /** graphicsLayer(..., shape, clip) with its $default mask, as the screens use it: a clip to the shape. */
    @JvmStatic fun b(m: Any?, scaleX: Float, scaleY: Float, shape: Any?, clip: Boolean, mask: Int): x92 =
        if (clip && shape != null) HomeModifiers.clip(m, shape) else x92(x92.of(m))
}
