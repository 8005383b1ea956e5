// The "Composer" dialect's library names that ProfileComposable uses beside the rail's (ComposeAdapters.kt),
// each over the real Compose.
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/** Composer.Empty's type as the code declares it ([ComposerEmpty.EMPTY] is one). */
open class EmptySlot

object SlotMarkers {
    @JvmField val empty: EmptySlot = ComposerEmpty.EMPTY
}

/** Modifier.Companion. */
object ModifierCompanion : WeightModifier(androidx.compose.ui.Modifier) {
    @JvmField val instance = ModifierCompanion
}

/** The composer's CompositionLocalMap ([Composer.currentLocals]). */
class LocalValues(real: CompositionLocalMap) : Wrapped(real)

/** A row's MeasurePolicy ([RowPolicies.create]). */
class RowPolicy(real: androidx.compose.ui.layout.MeasurePolicy) : Wrapped(real)

/** A CompositionLocal and how the code sees its value ([Composer.consume]). */
class LocalKey(@JvmField val local: CompositionLocal<*>, private val view: (Any?) -> Any? = { it }) {
    fun view(value: Any?): Any? = view.invoke(value)
}

/** The typography's styles as the code reads them: title (titleMedium), display (headlineMedium). */
class TextStyles(t: Typography) {
    @JvmField val title: TextStyle = t.titleMedium
    @JvmField val display: TextStyle = t.headlineMedium
}

/** A FocusRequester as the code holds it; [perform] requests focus (StateSyncCoroutine's actions). */
class FocusHandle(@JvmField val real: FocusRequester) : Action {
    override fun perform() {
        real.requestFocus()
    }
}

/** A remembered MutableState the code reads and sets. */
open class ObservableState(real: MutableState<Any?>) : Wrapped(real), MutableState<Any?> by real

/** Function1 (a value handed on: a text, a switch's state, a PIN). */
interface ValueCallback : Function1<Any?, Any?>

/** Function2 (a composable body: composer, changed bits). */
interface BiCallback : Function2<Any?, Any?, Any?>

object TextLabels {
    /** material3 Text ([TextFunctions.text]). */
    @JvmStatic fun text(
        text: String, modifier: WeightModifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = TextFunctions.text(
        text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines, minLines,
        onTextLayout, style, composer, changed, changed1, defaults,
    )
}

/** padEnd (count, then the padding character). */
object StringPadding {
    @JvmStatic fun padEnd(text: String, length: Int, padChar: Char): String = text.padEnd(length, padChar)
}

/** repeat (count first). */
object StringRepeat {
    @JvmStatic fun repeat(count: Int, text: String): String = text.repeat(count)
}

/** The key-hash setter's block ([CompositionHelpers.updateKeyHash]). */
object KeyHashes {
    @JvmStatic fun apply(hash: Int, composer: Composer, value: Int, setter: LayoutFunction) = CompositionHelpers.updateKeyHash(hash, composer, value, setter)
}

object ComposeHelpers {
    /** Updater.set ([Updaters.set]). */
    @JvmStatic fun setNodeProperty(composer: Composer, setter: LayoutFunction, value: Any?) = Updaters.set(composer, setter, Wrapped.unwrap(value))

    /** updateChangedFlags. */
    @JvmStatic fun updateFlags(flags: Int): Int = Composer.updateChangedFlags(flags)

    /** A section of the search results (MultiActionFunction case 7; SearchScreen.kt). */
    @JvmStatic fun addHeaderedItems(scope: androidx.compose.foundation.lazy.LazyListScope, titleRes: Int, items: List<*>, onPlay: Dispatcher2, toggle: Dispatcher2, isFavorite: Function2<Any?, Any?, Any?>) =
        addResultSection(scope, titleRes, items, onPlay, toggle, isFavorite)

    /** The AI search's credits (CallbackInvoker restarts it; SearchScreen.kt). */
    @JvmStatic fun showCreditsBalance(balance: Int, free: Int, composer: d90, changed: Int) = creditsBalance(balance, free, composer, changed)
}
