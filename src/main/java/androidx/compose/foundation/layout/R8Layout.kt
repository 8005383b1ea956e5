package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import unnamed.FillElement
import unnamed.ModifierCalls
import unnamed.x92

// The R8 names of SizeKt (c) and PaddingKt (a) as the screens of both dialects call them; the served
// foundation-layout has no classes of these names. Which of size/width/height each stands for is read
// from the call shapes.

object c {
    /** fillMaxHeight(). */
    @JvmField val b = x92(Modifier.fillMaxHeight())
    /** fillMaxSize()'s element. */
    @JvmField val c = FillElement(Modifier.fillMaxSize())
    /** fillMaxWidth(fraction). */
    @JvmStatic fun b(m: Any?, fraction: Float) = ModifierCalls.fillMaxWidth(m, fraction)
    @JvmStatic fun j(m: Any?, width: Float) = x92(x92.of(m).width(width.dp))
    @JvmStatic fun c(m: Any?, height: Float) = x92(x92.of(m).height(height.dp))
    @JvmStatic fun g(m: Any?, size: Float) = ModifierCalls.size(m, size)
    /** widthIn(min, max) with its $default mask. */
    @JvmStatic fun k(m: Any?, min: Float, max: Float, mask: Int) =
        x92(x92.of(m).widthIn(if (mask and 1 != 0) Dp.Unspecified else min.dp, if (mask and 2 != 0) Dp.Unspecified else max.dp))
}

object a {
    @JvmStatic fun h(m: Any?, all: Float) = ModifierCalls.padding(m, all)
    @JvmStatic fun i(m: Any?, horizontal: Float, vertical: Float) = ModifierCalls.padding(m, horizontal, vertical)

    /** padding(horizontal, vertical) with its $default mask. */
    @JvmStatic fun j(m: Any?, horizontal: Float, vertical: Float, mask: Int) =
        ModifierCalls.padding(m, if (mask and 1 != 0) 0f else horizontal, if (mask and 2 != 0) 0f else vertical)

    /** padding(start, top, end, bottom) with its $default mask. */
    @JvmStatic fun k(m: Any?, start: Float, top: Float, end: Float, bottom: Float, mask: Int) = ModifierCalls.padding(
        m, if (mask and 1 != 0) 0f else start, if (mask and 2 != 0) 0f else top, if (mask and 4 != 0) 0f else end, if (mask and 8 != 0) 0f else bottom,
    )
}
