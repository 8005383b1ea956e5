/*
 * Runs a suspending task chosen by kind. The branch here scrolls a list or grid to a stored item
 * index and requests focus. The untyped constructor arguments are cast inside the branch, so
 * callers must pass the matching types in the matching order. A state holder records completion,
 * so later runs return at once.
 */
package unnamed

import unnamed.MutableValue as StateHolder
import androidx.compose.ui.focus.FocusRequester as FocusTarget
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
    suspend operator fun invoke() {
        when (kind) {
            // Kind 0 (foundation's drag gesture loop) is in ScheduledCollectorTaskDrag.kt, out of the build.
            else -> {
                val items = subject as ItemProvider
                val scrolled = source as StateHolder
                // The empty check also keeps itemCount() - 1 from going negative in the clamp
                // below.
                if (scrolled.value as Boolean || items.itemCount() <= 0) return
                // Clamps the stored index into range; for example, 12 with 5 items becomes 4.
                val target = FloatMath.coerceIn(((provider as StateHolder).value as Number).toInt(), 0, items.itemCount() - 1)
                val contentType = mode as ContentType
                val listState = primary as ListScrollState
                val gridState = secondary as ListScrollState
                // Scroll and focus failures are ignored.
                try {
                    ListScrollState.scrollToItem(if (contentType == ContentType.LIVE) listState else gridState, target)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine still stops.
                    throw e
                } catch (e: Throwable) {}
                val focus = finalizer as FocusTarget
                try {
                    focus.requestFocus()
                } catch (e: Throwable) {}
                // This is set even when scrolling or focus failed, so the step is not retried.
                scrolled.value = true
            }
        }
    }
}
