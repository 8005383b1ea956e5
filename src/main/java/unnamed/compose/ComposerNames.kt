package unnamed.compose

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection
import unnamed.LayoutFunction
import unnamed.Wrapped

/**
 * Modifier as ProfileComposable types it: the modifier holders (WeightModifier, x92) are Modifiers. In
 * package unnamed the name would hide the real Modifier from the Kotlin files there, so it stands here
 * and the file imports it.
 */
open class Modifier(real: androidx.compose.ui.Modifier) : Wrapped(real)

/**
 * ProfileComposable's name for the library's Function2 values: the layout node's setters (NodeSetters) and
 * the alignment of a spaced arrangement ([horizontalCenter]). The first commit's unnamed.ComposeLambda is
 * another class (a scroll modifier's restart), so this one stands here and the file imports it.
 */
class ComposeLambda(real: Function2<*, *, *>, horizontal: Alignment.Horizontal? = null) : LayoutFunction(real, horizontal) {
    companion object {
        /** Alignment.CenterHorizontally as a spaced arrangement's alignment (size, layout direction) -> offset. */
        @JvmField val horizontalCenter = ComposeLambda(
            { size: Int, direction: LayoutDirection -> Alignment.CenterHorizontally.align(0, size, direction) },
            Alignment.CenterHorizontally,
        )
    }
}
