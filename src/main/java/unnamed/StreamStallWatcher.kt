package unnamed

import android.os.SystemClock
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Polls every 500 ms and never returns, so only cancellation of the coroutine ends it.
 */
class StreamStallWatcher(
    private val owner: PlaybackViewModel
) : suspend (CoroutineScope) -> Nothing {

    override suspend fun invoke(scope: CoroutineScope): Nothing {
        while (true) {
            delay(500L)
            val player = owner.uiStateFlow.value as PlayerUiState
            // Negative position or duration is clamped to 0.
            val position = player.position().coerceAtLeast(0L)
            val item = owner.currentItem
            if (item != null && PlaybackViewModel.isPlayableItem(item)) {
                val total = player.duration().coerceAtLeast(0L)
                val stateFlow = owner.playerStateFlow
                // Compare-and-set retry: the copy is rebuilt from the latest value each attempt,
                // so concurrent updates to other fields are not overwritten.
                do {
                    val previous = stateFlow.value
                } while (!stateFlow.compareAndSet(
                        previous,
                        previous.copy(isPaused = !player.isPlaying(), position = position, total = total)
                    ))
                if (player.isReady()) {
                    PlaybackViewModel.syncProgress(owner, position, total)
                }
            }

            val tracker = owner.stallTracker
            val stateFlow = owner.playerStateFlow
            val state = stateFlow.value
            // Stall tracking only runs while an item is loaded, loading is not idle, the user has
            // not paused, no action is pending, playback has not ended and no error is shown.
            if (owner.currentItem != null && (owner.loadState.value.status != LoadStatus.IDLE && !state.isPausedByUser &&
                        owner.pendingAction == null && !state.isEnded && state.errorMessage == null)
            ) {
                val playing = player.isPlaying()
                player.verifyThread()
                val buffered = Times.usToMs(player.playbackInfo.bufferedPositionUs)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val action: StallState
                // While paused, the baseline keeps moving, so paused time never counts toward a
                // stall.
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
                        // Restarting the timer gives the retry another 6000 ms; with no progress
                        // from t=0, RECOVER fires at about 6000 ms and FAIL at about 12000 ms, in
                        // 500 ms steps.
                        tracker.lastProgressAt = elapsedRealtime
                        action = StallState.RECOVER
                    } else if (!tracker.failed) {
                        tracker.failed = true
                        action = StallState.FAIL
                    } else {
                        // After FAIL, nothing more is reported until playback advances again.
                        action = StallState.NONE
                    }
                } else {
                    action = StallState.NONE
                }
                when (action) {
                    StallState.NONE -> if (state.isRecovering && player.isReady()) {
                        do {
                            val previous = stateFlow.value
                        } while (!stateFlow.compareAndSet(previous, previous.copy(isRecovering = false)))
                    }
                    StallState.RECOVER -> {
                        val current = owner.currentItem
                        if (current != null) {
                            Objects.toString(current.details.label)
                            do {
                                val previous = stateFlow.value
                            } while (!stateFlow.compareAndSet(
                                    previous,
                                    previous.copy(isReconnecting = true, isRecovering = true)
                                ))
                            // A resume position is kept only when the item has no resumeHint of
                            // its own.
                            if (PlaybackViewModel.isPlayableItem(current) && current.resumeHint == null) {
                                owner.resumePosition =
                                    (owner.uiStateFlow.value as PlayerUiState).position().coerceAtLeast(0L)
                            }
                            owner.retryHandler.retry(owner.currentRequest.key, current)
                        }
                    }
                    StallState.FAIL -> owner.reportError(
                        ErrorKind.NETWORK,
                        PlaybackError(4, null, null, "STREAM_STALLED", owner.currentSource)
                    )
                    StallState.RESUMED -> do {
                        val previous = stateFlow.value
                    } while (!stateFlow.compareAndSet(
                            previous,
                            previous.copy(isReconnecting = false, reconnectMessage = null, isRecovering = false)
                        ))
                }
            } else {
                // Any skipped tick resets the tracker, so the next qualifying tick starts a fresh
                // baseline.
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
