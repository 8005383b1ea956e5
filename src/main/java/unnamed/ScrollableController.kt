/*
 * Holds the scroll configuration and routes drags and fling deltas through it. performDrag sends a
 * DragBlock to runInScope, which passes a MultiStepCoroutine to scrollMutex.scroll at the given
 * priority. consumeFlingDelta offers a delta to the nested-scroll parent, then to the fling scope
 * along the main axis, then to the parent again. The helper methods flip signs for
 * reverseDirection and convert between offsets and main-axis floats according to orientation.
 */
package unnamed

class ScrollableController(
    scrollMutex: ScrollDispatcher,
    scrollState: ScrollState,
    density: AnimationHost,
    orientation: Orientation,
    reverseDirection: Boolean,
    nestedScrollDispatcher: NestedScrollDispatcher
) {

    /**
     * These are vars, assigned in init from the constructor parameters, so they can be replaced
     * later.
     */
    var scrollMutex: ScrollDispatcher
    var scrollState: ScrollState
    var density: AnimationHost
    var orientation: Orientation
    var reverseDirection: Boolean
    var nestedScrollDispatcher: NestedScrollDispatcher
    var scrollSource: Int = 1
    var flingBehavior: FlingBehavior = androidx.compose.foundation.gestures.a.a

    init {
        this.scrollMutex = scrollMutex
        this.scrollState = scrollState
        this.density = density
        this.orientation = orientation
        this.reverseDirection = reverseDirection
        this.nestedScrollDispatcher = nestedScrollDispatcher
    }

    /**
     * Declared after init, so DragHelper and StopCallback are built once every field above has
     * been assigned.
     */
    val dragHelper: DragHelper = DragHelper(this)

    val stopCallback: StopCallback = StopCallback(7, this)


    suspend fun performDrag(k: Long): PerformDragResult {
        // The holder starts as k; the result is whatever value DragBlock leaves in it once
        // runInScope returns.
        val holder = DragHolder().apply { value = k }

        this.runInScope(ScrollPriority.Default, DragBlock(this, holder, k, null))

        return PerformDragResult(holder.value)
    }



    suspend fun runInScope(priority: ScrollPriority, block: suspend FlingBehavior.() -> Unit) {
        this.scrollMutex.scroll(
            priority,
            MultiStepCoroutine(this, block, null, 11)
        )
    }

    companion object {

        /**
         * Offers [delta] to the nested-scroll parent, then to [scope] along the main axis, then to the
         * parent again, and returns the total consumed.
         */
        @JvmStatic
        fun consumeFlingDelta(
            controller: ScrollableController,
            scope: FlingBehavior,
            delta: Long,
            source: Int
        ): Long {
            val preConnection: NestedScrollConnection?
            val preNode: NestedScrollConnection? = controller.nestedScrollDispatcher.node

            // A detached or missing node means there is no parent connection, so the parent
            // consumes 0L.
            if (preNode != null && preNode.isAttached) {
                preConnection = Results.findNearestAncestor(preNode) as NestedScrollConnection?
            } else preConnection = null

            val consumedByPreScroll = preConnection?.preScroll(delta, source) ?: 0L
            // Example: delta (10,5) with a pre-scroll of (2,0) leaves (8,5) available.
            val available = Offset.minus(delta, consumedByPreScroll)
            // The available offset is reversed, reduced to its main-axis float and flung. The
            // float that comes back is made into an offset again and reversed a second time, so
            // the consumed amount is in the caller's direction. Example: horizontal, not reversed,
            // performFling returns 6f: consumedBySelf is (6,0).
            val consumedBySelf = controller.reverseIfNeededLong(
                controller.toOffset(
                    scope.performFling(
                        controller.mainAxisComponent(
                            controller.reverseIfNeededLong(
                                Offset.copy(
                                    0f,
                                    if (controller.orientation == Orientation.Horizontal) 1 else 2,
                                    available
                                )
                            )
                        )
                    )
                )
            )

            // Continuing the example, (8,5) minus (6,0) leaves (2,5) for the post-scroll pass.
            val remaining = Offset.minus(available, consumedBySelf)

            // The node is read again because it can change while the fling scope runs.
            val postNode = controller.nestedScrollDispatcher.node
            val postConnection: NestedScrollConnection?

            if (postNode != null && postNode.isAttached) {
                postConnection = Results.findNearestAncestor(postNode) as NestedScrollConnection?
            } else postConnection = null

            val consumedByPostScroll = postConnection?.postScroll(source, consumedBySelf, remaining) ?: 0L

            // The total consumed is the sum of the pre-scroll, own and post-scroll parts.
            return Offset.plus(Offset.plus(consumedByPreScroll, consumedBySelf), consumedByPostScroll)
        }
    }

    fun reverseIfNeeded(f: Float): Float =
        if (reverseDirection) f * -1 else f

    fun reverseIfNeededLong(l: Long): Long =
        if(reverseDirection) Offset.times(l, -1f) else l

    /**
     * Horizontal takes x; any other orientation takes y.
     */
    fun mainAxisComponent(l: Long): Float {
        return if (orientation == Orientation.Horizontal) Offset.getX(l) else Offset.getY(l)
    }



    fun toOffset(f: Float): Long {
        // Zero maps straight to 0L; for example, vertical 3f gives Offsets.create(0f, 3f).
        return if(f == 0f) 0L else if (orientation == Orientation.Horizontal) Offsets.create(f, 0f) else Offsets.create(0f, f)
    }
}
