package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a PlaybackViewModel and a RecordingController, re-exposes their flows and forwards user
 * actions to the view model.
 */
public final class PlaybackController extends BaseViewModel {
   public final PlaybackViewModel viewModel;
   public final RecordingController navigation;
   public final ReadOnlyFlow uiState;
   public final ReadOnlyFlow errorFlow;
   public final ReadOnlyFlow loadingFlow;
   public final ReadOnlyFlow navigatorFlow;

   public PlaybackController(PlaybackViewModel viewModel, RecordingController navigation) {
      super();
      ViewMode fullscreen = ViewMode.FULLSCREEN;
      viewModel.getClass();
      navigation.getClass();
      this.viewModel = viewModel;
      this.navigation = navigation;
      this.uiState = viewModel.uiState;
      this.errorFlow = viewModel.errors;
      this.loadingFlow = viewModel.loading;
      this.navigatorFlow = navigation.recordingState;
      // An empty queue only requests fullscreen, and the queue is not read.
      if (viewModel.queue.items.isEmpty()) {
         viewModel.setViewMode(new ViewModeRequest(fullscreen, false));
      } else {
         // queue.position must be a valid index into queue.items.
         QueueItem item = (QueueItem)viewModel.queue.items.get(viewModel.queue.position);
         item.getClass();
         String url = item.url;
         String channelId = item.channel.id;
         EpisodeContext episode = item.episode;
         String episodeLabel;
         if (episode != null) {
            // Season 2, episode 5 gives "2x5".
            episodeLabel = episode.seasonNumber + "x" + episode.episodeNum;
         } else {
            episodeLabel = null;
         }

         Programme programme = item.programme;
         Long startTime;
         if (programme != null) {
            startTime = programme.startTime;
         } else {
            startTime = null;
         }

         PlaybackKey key = new PlaybackKey(url, channelId, episodeLabel, startTime);
         PlaybackKey lastKey = viewModel.lastKey;
         ViewMode mode = ((ViewModeRequest)viewModel.viewModeState.getValue()).mode;
         mode.getClass();
         // When the mode is not idle and the key matches the last playback, toFullscreen is used
         // instead of starting again. Otherwise playback restarts in fullscreen and
         // openedFromPreview is cleared.
         if (mode != ViewMode.IDLE && lastKey != null && lastKey.equals(key)) {
            viewModel.toFullscreen();
         } else {
            viewModel.openedFromPreview = false;
            viewModel.startInViewMode(new ViewModeRequest(fullscreen, false));
         }

      }
   }

   @Override
   public void onBack() {
      PlaybackViewModel viewModel = this.viewModel;
      // Fullscreen is exited first in both cases. An item opened from a preview returns to
      // PREVIEW, and anything else stops.
      viewModel.exitFullscreen();
      if (viewModel.openedFromPreview) {
         viewModel.setViewMode(new ViewModeRequest(ViewMode.PREVIEW, true));
      } else {
         viewModel.stopPlayback();
      }

   }

   public void clearPendingAction() {
      PlaybackViewModel viewModel = this.viewModel;
      dt3 stateFlow = viewModel.playerStateFlow;
      CancellableTask job = viewModel.pendingJob;
      // The job is cancelled and dropped before the state is touched. pendingDismissed becomes
      // true even when no action is pending.
      if (job != null) {
         job.cancel(null);
      }

      viewModel.pendingJob = null;
      viewModel.pendingDismissed = true;
      if (((PlayerUiState)stateFlow.getValue()).pendingAction != null) {
         // Retries until stateFlow.l returns true. Each pass rebuilds the copy from a fresh read,
         // so no retry reuses an old snapshot. Every state update below uses the same loop.
         while(true) {
            Object state = stateFlow.getValue();
            if (stateFlow.l(state, PlayerUiState.copy$default((PlayerUiState)state, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0F, null, null, false, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, Integer.MAX_VALUE, 31))) {
               break;
            }
         }
      }

   }

   public ArrayList buildItemList() {
      PlaybackViewModel viewModel = this.viewModel;
      Iterable items = (List)viewModel.playlist.items;
      int capacity = ComposeScreens.sizeOrDefault(items, 10);
      ArrayList rows = new ArrayList<>(capacity);
      int index = 0;

      for(Object entry : items) {
         // Row numbers are 1-based, so the first entry becomes row 1.
         int number = index + 1;
         // index goes negative only after int overflow. r0 is called and then throw null runs, so
         // this path never completes normally.
         if (index < 0) {
            ComposeScreens.r0();
            throw null;
         }

         ChannelInfo channel = ((QueueItem)entry).channel;
         String name = channel.name;
         String logo = channel.logo;
         boolean selected = index == viewModel.playlist.index;
         rows.add(new ChannelRow(number, name, logo, selected));
         index = number;
      }

      return rows;
   }

   public void clearDialog() {
      dt3 stateFlow = this.viewModel.playerStateFlow;

      while(true) {
         Object state = stateFlow.getValue();
         if (stateFlow.l(state, PlayerUiState.copy$default((PlayerUiState)state, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0F, null, null, false, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, -257, 31))) {
            break;
         }
      }

   }

   public void handleCurrentItem() {
      PlaybackViewModel viewModel = this.viewModel;
      QueueItem current = viewModel.currentItem;
      if (current != null) {
         // Episodes advance through nextEpisode, and live channels without a programme step the
         // playlist forward. Anything else is left alone.
         if (current.episode != null) {
            viewModel.nextEpisode();
         } else if (current.channel.kind == ContentKind.LIVE && current.programme == null) {
            viewModel.playlist.next();
            viewModel.playCurrent();
         }
      }

   }

   public void togglePause() {
      PlaybackViewModel viewModel = this.viewModel;
      dt3 playerFlow = viewModel.playerFlow;
      dt3 stateFlow = viewModel.playerStateFlow;
      if (viewModel.overlay != null) {
         viewModel.closeOverlay();
      } else {
         PlayerEngine player = (PlayerEngine)(PlayerApi)playerFlow.getValue();
         if (player.isPlaying()) {
            // pausedAt is recorded so the resume branch can measure how long the pause lasted.
            viewModel.pausedAt = System.currentTimeMillis();
            player.setPlaying(false);

            while(true) {
               Object state = stateFlow.getValue();
               // Same mask as the resume update, with true in the slot where resume passes false.
               if (stateFlow.l(state, PlayerUiState.copy$default((PlayerUiState)state, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0F, null, null, true, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, -524289, 31))) {
                  break;
               }
            }
         } else {
            // This is 0 when no pause was recorded, so a resume without a pause never reloads.
            long pausedFor = viewModel.pausedAt > 0L ? System.currentTimeMillis() - viewModel.pausedAt : 0L;
            viewModel.pausedAt = 0L;
            QueueItem current = viewModel.currentItem;
            // a live stream paused for 30 minutes or more is reloaded instead of resumed
            if (current != null && PlaybackViewModel.isLiveStream(current) && pausedFor >= 1800000L) {
               QueueItem item = viewModel.currentItem;
               if (item != null) {
                  long position = ((PlayerEngine)(PlayerApi)playerFlow.getValue()).position();
                  // A negative position is clamped to 0 before reloading.
                  viewModel.resumePosition = position >= 0L ? position : 0L;

                  while(true) {
                     Object state = stateFlow.getValue();
                     if (stateFlow.l(state, PlayerUiState.copy$default((PlayerUiState)state, null, null, 0, 0, 0, 0, true, null, null, null, null, null, null, null, null, 0.0F, null, null, false, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, -524417, 31))) {
                        break;
                     }
                  }

                  viewModel.streamLoader.reload(viewModel.playlist.index, item);
               }
            } else {
               player.setPlaying(true);

               while(true) {
                  Object state = stateFlow.getValue();
                  if (stateFlow.l(state, PlayerUiState.copy$default((PlayerUiState)state, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0F, null, null, false, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, -524289, 31))) {
                     break;
                  }
               }
            }
         }
      }
   }

   public void handleStopAction() {
      PlaybackViewModel viewModel = this.viewModel;
      QueueItem current = viewModel.currentItem;
      if (current != null) {
         if (current.episode != null) {
            PlaylistCursor playlist = viewModel.playlist;
            // Episodes step back only from index 1 upward, so at index 0 nothing happens.
            if (playlist.index > 0) {
               playlist.previous();
               viewModel.playCurrent();
            }
         } else if (current.channel.kind == ContentKind.LIVE && current.programme == null) {
            viewModel.playlist.previous();
            viewModel.playCurrent();
         }
      }

   }

   public void resetUiState() {
      dt3 stateFlow = this.viewModel.playerStateFlow;

      while(true) {
         Object state = stateFlow.getValue();
         if (stateFlow.l(state, PlayerUiState.copy$default((PlayerUiState)state, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0F, null, null, false, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, -131073, 31))) {
            break;
         }
      }

   }

   /** The record button (PlayerControlsLayout): stops the running recording, else records what recordingSource offers. */
   public void toggleRecord() {
      this.navigation.toggle(androidx.lifecycle.ViewModelKt.getViewModelScope(this), this.recordingSource.current());
   }
}
