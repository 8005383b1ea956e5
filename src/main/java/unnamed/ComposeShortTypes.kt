// The short-named Compose and function types of the d90 dialect (ProfileUiComponents' gate, EpgActionRenderer):
// each holds the real library value it stands for (Wrapped.v); the adapters unwrap them on the way into the library.
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.LocalContentColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

/** A real library value under a short name; equal when the values are (the composer compares them). */
open class Wrapped(@JvmField val v: Any?) {
    override fun equals(other: Any?) = other is Wrapped && other.javaClass == javaClass && other.v == v
    override fun hashCode() = v.hashCode()
    override fun toString() = "${javaClass.simpleName}($v)"

    companion object {
        @JvmStatic fun unwrap(value: Any?): Any? = if (value is Wrapped) value.v else value
    }
}

/** Modifier. */
open class x92(v: Modifier) : WeightModifier(v) {
    companion object {
        @JvmStatic fun of(value: Any?): Modifier = when (value) { null -> Modifier; is Wrapped -> value.v as Modifier; else -> value as Modifier }
    }
}

/** fillMaxSize()'s element as the d90 dialect types it (the real FillElement is not public to Java). */
class FillElement(v: Modifier) : x92(v)

/** Modifier.Companion (k). */
class u92 private constructor() : x92(Modifier) {
    companion object { @JvmField val k = u92() }
}

/** MeasurePolicy of a column, a row, a box. */
class t50(v: Any?) : Wrapped(v)
class zd3(v: Any?) : Wrapped(v)
class e62(v: Any?) : Wrapped(v)

/** The composer's CompositionLocalMap. */
class gs2(v: Any?) : Wrapped(v)

/** ComposeUiNode's constructor (a Function0). */
class v90(v: Any?) : Wrapped(v)

/** ComposeUiNode's setters (r80.d/e/f/g) and the alignment lambda tf.u; a Function2 in the library. */
class tf(v: Any?) : Wrapped(v) {
    companion object { @JvmField val u = tf(null) }
}



/** Alignment.Horizontal, Alignment.Vertical, an Alignment. */
class ts(v: Any?) : Wrapped(v)
class us(v: Any?) : Wrapped(v)
class Align(v: Any?) : Wrapped(v)

/** Alignment.Companion: m = TopStart, q = Center, v = Top, w = CenterVertically, x = Start, y = CenterHorizontally. */
object ax {
    @JvmField val m = Align(Alignment.TopStart)
    @JvmField val q = Align(Alignment.Center)
    @JvmField val v = us(Alignment.Top)
    @JvmField val w = us(Alignment.CenterVertically)
    @JvmField val x = ts(Alignment.Start)
    @JvmField val y = ts(Alignment.CenterHorizontally)
}

/** Arrangement.spacedBy(space) (the minified SpacedAligned; its alignment lambda tf.u is not known, spacedBy's default is used). */
class lk(space: Float, @Suppress("UNUSED_PARAMETER") alignment: tf?) : Wrapped(Arrangement.spacedBy(space.dp))

/** Shapes: a Shape (om3), RectangleShape, RoundedCornerShape. */
open class om3(v: Any?) : Wrapped(v)
class nt2(v: Any?) : om3(v)
class sd3(v: Any?) : om3(v)

/** A CompositionLocal and how its value is seen by the caller (y84, f50, hd2 over the real value). */
class ot3(@JvmField val local: CompositionLocal<*>, private val view: (Any?) -> Any?) : Wrapped(local) {
    fun view(value: Any?): Any? = view.invoke(value)
}



/** The app's accent colours (b), taken from the colour scheme: c a dim accent (tracks), d the accent, f the live red. */
object i34 { @JvmField val b = ot3(g50.a.local) { hd2(it as ColorScheme) } }
class hd2(s: ColorScheme) {
    @JvmField val c = s.primaryContainer.value.toLong()
    @JvmField val d = s.primary.value.toLong()
    @JvmField val f = s.error.value.toLong()
}

/** TextStyle. */
class c34(v: TextStyle) : Wrapped(v)

/** Typography: the styles in declaration order (a displayLarge ... e headlineMedium, h titleMedium, k bodyMedium, l bodySmall ...). */
class y84(t: Typography) {
    @JvmField val a = c34(t.displayLarge)
    @JvmField val b = c34(t.displayMedium)
    @JvmField val c = c34(t.displaySmall)
    @JvmField val d = c34(t.headlineLarge)
    @JvmField val e = c34(t.headlineMedium)
    @JvmField val f = c34(t.headlineSmall)
    @JvmField val g = c34(t.titleLarge)
    @JvmField val h = c34(t.titleMedium)
    @JvmField val i = c34(t.titleSmall)
    @JvmField val j = c34(t.bodyLarge)
    @JvmField val k = c34(t.bodyMedium)
    @JvmField val l = c34(t.bodySmall)
    @JvmField val m = c34(t.labelLarge)
    @JvmField val n = c34(t.labelMedium)
    @JvmField val o = c34(t.labelSmall)
}

/** ColorScheme: the colours in declaration order, as packed longs (p surface, w error, C scrim). */
class f50(s: ColorScheme) {
    @JvmField val a = s.primary.value.toLong()
    @JvmField val n = s.background.value.toLong()
    @JvmField val o = s.onBackground.value.toLong()
    @JvmField val p = s.surface.value.toLong()
    @JvmField val q = s.onSurface.value.toLong()
    @JvmField val r = s.surfaceVariant.value.toLong()
    @JvmField val s = s.onSurfaceVariant.value.toLong()
    @JvmField val w = s.error.value.toLong()
    @JvmField val x = s.onError.value.toLong()
    @JvmField val C = s.scrim.value.toLong()
}

/** Color.copy(alpha) on a packed colour. */
object z40 {
    @JvmStatic fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

/** State and MutableState. */
open class at3(v: State<*>) : Wrapped(v) {
    fun getValue(): Any? = (v as State<*>).value
}

class rc2(v: State<*>) : at3(v) {
    @Suppress("UNCHECKED_CAST")
    fun setValue(value: Any?) { (v as MutableState<Any?>).value = value }
}

/** The restart scope that endRestartGroup hands back: the caller writes its block into d; the real scope runs it. */
class a63 {
    @JvmField var d: Any? = null
}

/** Composer.Empty as the caller sees it (d90.I() answers w80.a for the real Empty). */
class v80 private constructor() {
    companion object { @JvmStatic internal fun make() = v80() }
}

object w80 { @JvmField val a: v80 = v80.make() }

/** The receivers of content lambdas: RowScope, ColumnScope, BoxScope. */
class ae3(v: Any?) : Wrapped(v)
class u50(v: Any?) : Wrapped(v)
class vv1(v: Any?) : Wrapped(v)

/** Lifecycle types: a ViewModelStoreOwner, one with a default factory, a factory, creation extras. */
open class wf4(v: Any?) : Wrapped(v)
class wd1(v: Any?) : wf4(v) {
    fun e(): kf0 = kf0((v as androidx.lifecycle.HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras)
}
class me1(v: Any?) : Wrapped(v)
class kf0(v: Any?) : Wrapped(v)
object jf0 { @JvmField val b = kf0(androidx.lifecycle.viewmodel.CreationExtras.Empty) }

/** kotlin.Function, the common type of the function interfaces (a field that holds a Function0 or a Function1). */
interface oa1 : Function<Any?>

/** Function0 (a = invoke), Function1, Function2 (d = invoke), Function3 (c = invoke), a function reference. */
interface la1 : Function0<Any?>, oa1 {
    fun a(): Any?
    override fun invoke(): Any? = a()
}

interface ma1 : Function1<Any?, Any?>, oa1

interface qa1 : SuspendFunction2 {
    fun d(first: Any?, second: Any?): Any?
    override fun invoke(first: Any?, second: Any?): Any? = d(first, second)
}

interface ra1 {
    fun c(receiver: Any?, composer: Any?, changed: Any?): Any?
}

abstract class xa1

/** A FocusRequester. */
class u71(v: androidx.compose.ui.focus.FocusRequester) : Wrapped(v)

/**
 * ComposableLambdaImpl (key, tracked, block): a content lambda held by a screen; the library gets the real
 * ComposableLambda ([v]), to which a dialect lambda's (receiver, d90, changed) calls are handed on.
 */
class u70(key: Int, block: Any, tracked: Boolean) : Wrapped(ComposeCalls.instance(key, tracked, block))
