/*
 * Screen-level controller over a shared PlaybackViewModel and a RecordingController. It re-exposes
 * their state as read-only flows and turns user actions into calls on the player view model.
 * Construction decides whether to keep what is already playing or restart the queue, and onCleared
 * decides between falling back to a preview or stopping. Several methods update playerState
 * through compare-and-set loops, so changes written elsewhere in between are not lost.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public class PlaybackController extends BaseViewModel {
   public final PlaybackViewModel viewModel;
   public final RecordingController navigation;
   public final ReadOnlyFlow uiState;
   public final ReadOnlyFlow errorFlow;
   public final ReadOnlyFlow loadingFlow;
   public final ReadOnlyFlow navigatorFlow;
   /** What the record button records: the live channel playing (toggleRecord). */
   public final RecordingSource recordingSource;

   public PlaybackController(PlaybackViewModel viewModel, RecordingController navigation) {
      super();
      DisplayMode fullscreen = DisplayMode.FULLSCREEN;
      viewModel.getClass();
      navigation.getClass();
      this.viewModel = viewModel;
      this.navigation = navigation;
      this.uiState = new ReadOnlyFlow(viewModel.playerState);
      this.errorFlow = new ReadOnlyFlow(viewModel.player);
      this.loadingFlow = new ReadOnlyFlow(viewModel.loading);
      this.navigatorFlow = new ReadOnlyFlow(navigation.getState());
      this.recordingSource = new RecordingSource(viewModel);
      // With an empty queue no playback starts; only the fullscreen display is applied.
      if (viewModel.queue.getItems().isEmpty()) {
         viewModel.applyDisplay(new PlayerDisplay(fullscreen, false));
      } else {
         PlaybackRequest item = viewModel.queue.getItems().get(viewModel.queue.getPosition());
         item.getClass();
         String url = item.sourceId;
         String channelId = item.channel.id;
         EpisodeContext episode = item.episode;
         String episodeLabel;
         if (episode != null) {
            // Example: season 2, episode 5 gives the label 2x5, while an item without episode gets
            // a null label.
            episodeLabel = episode.seasonNumber + "x" + episode.episodeNum;
         } else {
            episodeLabel = null;
         }

         Replay programme = item.replay;
         Long startTime;
         if (programme != null) {
            startTime = programme.startMs;
         } else {
            startTime = null;
         }

         // The key combines source, channel id, episode label and replay start, so a different
         // episode or replay start counts as a different item even on the same channel.
         PlaybackKey key = new PlaybackKey(url, channelId, episodeLabel, startTime);
         PlaybackKey lastKey = viewModel.currentKey;
         DisplayMode mode = viewModel.uiState.getValue().mode;
         mode.getClass();
         // If the player is not idle and its last key equals this one, it just goes fullscreen
         // without reloading; otherwise previewShown is cleared and the queue starts again in
         // fullscreen.
         if (mode != DisplayMode.IDLE && lastKey != null && lastKey.equals(key)) {
            viewModel.enterFullscreen();
         } else {
            viewModel.previewShown = false;
            viewModel.startQueue(new PlayerDisplay(fullscreen, false));
         }

      }
   }

   @Override
   protected void onCleared() {
      PlaybackViewModel viewModel = this.viewModel;
      // Fullscreen is always left first. A player that was showing a preview then returns to the
      // preview display, and any other player is stopped.
      viewModel.exitFullscreen();
      if (viewModel.previewShown) {
         viewModel.applyDisplay(new PlayerDisplay(DisplayMode.PREVIEW, true));
      } else {
         viewModel.stop();
      }

   }

   public void clearPendingAction() {
      PlaybackViewModel viewModel = this.viewModel;
      MutableStateFlow stateFlow = viewModel.playerState;
      // The job is cancelled and dropped, and released is set, even when no countdown is showing;
      // the state copy below runs only when autoplayCountdownSec is non-null.
      Job job = viewModel.countdownJob;
      if (job != null) {
         job.cancel(null);
      }

      viewModel.countdownJob = null;
      viewModel.released = true;
      if (((PlayerUiState)stateFlow.getValue()).autoplayCountdownSec != null) {
         while(true) {
            Object state = stateFlow.getValue();
            // Each pass rereads the state and retries compareAndSet until no other writer changed
            // it in between.
            if (stateFlow.compareAndSet(state, PlayerUiState.copy((PlayerUiState)state, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0F, null, null, false, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, Integer.MAX_VALUE, 31))) {
               break;
            }
         }
      }

   }

   public ArrayList buildItemList() {
      PlaybackViewModel viewModel = this.viewModel;
      Iterable items = (List)viewModel.playlist.items;
      int capacity = ComposeScreens.collectionSizeOrDefault(items, 10);
      ArrayList rows = new ArrayList<>(capacity);
      int index = 0;

      // Rows are numbered from 1, and the row at playlist.index is marked selected. For example,
      // three items with index 1 give rows 1, 2 and 3, with row 2 selected.
      for(Object entry : items) {
         int number = index + 1;
         // index only turns negative if the int counter overflowed, and that case is reported
         // through throwIndexOverflow.
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }

         Channel channel = ((PlaybackRequest)entry).channel;
         String name = channel.name;
         String logo = channel.logo;
         boolean selected = index == viewModel.playlist.index;
         rows.add(new ChannelRow(number, name, logo, selected));
         index = number;
      }

      return rows;
   }

   public void clearDialog() {
      MutableStateFlow stateFlow = this.viewModel.playerState;

      while(true) {
         Object state = stateFlow.getValue();
         if (stateFlow.compareAndSet(state, PlayerUiState.copy((PlayerUiState)state, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0F, null, null, false, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, -257, 31))) {
            break;
         }
      }

   }

   public void handleCurrentItem() {
      PlaybackViewModel viewModel = this.viewModel;
      PlaybackRequest current = viewModel.currentItem;
      // Moves forward. An episode advances through playNext, a live channel without replay steps
      // the playlist and reloads, and any other item, such as a replay, is left as it is.
      if (current != null) {
         if (current.episode != null) {
            viewModel.playNext();
         } else if (current.channel.type == ContentType.LIVE && current.replay == null) {
            viewModel.playlist.next();
            viewModel.loadCurrent();
         }
      }

   }

   public void togglePause() {
      PlaybackViewModel viewModel = this.viewModel;
      MutableStateFlow playerFlow = viewModel.playerFlow;
      MutableStateFlow stateFlow = viewModel.playerState;
      // A pending seek action takes priority: this call then only cancels the seek boost and
      // neither pauses nor resumes.
      if (viewModel.seekAction != null) {
         viewModel.cancelSeekBoost();
      } else {
         ExoPlayer player = (ExoPlayer)playerFlow.getValue();
         if (player.isPlaying()) {
            // The pause time is kept so a later resume can measure how long playback was held.
            viewModel.pausedAt = System.currentTimeMillis();
            player.setPlayWhenReady(false);

            while(true) {
               Object state = stateFlow.getValue();
               if (stateFlow.compareAndSet(state, PlayerUiState.copy((PlayerUiState)state, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0F, null, null, true, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, -524289, 31))) {
                  break;
               }
            }
         } else {
            // A pausedAt of 0 means no recorded pause and yields 0 elapsed. A pause 2,700,000 ms
            // ago exceeds 1,800,000 and takes the reload path, while one 600,000 ms ago just
            // resumes.
            long pausedFor = viewModel.pausedAt > 0L ? System.currentTimeMillis() - viewModel.pausedAt : 0L;
            viewModel.pausedAt = 0L;
            PlaybackRequest current = viewModel.currentItem;
            // a live stream paused for 30 minutes or more is reloaded instead of resumed
            if (current != null && !PlaybackViewModel.isSeekable(current) && pausedFor >= 1800000L) {
               PlaybackRequest item = viewModel.currentItem;
               if (item != null) {
                  long position = ((ExoPlayer)playerFlow.getValue()).getCurrentPosition();
                  // The current position, clamped to at least 0, is stored in pendingSeekMillis
                  // before retryPlayback reloads the stream.
                  viewModel.pendingSeekMillis = position >= 0L ? position : 0L;

                  while(true) {
                     Object state = stateFlow.getValue();
                     if (stateFlow.compareAndSet(state, PlayerUiState.copy((PlayerUiState)state, null, null, 0, 0, 0, 0, true, null, null, null, null, null, null, null, null, 0.0F, null, null, false, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, -524417, 31))) {
                        break;
                     }
                  }

                  viewModel.retryPlayback();
               }
            } else {
               player.setPlayWhenReady(true);

               while(true) {
                  Object state = stateFlow.getValue();
                  if (stateFlow.compareAndSet(state, PlayerUiState.copy((PlayerUiState)state, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0F, null, null, false, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, -524289, 31))) {
                     break;
                  }
               }
            }
         }
      }
   }

   public void handleStopAction() {
      PlaybackViewModel viewModel = this.viewModel;
      PlaybackRequest current = viewModel.currentItem;
      // Moves back. An episode steps back only when it is not first in the playlist, a live
      // channel without replay always calls previous and reloads, and other items are ignored.
      if (current != null) {
         if (current.episode != null) {
            PlaylistCursor playlist = viewModel.playlist;
            if (playlist.index > 0) {
               playlist.previous();
               viewModel.loadCurrent();
            }
         } else if (current.channel.type == ContentType.LIVE && current.replay == null) {
            viewModel.playlist.previous();
            viewModel.loadCurrent();
         }
      }

   }

   public void resetUiState() {
      MutableStateFlow stateFlow = this.viewModel.playerState;

      while(true) {
         Object state = stateFlow.getValue();
         if (stateFlow.compareAndSet(state, PlayerUiState.copy((PlayerUiState)state, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0F, null, null, false, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, -131073, 31))) {
            break;
         }
      }

   }

   /** The record button (PlayerControlsLayout): stops the running recording, else records what recordingSource offers. */
   public void toggleRecord() {
      // The toggle receives this controller's view model scope, which is cancelled when the
      // controller is cleared.
      this.navigation.toggle(androidx.lifecycle.ViewModelKt.getViewModelScope(this), this.recordingSource.current());
   }
}
