package unnamed

import unnamed.MutableValue as StateHolder
import androidx.compose.ui.focus.FocusRequester as FocusTarget
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import unnamed.ContentType as PlaybackKind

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
            // Kind 0 (foundation's drag gesture loop) is in ScheduledCollectorTaskDrag.kt, out of the build.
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
                } catch (e: CancellationException) {
                    throw e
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
