package unnamed

import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * The effects PlayerRoute launches (its LaunchedEffect blocks). Kind 17, keyed on the digits typed
 * (PlayerUiState.pendingInput): once no further digit has come for [DIGIT_TIMEOUT_MS], the number
 * tunes that channel of the playlist (1-based, as the channel list numbers them) and the entry is
 * cleared; a number outside the list only clears it.
 */
class StateEffectLambda(
    private val controller: PlaybackController,
    private val uiState: State<*>,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val digits = (uiState.value as PlayerUiState).pendingInput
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
    }
}
