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

/** MutableState as the UiComposer and Composer dialects' code holds it (remembered states it reads and sets). */
class MutableValue(real: androidx.compose.runtime.MutableState<Any?>) : androidx.compose.runtime.MutableState<Any?> by real

/** State as the channel rows read it. */
class StateValue(real: androidx.compose.runtime.State<Any?>) : androidx.compose.runtime.State<Any?> by real

/** A lazy list's item content as the code implements it: (item scope, index, composer, changed). */
interface FourArgFunction : Function4<Any?, Any?, Any?, Any?, Any?>
