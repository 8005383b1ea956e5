/*
 * Runs loops and one-shot jobs for PlaybackViewModel. These are a periodic progress save, a resume
 * check gated by a stored preference, a repeating seek that steps the player while a seek request
 * stays set, and a profile collector. The seek loop rereads playback.seekAction on each step, so
 * clearing it stops the stepping.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PlaybackTicker(val playback: PlaybackViewModel) {
    suspend fun saveLoop() {
        while (true) {
            // The delay comes first, so nothing is saved right at start; the loop ends only
            // through cancellation, which lands in the delay, or an exception.
            delay(10_000)
            playback.saveMovieProgress()
        }
    }

    suspend fun watchEnabled() {
        // Only the first stored preferences value is read, so later changes do not affect this
        // call.
        val enabled = playback.prefKeys.store.data()
            .first()
            .enableLiveWatchAutoResume
        if (enabled) {
            playback.skipPending = true
            // The previous job is cancelled before its reference is overwritten; otherwise it
            // would be lost while still running.
            playback.loadJob?.cancel()
            playback.loadJob =
                playback.scope.launch { playback.retryPlayback() }
        }
    }

    suspend fun rewindLoop() {
        // Does nothing when no request is set. Otherwise it waits one second before the first
        // step. The bound value is unused, because each pass rereads seekAction.
        playback.seekAction?.let { first ->
            delay(1_000)
            while (true) {
                val request =
                    playback.seekAction
                        ?: break
                val player =
                    playback.playerFlow.value
                val duration =
                    player.duration
                val position =
                    player.currentPosition
                // Each step moves multiplier seconds. For example, position 30000 ms with
                // multiplier 5 gives 25000 for REWIND and 35000 otherwise.
                val next =
                    position +
                        (if (request.direction == SeekDirection.REWIND) {
                            -request.multiplier * 1_000L
                        } else {
                            request.multiplier * 1_000L
                        })
                when {
                    next <= 0L -> {
                        player.seekTo(0L)
                        playback.cancelSeekBoost()
                    }

                    // Checked only when the duration is positive. If the item has no replay or the
                    // media is not live, the player clamps to the end. A live item with a replay
                    // instead ends the boost and calls enterFullscreen.
                    duration > 0L && next >= duration -> {
                        if (playback.currentItem?.replay == null ||
                            !player
                                .isCurrentMediaItemLive
                        ) {
                            player.seekTo(duration)
                            playback.cancelSeekBoost()
                        } else {
                            playback.cancelSeekBoost()
                            playback.enterFullscreen()
                        }
                    }

                    else -> {
                        player.seekTo(next)
                        // Only this branch writes the target into playerState; the boundary
                        // branches leave it to the player.
                        playback.playerState.update {
                            it.copy(
                                positionMs =
                                    next,
                            )
                        }
                    }
                }
                // Returns when the request was cleared during this step, instead of sleeping
                // another second first.
                if (playback.seekAction == null) return
                delay(1_000)
            }
        }
    }

    suspend fun liveUpdate() {
        // Each profile value from the flow is handed to a LiveProgressUpdater bound to this view
        // model.
        playback.profileRepository.profileFlow().collect(LiveProgressUpdater(playback, 1))
    }
}
