package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/** kotlinx.coroutines' MutableSharedFlow factory as the minified build called it. */
object SharedFlows {
    /**
     * MutableSharedFlow through its default-arguments bridge: [defaults] 5 leaves replay (bit 1) and
     * onBufferOverflow (bit 4) at their defaults, so only [extraBufferCapacity] is given.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun mutableSharedFlow(extraBufferCapacity: Int, defaults: Int, marker: Any?): MutableSharedFlow<Any?> =
        MutableSharedFlow(extraBufferCapacity = extraBufferCapacity)
}
