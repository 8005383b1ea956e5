package unnamed

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer as RealComposer

// The "UiComposer" dialect's own names for the runtime's values.

/** Composer.Empty as the code compares it ([UiComposer.rememberedValue] answers [EmptyMarkers.EMPTY]). */
class EmptyMarker

object EmptyMarkers {
    @JvmField val EMPTY = EmptyMarker()
}

/** The same marker under the name the channel rows read. */
object ComposerConstants {
    @JvmField val EMPTY = EmptyMarkers.EMPTY
}

/** The composer's CompositionLocalMap. */
class ComposerLocals(real: CompositionLocalMap) : Wrapped(real)

/** The restart scope: the real scope gets this object, the caller sets [block] afterwards. */
class RestartScope : Function2<RealComposer, Int, Unit> {
    @JvmField var block: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: RealComposer, changed: Int) {
        (block as Function2<UiComposer, Int, Unit>).invoke(UiComposer.of(composer), changed)
    }
}
