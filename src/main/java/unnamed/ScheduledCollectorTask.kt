package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class ScheduledCollectorTask(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val subject: Any,
    private val source: Any,
    private val provider: Any,
    private val mode: Any,
    private val primary: Any,
    private val secondary: Any,
    private val finalizer: Any
) {
    /**
     * Kind 0 runs the drag gesture loop. Any other kind does a one-shot scroll and focus.
     */
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                val node = subject as DragInputNode
                try {
                    val orientation = node.orientationLock
                    val pointerScope = source as PointerScope
                    val launchType = provider as DragStartCallback
                    val prevJob = mode as DragDeltaCallback
                    val fetch = primary as DragEndCallback
                    val remove = secondary as DragEndCallback
                    val setupErrors = finalizer as TouchSlopCheck
                    Dimension2.awaitEachGesture(pointerScope, DragGestureBlock(remove, VelocitySampler(), orientation, launchType, setupErrors, fetch, prevJob, null))
                } catch (e: CancellationException) {
                    // Report the cancelled drag; rethrow only once the scope is no longer active.
                    val cleanup = node.eventChannel
                    // Without an event channel, the cancellation goes unreported.
                    if (cleanup != null) { cleanup.trySend(DragCancelledEvent.INSTANCE) }
                    if (!FlowRunner.isActive(scope)) throw e
                }
            }
            else -> {
                val mediaItem = subject as ItemProvider
                val active = source as StateHolder
                // Runs at most once. It is skipped when already active or when there are no items.
                if (active.value as Boolean || mediaItem.itemCount() <= 0) return
                // Clamps the index into the item range, e.g. 7 with 5 items gives 4, and -2 gives
                // 0.
                val target = FloatMath.coerceIn(((provider as StateHolder).value as Number).toInt(), 0, mediaItem.itemCount() - 1)
                val sleep = mode as PlaybackKind
                val seek = primary as ListScrollState
                val prepare = secondary as ListScrollState
                // Scroll and focus failures are ignored.
                try {
                    // LIVE scrolls the first list state; every other kind scrolls the second.
                    ListScrollState.scrollToItem(if (sleep == PlaybackKind.LIVE) seek else prepare, target)
                } catch (e: Throwable) {}
                val waiter = finalizer as FocusTarget
                try {
                    waiter.requestFocus()
                } catch (e: Throwable) {}
                // Set even when scroll or focus failed, so neither is retried.
                active.value = true
            }
        }
    }
}
