/*
 * Runs one of many UI and playback actions against the bound receiver, chosen by the actionId
 * fixed at construction. execute casts the receiver to the type the chosen action needs, such as
 * ChannelGuideViewModel, ChannelHomeRepository, ResettableState, ToggleState, PlaybackController,
 * ResultHolder or ChannelViewModel, and every case returns EmptyResult.INSTANCE. Guide actions
 * move the window start and republish it to windowStartFlow. Playback actions reach through
 * PlaybackController to its PlaybackViewModel, act on the ExoPlayer and rewrite PlayerUiState in
 * compare-and-set loops. A few actions hand their work to a launched coroutine instead of doing it
 * inline.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Calendar;
import java.util.TimeZone;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FocusActionRunnable extends BoundReference implements Clock2 {
    public final int actionId;

    /**
     * The first seven arguments go to BoundReference unchanged; only the last one, which picks the
     * action, is kept here.
     */
    public FocusActionRunnable(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2, i3);
        this.actionId = i4;
    }

    @Override
    public final Object execute() {
        // The receiver's runtime type must match the action id, since each case casts it without
        // checking and a mismatch throws ClassCastException.
        int actionId = this.actionId;
        FocusStatus focusstate = FocusStatus.Inactive;
        EmptyResult unit = EmptyResult.INSTANCE;
        Object obj = this.receiver;
        switch (actionId) {
            case 3:
                ChannelGuideViewModel channelGuideViewModel = (ChannelGuideViewModel) obj;
                StateCell mutableState = channelGuideViewModel.windowStart;
                // Round the current time down to the start of its half hour.
                Long valueOf = Long.valueOf((((Number) channelGuideViewModel.clock.execute()).longValue() / 1800000) * 1800000);
                mutableState.getClass();
                // For a clock reading of 4,000,000 ms, integer division by 1,800,000 gives 2, so
                // the stored start is 3,600,000 ms; the value is then posted to windowStartFlow.
                mutableState.set(null, valueOf);
                channelGuideViewModel.windowStartFlow.post(mutableState.getValue());
                return unit;
            case 4:
                ChannelGuideViewModel channelGuideViewModel2 = (ChannelGuideViewModel) obj;
                StateCell mutableState2 = channelGuideViewModel2.windowStart;
                long longValue = ((Number) channelGuideViewModel2.clock.execute()).longValue();
                TimeZone timeZone = TimeZone.getDefault();
                timeZone.getClass();
                // Move to 20:00:00.000 of the current day.
                Calendar calendar = Calendar.getInstance(timeZone);
                calendar.setTimeInMillis(longValue);
                // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the day
                // stays the same and a time after 20:00 moves back to 20:00 that day.
                calendar.set(11, 20);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                Long valueOf2 = Long.valueOf(calendar.getTimeInMillis());
                mutableState2.getClass();
                mutableState2.set(null, valueOf2);
                channelGuideViewModel2.windowStartFlow.post(mutableState2.getValue());
                return unit;
            case 5:
                StoppableTask refreshTask = ((ChannelGuideViewModel) obj).refreshTask;
                // A null task means there is nothing to stop.
                if (refreshTask != null) {
                    refreshTask.stop(true);
                }
                return unit;
            case 8:
                ChannelHomeRepository channelHomeRepository = (ChannelHomeRepository) obj;
                channelHomeRepository.getClass();
                // The work runs in a DbTaskCoroutine started in a scope obtained from the
                // repository, not on this call.
                CoroutineLauncher.launch(KtxHelpers.scopeOf(channelHomeRepository), null, null, new DbTaskCoroutine(channelHomeRepository, null, 8), 3);
                return unit;
            // Ids 9 and 10 both reset the receiver.
            case 9:
                ((ResettableState) obj).reset();
                return unit;
            case 10:
                ((ResettableState) obj).reset();
                return unit;
            // Id 11 sets the flag, while ids 12 and 13 both clear it.
            case 11:
                ((ToggleState) obj).flag.setValue(Boolean.TRUE);
                return unit;
            case 12:
                ((ToggleState) obj).flag.setValue(Boolean.FALSE);
                return unit;
            case 13:
                ((ToggleState) obj).flag.setValue(Boolean.FALSE);
                return unit;
            case 14:
                ((PlaybackController) obj).handleStopAction();
                return unit;
            case 15:
                PlaybackViewModel playbackViewModel = ((PlaybackController) obj).viewModel;
                playbackViewModel.getClass();
                playbackViewModel.boostSeek(SeekDirection.REWIND);
                return unit;
            case 16:
                ((PlaybackController) obj).togglePause();
                return unit;
            case 17:
                PlaybackViewModel playbackViewModel2 = ((PlaybackController) obj).viewModel;
                playbackViewModel2.getClass();
                playbackViewModel2.boostSeek(SeekDirection.FORWARD);
                return unit;
            case 18:
                ((PlaybackController) obj).handleCurrentItem();
                return unit;
            case 19:
                PlaybackController playbackController = (PlaybackController) obj;
                PlaybackRequest liveItem = playbackController.viewModel.liveItem();
                // Without a live item nothing is launched.
                if (liveItem != null) {
                    CoroutineLauncher.launch(KtxHelpers.scopeOf(playbackController), null, null, new ControllerTask(playbackController, liveItem, null, 19), 3);
                }
                return unit;
            case 20:
                PlaybackViewModel playbackViewModel3 = ((PlaybackController) obj).viewModel;
                // Restarting loading begins with a zeroed retry count.
                playbackViewModel3.setRetryCount(0);
                MutableStateFlow mutableState3 = playbackViewModel3.playerState;
                Object value3;
                // The loop rereads the state and retries whenever another writer changed it
                // between the read and the write, so no concurrent update is lost.
                do {
                    value3 = mutableState3.getValue();
                } while (!mutableState3.compareAndSet(value3, PlayerUiState.copy((PlayerUiState) value3, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0f, null, null, false, 0, 0, false, null, 0, null, false, 0, false, false, null, null, null, false, false, null, false, -257, 31)));
                playbackViewModel3.loadCurrent();
                return unit;
            case 21:
                ((PlaybackController) obj).clearDialog();
                return unit;
            case 22:
                PlaybackViewModel playbackViewModel4 = ((PlaybackController) obj).viewModel;
                ExoPlayer engine = playbackViewModel4.playerFlow.getValue();
                // Restarts the current media from position 0 and resumes playback.
                engine.seekTo(0);
                engine.setPlayWhenReady(true);
                PlaybackRequest currentItem = playbackViewModel4.currentItem;
                if (currentItem != null) {
                    String str = playbackViewModel4.getProfileId();
                    // An empty profile id counts as absent, and no task is launched for it.
                    if (str.length() <= 0) {
                        str = null;
                    }
                    if (str != null) {
                        CoroutineLauncher.launch(playbackViewModel4.getScope(), null, null, new ViewModelTask(playbackViewModel4, str, currentItem, null, 0), 3);
                    }
                }
                // Clears any pending seek and cancels the countdown job, so an earlier countdown
                // cannot act after this restart.
                playbackViewModel4.pendingSeekMillis = null;
                Job retryJob = playbackViewModel4.countdownJob;
                if (retryJob != null) {
                    retryJob.cancel(null);
                }
                MutableStateFlow mutableState4 = playbackViewModel4.playerState;
                Object value2;
                do {
                    value2 = mutableState4.getValue();
                } while (!mutableState4.compareAndSet(value2, PlayerUiState.copy((PlayerUiState) value2, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0f, null, null, false, 0, 0, false, null, 0, null, false, 0, false, false, null, null, null, false, false, null, false, 199753727, 31)));
                return unit;
            case 23:
                ((PlaybackController) obj).viewModel.playNext();
                return unit;
            case 24:
                ((PlaybackController) obj).resetUiState();
                return unit;
            // Like id 22, this seeks to 0 and may launch a ViewModelTask, but it leaves the
            // play-when-ready setting, the pending seek and the countdown job untouched.
            case 25:
                PlaybackViewModel playbackViewModel5 = ((PlaybackController) obj).viewModel;
                playbackViewModel5.playerFlow.getValue().seekTo(0);
                PlaybackRequest currentItem2 = playbackViewModel5.currentItem;
                if (currentItem2 != null) {
                    String str2 = playbackViewModel5.getProfileId();
                    // As in id 22, an empty profile id is treated as absent and no task is
                    // launched.
                    if (str2.length() <= 0) {
                        str2 = null;
                    }
                    if (str2 != null) {
                        CoroutineLauncher.launch(playbackViewModel5.getScope(), null, null, new ViewModelTask(playbackViewModel5, str2, currentItem2, null, 1), 3);
                    }
                }
                MutableStateFlow mutableState5 = playbackViewModel5.playerState;
                Object value;
                do {
                    value = mutableState5.getValue();
                } while (!mutableState5.compareAndSet(value, PlayerUiState.copy((PlayerUiState) value, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0f, null, null, false, 0, 0, false, null, 0, null, false, 0, false, false, null, null, null, false, false, null, false, -131073, 31)));
                return unit;
            // Posts null to the holder's result.
            case 26:
                ((ResultHolder) obj).result.post(null);
                return unit;
            case 28:
                ((ChannelViewModel) obj).reload();
                return unit;
            // Unlisted ids such as 0 to 2, 6, 7 and 27 end up here and, like id 28, reload the
            // receiver as a ChannelViewModel.
            default:
                ((ChannelViewModel) obj).reload();
                return unit;
        }
    }
}
