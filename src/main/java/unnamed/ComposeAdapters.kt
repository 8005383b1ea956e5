package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composer as RealComposer

// Adapters of the "Composer" dialect's invented names over the served Compose libraries.

/** Runs a composable body on the wrapped real composer (a composable lambda is a Function2 of composer and changed bits). */
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.call(body: @Composable () -> T): T = (body as Function2<RealComposer, Int, T>).invoke(real, 0)

/** Modifier as the code holds it: `then` keeps the wrapper type; the library gets [real]. */
open class WeightModifier(@JvmField val real: Modifier) : unnamed.compose.Modifier(real) {
    fun then(other: WeightModifier): WeightModifier = WeightModifier(real.then(other.real))
}

/** Modifier.Companion. */
object LayoutScopes : WeightModifier(Modifier)

/** Kotlin's Function1 under the code's name. */
interface KeyCallback : Function1<Any?, Any?>

/** The restart scope: the real scope gets this object, the caller sets [updateBlock] afterwards. */
class ScopeUpdate : Function2<RealComposer, Int, Unit> {
    @JvmField var updateBlock: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: RealComposer, changed: Int) {
        (updateBlock as Function2<Composer, Int, Unit>).invoke(Composer.of(composer), changed)
    }
}

/** Composer.Empty as the code compares it ([Composer.rememberedValue] maps the real one to [ComposerEmpty.EMPTY]). */
class EmptyToken : EmptySlot()

object ComposerEmpty {
    @JvmField val EMPTY = EmptyToken()
}

object PolicyHolder {
    @JvmField val NEVER_EQUAL: SnapshotMutationPolicy<Any?> = neverEqualPolicy()

    /** The policy as the UiComposer dialect hands it to Counters.stateOf (never equal). */
    @JvmField val NEVER: PolicyHolder = this
}

object StateFactory {
    @JvmStatic fun create(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)
}

/** A Dp as the code reads it (`.raw`). */
class DpValue(@JvmField val raw: Float)

object AnimateUtils {
    /** animateDpAsState(target, spec, label); the state's Dp is handed on as a [DpValue]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun animateDp(target: Float, spec: AnimationSpec<*>, label: String, composer: Composer, changed: Int, defaults: Int): State<DpValue> {
        val dp: State<Dp> = composer.call { animateDpAsState(target.dp, spec as AnimationSpec<Dp>, label) }
        return object : State<DpValue> {
            override val value: DpValue get() = DpValue(dp.value.value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun animateFloat(target: Float, spec: AnimationSpec<*>, label: String, composer: Composer): State<Float> =
        composer.call { animateFloatAsState(target, spec as AnimationSpec<Float>, label = label) }
}

object ShapeConstants {
    @JvmField val RECTANGLE: Shape = RectangleShape
}

/** A Shape as the code holds it. */
class SizeBucket(@JvmField val real: Shape)

object Clipping {
    @JvmStatic fun clip(modifier: WeightModifier, shape: SizeBucket): WeightModifier = WeightModifier(modifier.real.clip(shape.real))
}

object SelectableModifiers {
    @JvmStatic fun selectable(modifier: WeightModifier, selected: Boolean, onClick: () -> Unit): WeightModifier =
        WeightModifier(modifier.real.selectable(selected = selected, onClick = onClick))
}

object Colors {
    @JvmField val TRANSPARENT: Long = Color.Transparent.value.toLong()

    /** The player overlays' content colour (white over the dark panels and the video). */
    @JvmField val UNSPECIFIED: Long = Color.White.value.toLong()

    /** Color.Unspecified (16): the button colours take their defaults. */
    @JvmField val UNSET: Long = Color.Unspecified.value.toLong()

    /** Black, behind the video. */
    @JvmField val DARK: Long = Color.Black.value.toLong()

    /** Color.copy(alpha) on a packed colour. */
    @JvmStatic fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

/** Alignment.Vertical as the code holds it. */
class VerticalAlignment(@JvmField val real: Alignment.Vertical)

object Alignments {
    @JvmField val COLUMN_ALIGNMENT: Alignment.Horizontal = Alignment.Start
    @JvmField val ROW_ALIGNMENT = VerticalAlignment(Alignment.CenterVertically)
    @JvmField val BOX_ALIGNMENT: Alignment = Alignment.Center

    // ProfileComposable's names: a row's vertical alignments.
    @JvmField val top = VerticalAlignment(Alignment.Top)
    @JvmField val centerVertically = VerticalAlignment(Alignment.CenterVertically)
    // The UiComposer dialect's: a box's alignments, a column's horizontal and a row's vertical ones.
    @JvmField val TOP_START: Alignment = Alignment.TopStart
    @JvmField val TOP_CENTER: Alignment = Alignment.TopCenter
    @JvmField val TOP_END: Alignment = Alignment.TopEnd
    @JvmField val CENTER_START: Alignment = Alignment.CenterStart
    @JvmField val CENTER: Alignment = Alignment.Center
    @JvmField val BOTTOM_START: Alignment = Alignment.BottomStart
    @JvmField val BOTTOM_CENTER: Alignment = Alignment.BottomCenter
    @JvmField val BOTTOM_END: Alignment = Alignment.BottomEnd
    @JvmField val START = HorizontalAlignment(Alignment.Start)
    @JvmField val END = HorizontalAlignment(Alignment.End)
    @JvmField val CENTER_HORIZONTALLY = HorizontalAlignment(Alignment.CenterHorizontally)
    @JvmField val TOP = VerticalAlignment(Alignment.Top)
    @JvmField val CENTER_VERTICALLY = VerticalAlignment(Alignment.CenterVertically)
}

/** A Function2 of the library (node setters, the spacing alignment) as the code holds it. */
open class LayoutFunction @JvmOverloads constructor(@JvmField val real: Function2<*, *, *>, @JvmField val horizontal: Alignment.Horizontal? = null) {
    companion object {
        /** The alignment of Arrangement.spacedBy(space, Alignment.Top): items from the top. */
        @JvmField val SPACING_ALIGNMENT = LayoutFunction({ size: Int, _: Any? -> Alignment.Top.align(0, size) })
    }
}

/** Arrangement.spacedBy(space, Alignment.Top). */
class SpacedArrangement(space: Float, alignment: LayoutFunction) {
    @JvmField val real: Arrangement.Vertical = Arrangement.spacedBy(space.dp, Alignment.Top)

    /** In a row: spacedBy(space, the alignment's horizontal one, else Start). */
    @JvmField val horizontal: Arrangement.Horizontal = Arrangement.spacedBy(space.dp, alignment.horizontal ?: Alignment.Start)
}

object ComposeCommon {
    @JvmField val START_ARRANGEMENT: Arrangement.Horizontal = Arrangement.Start
    @JvmStatic fun sameValue(a: Any?, b: Any?): Boolean = a == b
    @JvmStatic fun alpha(modifier: WeightModifier, alpha: Float): WeightModifier = WeightModifier(modifier.real.alpha(alpha))
}

class LocalMap(@JvmField val real: CompositionLocalMap)
class ColumnMeasurePolicy(@JvmField val real: androidx.compose.ui.layout.MeasurePolicy)
class RowMeasurePolicy(@JvmField val real: androidx.compose.ui.layout.MeasurePolicy)
/** The value a wrapper stands for. */
internal fun unwrap(value: Any?): Any? = when (value) {
    is WeightModifier -> value.real
    is LocalMap -> value.real
    is ColumnMeasurePolicy -> value.real
    is RowMeasurePolicy -> value.real
    else -> value
}

object Updaters {
    /** Updater.set(value, block) (its inline body: remember the value, apply the block when it changed). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun set(composer: Composer, setter: LayoutFunction, value: Any?) {
        val real = unwrap(value)
        val c = composer.real
        if (c.inserting || c.rememberedValue() != real) {
            c.updateRememberedValue(real)
            c.apply(real, setter.real as Function2<Any?, Any?, Unit>)
        }
    }
}

object CompositionHelpers {
    /** The body of Updater.set(compositeKeyHash, SetCompositeKeyHash) once the caller has tested it. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: LayoutFunction) {
        composer.real.updateRememberedValue(hash)
        composer.real.apply(value, setter.real as Function2<Any?, Int, Unit>)
    }
}

/** TextUnit from its packed bits (type in bits 32..39: 1 sp, 2 em). */
private fun textUnit(raw: Long): TextUnit {
    val value = Float.fromBits((raw and 0xFFFFFFFFL).toInt())
    return when (raw and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}

private fun textOverflow(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}

object TextFunctions {
    /**
     * material3 Text with fontStyle, fontFamily and textAlign trimmed; [defaults] is the real
     * Text's mask (bit n = parameter n of the untrimmed list), so trimmed and defaulted
     * parameters take the library's defaults.
     */
    @JvmStatic fun text(
        text: String, modifier: WeightModifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val d = { bit: Int -> defaults and (1 shl bit) != 0 }
        composer.call {
            Text(
                text = text,
                modifier = if (d(1) || modifier == null) Modifier else modifier.real,
                color = if (d(2)) Color.Unspecified else Color(color.toULong()),
                fontSize = if (d(3)) TextUnit.Unspecified else textUnit(fontSize),
                fontWeight = if (d(5)) null else fontWeight,
                letterSpacing = if (d(7)) TextUnit.Unspecified else textUnit(letterSpacing),
                textDecoration = if (d(8)) null else textDecoration,
                lineHeight = if (d(10)) TextUnit.Unspecified else textUnit(lineHeight),
                overflow = if (d(11)) TextOverflow.Clip else textOverflow(overflow),
                softWrap = if (d(12)) true else softWrap,
                maxLines = if (d(13)) Int.MAX_VALUE else maxLines,
                minLines = if (d(14)) 1 else minLines,
                onTextLayout = if (d(15)) null else onTextLayout,
                style = if (d(16) || style == null) LocalTextStyle.current else style,
            )
        }
    }
}
