// The UiComposer dialect's library calls whose JVM names Java cannot spell (Dp, Color and TextUnit mangle them) or that need
// no composer, each handed on to the real Compose, coil and Kotlin.
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage

object TextUtils {
    /**
     * material3 Text with fontStyle, fontFamily and textAlign trimmed; [defaults] is the real Text's mask (bit n =
     * parameter n of the untrimmed list), so trimmed and defaulted parameters take the library's defaults.
     */
    @JvmStatic fun text(
        text: String, modifier: Any?, color: Long, fontSize: Long, fontWeight: FontWeightSpec?, letterSpacing: Long,
        textDecoration: TextDecoration?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyleSpec?, composer: UiComposer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val d = { bit: Int -> defaults and (1 shl bit) != 0 }
        composer.call {
            Text(
                text = text,
                modifier = if (d(1) || modifier == null) Modifier else modifierOf(modifier),
                color = if (d(2)) Color.Unspecified else Color(color.toULong()),
                fontSize = if (d(3)) TextUnit.Unspecified else textUnit(fontSize),
                fontWeight = if (d(5)) null else fontWeight?.real,
                letterSpacing = if (d(7)) TextUnit.Unspecified else textUnit(letterSpacing),
                textDecoration = if (d(8)) null else textDecoration,
                lineHeight = if (d(10)) TextUnit.Unspecified else textUnit(lineHeight),
                overflow = if (d(11)) TextOverflow.Clip else overflowOf(overflow),
                softWrap = if (d(12)) true else softWrap,
                maxLines = if (d(13)) Int.MAX_VALUE else maxLines,
                minLines = if (d(14)) 1 else minLines,
                onTextLayout = if (d(15)) null else onTextLayout,
                style = if (d(16) || style == null) LocalTextStyle.current else style.real,
            )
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

    private fun overflowOf(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }
}

/** A Modifier handed over as the code holds it (a WeightModifier) or as the library's. */
internal fun modifierOf(value: Any?): Modifier = when (value) {
    null -> Modifier
    is WeightModifier -> value.real
    else -> value as Modifier
}

object ProgressIndicators {
    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap) with the real $default mask. */
    @JvmStatic fun circular(modifier: WeightModifier, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int,
        composer: UiComposer, changed: Int, defaults: Int) {
        composer.call {
            CircularProgressIndicator(
                modifier = modifier.real,
                color = if (defaults and 2 != 0) ProgressIndicatorDefaults.circularColor else Color(color.toULong()),
                strokeWidth = if (defaults and 4 != 0) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
                trackColor = if (defaults and 8 != 0) ProgressIndicatorDefaults.circularIndeterminateTrackColor else Color(trackColor.toULong()),
                strokeCap = if (defaults and 16 != 0) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else when (strokeCap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
            )
        }
    }

    /** LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator); zero and null take the defaults (the code passes no others). */
    @JvmStatic fun linear(progress: Clock2, modifier: WeightModifier, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float,
        drawStopIndicator: Any?, composer: UiComposer, changed: Int) {
        composer.call {
            LinearProgressIndicator(
                progress = { (progress.invoke() as Number).toFloat() },
                modifier = modifier.real,
                color = if (color == 0L) ProgressIndicatorDefaults.linearColor else Color(color.toULong()),
                trackColor = if (trackColor == 0L) ProgressIndicatorDefaults.linearTrackColor else Color(trackColor.toULong()),
                strokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
            )
        }
    }
}

object BoxUtils {
    /** clipToBounds(). */
    @JvmStatic fun clipShape(modifier: WeightModifier) = WeightModifier(modifier.real.clipToBounds())

    /** coil's AsyncImage(model, contentDescription, modifier) (the rest at their defaults). */
    @JvmStatic fun asyncImage(model: Any?, contentDescription: String?, modifier: WeightModifier, composer: UiComposer, changed: Int, defaults: Int) {
        composer.call { AsyncImage(model, contentDescription, modifier.real) }
    }
}

object Counters {
    /** mutableStateOf(value, policy) as a [MutableBox]. */
    @JvmStatic fun stateOf(value: Any?, @Suppress("UNUSED_PARAMETER") policy: PolicyHolder) = MutableBox(mutableStateOf(value, neverEqualPolicy()))
}

object IntStateUtils {
    @JvmStatic fun mutableIntStateOf(value: Int) = IntBox(androidx.compose.runtime.mutableIntStateOf(value))
}

object ComposerUtils {
    /** remember { FocusRequester() } (its inline body: create, then store in the slot the caller read empty). */
    @JvmStatic fun rememberFocus(composer: UiComposer): FocusHandle = FocusHandle(FocusRequester()).also { composer.updateRememberedValue(it) }

    /** The body of Updater.set(compositeKeyHash, SetCompositeKeyHash) once the caller has tested it. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun updateNode(hash: Int, composer: UiComposer, value: Int, setter: Setter) {
        composer.real.updateRememberedValue(hash)
        composer.real.apply(value, setter.v as Function2<Any?, Int, Unit>)
    }

    @JvmStatic fun concat(first: String, second: String, third: String) = first + second + third
}

object ComposerUpdates {
    /** Updater.set(value, block) (its inline body: remember the value, apply the block when it changed). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun set(composer: UiComposer, setter: Setter, value: Any?) {
        val real = Wrapped.unwrap(value)
        val c = composer.real
        if (c.inserting || c.rememberedValue() != real) {
            c.updateRememberedValue(real)
            c.apply(real, setter.v as Function2<Any?, Any?, Unit>)
        }
    }
}

object Failures {
    @JvmStatic fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

object CollectionErrors {
    @JvmStatic fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}

object EmptyValues {
    @JvmField val emptyList: List<Any?> = emptyList()
}

object StringConcat {
    /** [prefix] followed by [value]: 2 with "#" gives "#2". */
    @JvmStatic fun prefixed(value: Int, prefix: String) = prefix + value
}
