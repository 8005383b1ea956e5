package unnamed

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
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

/**
 * The restart scope: the real scope gets this object, the caller sets [block] afterwards. A block of the d90 dialect (qa1,
 * LayoutLambda restarting PlayerOverlay) gets the same real composer as a d90.
 */
class RestartScope : Function2<RealComposer, Int, Unit> {
    @JvmField var block: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: RealComposer, changed: Int) {
        val block = block
        if (block is qa1) block.d(d90.of(composer), changed) else (block as Function2<UiComposer, Int, Unit>).invoke(UiComposer.of(composer), changed)
    }
}

/** State as the channel rows read it. */
class StateValue(real: androidx.compose.runtime.State<Any?>) : androidx.compose.runtime.State<Any?> by real

/** A lazy list's item content as the code implements it: (item scope, index, composer, changed). */
interface FourArgFunction : Function4<Any?, Any?, Any?, Any?, Any?>

// The UiComposer dialect's library names (the player screen, the channel rows), each over the real Compose.

/** Runs a composable body on the wrapped real composer (a composable lambda is a Function2 of composer and changed bits). */
@Suppress("UNCHECKED_CAST")
internal fun <T> UiComposer.call(body: @Composable () -> T): T = (body as Function2<RealComposer, Int, T>).invoke(real, 0).also { sync() }

/** State as the code holds it; equal when the states are, so `changed` compares the real state. */
open class ComposeState(@JvmField val state: State<Any?>) : Wrapped(state), ReadableState {
    override val value: Any? get() = state.value
}

/** A state the code reads (StateSyncCoroutine's inputs). */
interface ReadableState : State<Any?>

/** MutableState as the UiComposer and Composer dialects' code holds it (remembered states it reads and sets). */
open class MutableValue(state: State<Any?>) : ComposeState(state), MutableState<Any?> {
    @Suppress("UNCHECKED_CAST")
    override var value: Any?
        get() = state.value
        set(value) { (state as MutableState<Any?>).value = value }
    override fun component1(): Any? = value
    override fun component2(): (Any?) -> Unit = { value = it }
}

/** A remembered or collected state of the player screen. */
class MutableBox(state: State<Any?>) : MutableValue(state)

/** A remembered MutableIntState. */
class IntBox(real: MutableIntState) : Wrapped(real), MutableIntState by real

/** What StateSyncCoroutine runs: one of its four actions. */
interface Action {
    fun perform()
}

/** A value StateSyncCoroutine tests for presence (the overlay page open). */
interface ErrorInfo

/** FocusManager as the code holds it (LocalFocusManager). */
class FocusMover(real: FocusManager) : Wrapped(real), FocusManager by real

/** LazyListState as the code holds it. */
class ListFocusState(@JvmField val real: LazyListState) : Wrapped(real)

/** MutableInteractionSource as the code creates it (a button's interactions, observed for focus). */
class ObservedSink : MutableInteractionSource by MutableInteractionSource()

/** Modifier.Companion. */
class Modifiers private constructor() : WeightModifier(Modifier) {
    companion object {
        @JvmField val EMPTY = Modifiers()
    }
}

/** A Shape. */
class ShapeSpec(real: Shape) : Wrapped(real)

/** Colour helpers: [solid] is Color(argb) packed; [UNSPECIFIED] is the overlays' content colour, [UNSET] Color.Unspecified. */
object Brushes {
    @JvmStatic fun solid(argb: Long): Long = Color(argb).value.toLong()
    @JvmField val rectangleShape = ShapeSpec(RectangleShape)
}

object CornerShapes {
    @JvmStatic fun rounded(radius: Float) = ShapeSpec(RoundedCornerShape(radius.dp))
}

object Shapes2 {
    @JvmStatic fun clipInside(m: WeightModifier, shape: ShapeSpec) = WeightModifier(m.real.clip(shape.v as Shape))
}

/** Arrangement.spacedBy(space), or spacedBy(space, alignment) along a row. */
class SpacedBy private constructor(real: Arrangement.HorizontalOrVertical?, horizontal: Arrangement.Horizontal?) :
    Wrapped(real ?: horizontal) {
    constructor(space: Float, @Suppress("UNUSED_PARAMETER") alignment: Setter) : this(Arrangement.spacedBy(space.dp), null)
    constructor(space: Float, alignment: SizeSpec) : this(null, Arrangement.spacedBy(space.dp, alignment.alignment))

    companion object {
        @JvmStatic fun center() = SpacedBy(Arrangement.Center, null)
    }
}

/** The alignment function R8 builds for spacedBy(space, alignment) (a two-argument lambda of a merged class; kind 10 aligns to the end). */
class SizeSpec(@Suppress("UNUSED_PARAMETER") arity: Int, kind: Int) {
    @JvmField val alignment: Alignment.Horizontal = if (kind == 10) Alignment.End else Alignment.Start
}

/** Alignment.Horizontal. */
class HorizontalAlignment(@JvmField val real: Alignment.Horizontal) : Wrapped(real)

/** A MeasurePolicy of a column, a row, a box. */
class ColumnMeasure(real: MeasurePolicy) : Wrapped(real)
class RowMeasure(real: MeasurePolicy) : Wrapped(real)
class BoxMeasure(real: MeasurePolicy) : Wrapped(real)

/** A TextStyle and a FontWeight. */
class TextStyleSpec(@JvmField val real: TextStyle)

class FontWeightSpec(@JvmField val real: FontWeight) {
    companion object {
        @JvmField val BOLD = FontWeightSpec(FontWeight.Bold)
    }
}

/** material3's Typography as the code reads it (the styles by name). */
class TypographyHolder(t: Typography) {
    @JvmField val displayLarge = TextStyleSpec(t.displayLarge)
    @JvmField val headlineSmall = TextStyleSpec(t.headlineSmall)
    @JvmField val titleLarge = TextStyleSpec(t.titleLarge)
    @JvmField val titleMedium = TextStyleSpec(t.titleMedium)
    @JvmField val titleSmall = TextStyleSpec(t.titleSmall)
    @JvmField val bodyMedium = TextStyleSpec(t.bodyMedium)
    @JvmField val bodySmall = TextStyleSpec(t.bodySmall)
    @JvmField val labelMedium = TextStyleSpec(t.labelMedium)
    @JvmField val labelSmall = TextStyleSpec(t.labelSmall)
}

/** The app's muted text colour (secondary labels), provided by the app's theme. */
class SpacingTokens(@JvmField val mutedColor: Long)

object SpacingLocals {
    internal val local = staticCompositionLocalOf<SpacingTokens> { error("SpacingTokens are provided by the app's theme") }
    @JvmField val TOKENS = LocalKey(local)
}

/** The theme's colours (ThemeColors) through the rail's local. */
object ThemeColorLocals {
    @JvmField val COLORS = LocalKey(ThemeLocals.COLORS)
}

/** LocalFocusManager, seen as a [FocusMover]. */
object UiLocals {
    @JvmField val FOCUS_MANAGER = LocalKey(LocalFocusManager) { FocusMover(it as FocusManager) }
}

/** ButtonColors (container, content, disabled container, disabled content) as the code builds them. */
class ProgressColorSet(
    @JvmField val container: Long,
    @JvmField val content: Long,
    @JvmField val disabledContainer: Long,
    @JvmField val disabledContent: Long,
) {
    fun real() = ButtonColors(Color(container.toULong()), Color(content.toULong()), Color(disabledContainer.toULong()), Color(disabledContent.toULong()))
}

/** ButtonDefaults as the code holds it (read before it builds button colours). */
class FontStyles(@JvmField val real: ButtonDefaults)

/** ButtonDefaults: the object, and the default colours of a filled button for a colour scheme. */
object ProgressColors {
    @JvmField val lockSpec = FontStyles(ButtonDefaults)
    @JvmStatic fun colorsFor(colors: ThemeColors): ProgressColorSet = MaterialLocals.defaultButtonColors(colors.scheme).let {
        ProgressColorSet(it.containerColor.value.toLong(), it.contentColor.value.toLong(), it.disabledContainerColor.value.toLong(), it.disabledContentColor.value.toLong())
    }
}

/** The entries of an enum as the code iterates them ([IndexedIterator]). */
class EntryList<T>(entries: List<T>) : List<T> by entries

/** An iterator over a list from an index. */
class IndexedIterator(private var index: Int, private val list: List<*>) : Iterator<Any?> {
    override fun hasNext() = index < list.size
    override fun next(): Any? = list[index++]
}

/** ComposeUiNode's constructor (a Function0). */
class Dimension(real: Any?) : Wrapped(real)

/** ComposeUiNode's setters (a Function2 each); [DEFAULT] is spacedBy's default alignment. */
class Setter(real: Any?) : Wrapped(real) {
    companion object {
        @JvmField val DEFAULT = Setter(null)
    }
}

/** The creation extras of a view model ([ZeroConstraints] the empty ones). */
open class ExtrasBundle(real: CreationExtras) : Wrapped(real)

/** The base of [ZeroConstraints]: CreationExtras.Empty. */
open class DefaultFactoryProvider(@Suppress("UNUSED_PARAMETER") initial: Int) : ExtrasBundle(CreationExtras.Empty)

/** A ViewModelStoreOwner, one with default creation extras ([ViewModelOwner]), a view-model factory. */
open class ModelStoreOwner(real: ViewModelStoreOwner) : Wrapped(real)

interface ViewModelOwner {
    fun getDefaultExtras(): ExtrasBundle
}

class DefaultsOwner(real: ViewModelStoreOwner) : ModelStoreOwner(real), ViewModelOwner {
    override fun getDefaultExtras() = ExtrasBundle((v as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras)
}

class ModelFactory(real: ViewModelProvider.Factory?) : Wrapped(real)

/** A view model as the screens obtain it (qf4 and its subclasses). */
interface ViewModelBase

/** A suspend block as the screens hand it to LaunchedEffect ([Launcher]): a Function2 of scope and continuation. */
interface SuspendFunction2 : Function2<Any?, Any?, Any?> {
    /** The two-argument call as MultiActionFunction's case 1 makes it. */
    fun call(first: Any?, second: Any?): Any? = invoke(first, second)
}

/** A suspend block of the app's own, started as [SuspendFunction2] with the scope and continuation it is given. */
abstract class SuspendEffect : SuspendFunction2 {
    abstract suspend operator fun invoke(scope: CoroutineScope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val body: suspend (CoroutineScope) -> Unit = { invoke(it) }
        return body.startCoroutineUninterceptedOrReturn(p1 as CoroutineScope, p2 as Continuation<Unit>)
    }
}

/** The effect's scope and continuation as the Java suspend blocks take them (Launcher hands these on). */
class TaskScope(real: CoroutineScope) : CoroutineScope by real

interface ContinuationHandle : Continuation<Any?>

class HandedContinuation(real: Continuation<Any?>) : ContinuationHandle, Continuation<Any?> by real
