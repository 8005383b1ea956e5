package unnamed

import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// The drawing names of the canvas icons (DrawLambda kinds 0, 3, 4) over the real DrawScope: sizes and
// offsets travel packed in a long (two floats, x or width in the high half), colours as packed longs.

/** DrawScope as the icon lambdas receive it. */
class CanvasScope(@JvmField val real: DrawScope) {
    fun getSize(): Long = UiHelpers.packFloats(real.size.width, real.size.height)
    fun toPx(dp: Float): Float = with(real) { dp.dp.toPx() }
}

/** Path. */
class PathHolder(@JvmField val real: Path) {
    fun moveTo(x: Float, y: Float) = real.moveTo(x, y)
    fun lineTo(x: Float, y: Float) = real.lineTo(x, y)
    fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = real.cubicTo(x1, y1, x2, y2, x3, y3)
    fun close() = real.close()
}

object PathFactory {
    @JvmStatic fun create() = PathHolder(Path())
}

/** Stroke(width, miter, cap, join) with its $default mask (the pathEffect and the masked parameters at their defaults). */
class StrokeStyle(width: Float, miter: Float, cap: Int, join: Int, mask: Int) {
    @JvmField val real = Stroke(
        width,
        if (mask and 2 != 0) Stroke.DefaultMiter else miter,
        if (mask and 4 != 0) Stroke.DefaultCap else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap],
        if (mask and 8 != 0) Stroke.DefaultJoin else listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel)[join],
    )
}

/** A packed size's halves. */
object SizeMath {
    @JvmStatic fun width(size: Long): Float = Float.fromBits((size ushr 32).toInt())
    @JvmStatic fun height(size: Long): Float = Float.fromBits(size.toInt())
}

/** DrawScope's drawPath and drawCircle; a null style is Fill. The trailing masks keep alpha, filter and blend mode at their defaults. */
object DrawHelpers {
    @JvmStatic fun widthFraction(scope: CanvasScope, fraction: Float): Float = scope.real.size.width * fraction

    @JvmStatic fun drawPath(scope: CanvasScope, path: PathHolder, color: Long, style: StrokeStyle?, mask: Int) =
        scope.real.drawPath(path.real, Color(color.toULong()), style = style?.real ?: Fill)

    @JvmStatic fun drawCircle(scope: CanvasScope, color: Long, radius: Float, center: Long, style: StrokeStyle?, mask: Int) =
        scope.real.drawCircle(Color(color.toULong()), radius, Offset(SizeMath.width(center), SizeMath.height(center)), style = style?.real ?: Fill)
}

/** The icons' background: the rail's (the theme's surfaceVariant), punched through the eye's pupil. */
object IconColors {
    @JvmField val BACKGROUND: Long = darkColorScheme().surfaceVariant.value.toLong()
}
