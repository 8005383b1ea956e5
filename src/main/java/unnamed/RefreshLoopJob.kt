package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Kind 0 counts a player countdown down once per second and then finishes it;
 * kind 1 scrolls a list to an index and ignores any failure.
 */
class RefreshLoopJob private constructor(
    private val kind: Int,
    private val count: Int,
    private val target: Any
) : suspend (CoroutineScope) -> Unit {

    constructor(seconds: Int, viewModel: PlayerViewModel) : this(0, seconds, viewModel)


    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val viewModel = target as PlayerViewModel
                var remaining = count
                while (true) {
                    // Checked before each update, so a count of zero or less finishes at once
                    // without ever showing a countdown.
                    if (remaining <= 0) {
                        viewModel.onCountdownFinished()
                        return
                    }
                    // With 3, the state shows 3, 2, 1 one second apart, then finishes; 0 is never
                    // shown.
                    viewModel.playerState.update { it.copy(autoplayCountdownSec = remaining) }
                    delay(1000L)
                    remaining--
                }
            }
        }
    }
}
