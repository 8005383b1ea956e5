/*
 * Loops forever, waking every 500 ms. For seekable items it copies the pause flag, position and
 * duration into playerState, and offers the next episode when the player is ready. It then runs a
 * stall detector on stallTracker, which treats growth in position or buffered position as
 * progress. After 6 s with no progress it first asks for a retry and later reports a network
 * error. Once position advances again it clears reconnecting. When the watch conditions fail, it
 * resets the tracker.
 */
package unnamed

import android.os.SystemClock
import androidx.media3.common.Player
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class StreamStallWatcher(
    private val owner: PlaybackViewModel
) : suspend (CoroutineScope) -> Nothing {

    override suspend fun invoke(scope: CoroutineScope): Nothing {
        while (true) {
            // delay is where the loop can be cancelled; the Nothing return type means the loop
            // ends only through cancellation or an exception.
            delay(500L)
            val player = owner.playerFlow.value
            val position = player.currentPosition.coerceAtLeast(0L)
            val item = owner.currentItem
            if (item != null && PlaybackViewModel.isSeekable(item)) {
                // Media3 reports an unknown duration as a negative constant, so it becomes 0 here.
                val total = player.duration.coerceAtLeast(0L)
                val stateFlow = owner.playerState
                // This compare-and-set retry loop rebuilds the copy from a fresh value until no
                // other writer has changed it in between, so concurrent updates are not lost.
                do {
                    val previous = stateFlow.value
                } while (!stateFlow.compareAndSet(
                        previous,
                        previous.copy(isPaused = !player.playWhenReady, positionMs = position, durationMs = total)
                    ))
                if (player.playbackState == Player.STATE_READY) {
                    PlaybackViewModel.offerNextEpisode(owner, position, total)
                }
            }

            val tracker = owner.stallTracker
            val stateFlow = owner.playerState
            val state = stateFlow.value
            // Stalls are tracked only with an item loaded, a non-idle UI, play requested, no
            // pending seek, and no finished or error state.
            if (owner.currentItem != null && (owner.uiState.value.mode != DisplayMode.IDLE && player.playWhenReady &&
                        owner.seekAction == null && !state.finished && state.error == null)
            ) {
                val playing = player.playWhenReady
                val buffered = player.bufferedPosition
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val action: StallState
                if (!playing) {
                    tracker.lastPosition = position
                    tracker.lastBuffered = buffered
                    tracker.lastProgressAt = elapsedRealtime
                    tracker.active = true
                    action = StallState.NONE
                } else if (!tracker.active) {
                    tracker.active = true
                    tracker.lastPosition = position
                    tracker.lastBuffered = buffered
                    tracker.lastProgressAt = elapsedRealtime
                    action = StallState.NONE
                } else if (position > tracker.lastPosition) {
                    tracker.lastPosition = position
                    tracker.lastBuffered = buffered
                    tracker.lastProgressAt = elapsedRealtime
                    tracker.recoveryTried = false
                    if (tracker.failed) {
                        tracker.failed = false
                        action = StallState.RESUMED
                    } else {
                        action = StallState.NONE
                    }
                } else if (buffered > tracker.lastBuffered) {
                    tracker.lastBuffered = buffered
                    tracker.lastProgressAt = elapsedRealtime
                    action = StallState.NONE
                } else if (elapsedRealtime - tracker.lastProgressAt >= 6000L) {
                    // Six seconds without progress: first try to recover, then report a failure.
                    if (!tracker.recoveryTried) {
                        tracker.recoveryTried = true
                        // Restarting the timer gives the retry a fresh window. For example, with a
                        // stall at 0 s, RECOVER fires at about 6 s and FAIL at about 12 s, and
                        // after that only NONE until progress resumes.
                        tracker.lastProgressAt = elapsedRealtime
                        action = StallState.RECOVER
                    } else if (!tracker.failed) {
                        tracker.failed = true
                        action = StallState.FAIL
                    } else {
                        action = StallState.NONE
                    }
                } else {
                    action = StallState.NONE
                }
                when (action) {
                    // In the NONE case, reconnecting is cleared only once the player reaches
                    // STATE_READY.
                    StallState.NONE -> if (state.reconnecting && player.playbackState == Player.STATE_READY) {
                        do {
                            val previous = stateFlow.value
                        } while (!stateFlow.compareAndSet(previous, previous.copy(reconnecting = false)))
                    }
                    StallState.RECOVER -> {
                        val current = owner.currentItem
                        if (current != null) {
                            Objects.toString(current.channel.name)
                            do {
                                val previous = stateFlow.value
                            } while (!stateFlow.compareAndSet(
                                    previous,
                                    previous.copy(reconnecting = true)
                                ))
                            // Position is read again from playerFlow here instead of reusing the
                            // value from the start of the tick.
                            if (PlaybackViewModel.isSeekable(current) && current.replay == null) {
                                owner.pendingSeekMillis =
                                    owner.playerFlow.value.currentPosition.coerceAtLeast(0L)
                            }
                            owner.retryPlayback()
                        }
                    }
                    // This is reported once per stall, because failed stays true until position
                    // advances or the tracker resets.
                    StallState.FAIL -> owner.onPlaybackError(
                        ErrorCategory.NETWORK,
                        ErrorDetail(4, null, null, "STREAM_STALLED", owner.errorHint)
                    )
                    // In the RESUMED case, reconnecting is cleared without checking the playback
                    // state.
                    StallState.RESUMED -> do {
                        val previous = stateFlow.value
                    } while (!stateFlow.compareAndSet(
                            previous,
                            previous.copy(reconnecting = false)
                        ))
                }
            } else {
                // Resetting the tracker here makes the next qualifying tick go through the
                // baseline branch.
                tracker.active = false
                tracker.lastPosition = 0L
                tracker.lastBuffered = 0L
                tracker.lastProgressAt = 0L
                tracker.recoveryTried = false
                tracker.failed = false
            }
        }
    }
}
