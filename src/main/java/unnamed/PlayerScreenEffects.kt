package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * The effects PlayerRoute launches (its LaunchedEffect blocks). Kind 17, keyed on the digits typed
 * (PlayerUiState.pendingInput): once no further digit has come for [DIGIT_TIMEOUT_MS], the number
 * tunes that channel of the playlist (1-based, as the channel list numbers them) and the entry is
 * cleared; a number outside the list only clears it. Kind 18, keyed on the interactions counted and
 * the overlay page: the controls hide after [CONTROLS_TIMEOUT_MS] without one, unless a page is open.
 */
class StateEffectLambda(
    private val target: Any?,
    private val state: State<*>,
    continuation: Continuation<*>?,
    private val kind: Int,
) : SuspendEffect() {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 18) {
            if (state.value != null) return
            delay(CONTROLS_TIMEOUT_MS)
            @Suppress("UNCHECKED_CAST")
            (target as MutableState<Any?>).value = false
            return
        }
        val controller = target as PlaybackController
        val digits = (state.value as PlayerUiState).pendingInput
        if (digits.isEmpty()) return
        delay(DIGIT_TIMEOUT_MS)
        val viewModel = controller.viewModel
        viewModel.pinBuffer.target.setLength(0)
        viewModel.playerState.update { it.copy(pendingInput = "") }
        val target = digits.toInt() - 1
        val playlist = viewModel.playlist
        if (target < 0 || target >= playlist.items.size) return
        if (target != playlist.index) {
            playlist.previousIndex = playlist.index
            playlist.index = target
        }
        viewModel.loadCurrent()
    }

    companion object {
        /** How long the typed number waits for a further digit. */
        const val DIGIT_TIMEOUT_MS = 2_000L

        /** How long the controls stay up without an interaction. */
        const val CONTROLS_TIMEOUT_MS = 5_000L
    }
}
