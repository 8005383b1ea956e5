// Hands on to Compose's CornerRadius and RoundRect, whose inline-class members Java cannot name.
package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect

object CornerRadiusUtil {
    /**
     * The JvmName keeps this plain name, because a Kotlin function that takes an inline-class
     * parameter otherwise gets a hash-suffixed JVM name that Java cannot call.
     */
    @JvmStatic @JvmName("getX")
    fun getX(radius: CornerRadius): Float = radius.x

    @JvmStatic @JvmName("getY")
    fun getY(radius: CornerRadius): Float = radius.y

    /**
     * Java gets the corner as CornerRadius's unboxed inline-class value, which it then hands to
     * getX and getY to read each axis.
     */
    @JvmStatic @JvmName("topLeft")
    fun topLeft(rect: RoundRect): CornerRadius = rect.topLeftCornerRadius

    @JvmStatic @JvmName("topRight")
    fun topRight(rect: RoundRect): CornerRadius = rect.topRightCornerRadius

    @JvmStatic @JvmName("bottomRight")
    fun bottomRight(rect: RoundRect): CornerRadius = rect.bottomRightCornerRadius

    @JvmStatic @JvmName("bottomLeft")
    fun bottomLeft(rect: RoundRect): CornerRadius = rect.bottomLeftCornerRadius
}
