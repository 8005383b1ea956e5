package unnamed

// Helpers of the app's screens that the code calls on UiHelpers.

object UiHelpers {
    /** Two floats in one long, the first in the high half (as Offset and Size pack them). */
    @JvmStatic fun packFloats(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)
}
