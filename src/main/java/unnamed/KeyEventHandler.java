/*
 * Turns a key press into player behavior in stages. It drops events of the wrong type, lets Back
 * clear typed digits, maps the key code to a RemoteAction with an optional digit, and lets an
 * autoplay countdown or an error screen claim the key. It then picks one action object from the
 * current UI flags (error, finished, channel list open, overlay open, scrubbing, resume prompt,
 * keyboard shown). Finally it performs that action against the PlaybackViewModel and the Compose
 * states passed in, and returns whether the key counts as consumed.
 */
package unnamed;

import android.view.KeyEvent;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class KeyEventHandler implements Dispatcher2 {
    /**
     * Index into the list in itemsState; the list-up and list-down actions keep it between 0 and
     * that list's last index, and opening the list sets it to the selected row or 0.
     */
    public final MutableIntState selectionIndex;
    /**
     * Used only while an error is shown, to move focus for ordinals 2 and 3 through
     * FocusMoves.move.
     */
    public final FocusManager onBack;
    /**
     * Holds the PlayerUiState that the decisions below read; it is read again at each use rather
     * than kept.
     */
    public final State searchFieldState;
    /**
     * Boolean; when true the D-pad uses the shorter table that submits on ordinal 5, and the
     * no-action path calls onEscape.
     */
    public final MutableState keyboardVisibility;
    /**
     * Boolean; while true, the channel list handles keys before any overlay or playback rule.
     */
    public final MutableState expandedState;
    /**
     * Holds an OverlayPage or null; any non-null value routes keys to the dialog rule, and OPTIONS
     * gets a two-step back.
     */
    public final MutableState dropdownState;
    /**
     * List of ChannelRow built by buildItemList; it is rebuilt when the list opens and after each
     * list selection, so row flags follow the playlist.
     */
    public final MutableState itemsState;
    /**
     * SettingsPage shown in the OPTIONS overlay; the dialog back action resets it to ROOT before
     * it dismisses.
     */
    public final MutableState filterState;
    /**
     * Its viewModel owns the playlist cursor, the player flow, the digit buffer and the pending
     * seek that are read and written below.
     */
    public final PlaybackController state;
    /**
     * Called after most playback actions and when Back clears pending digits; inside invoke it is
     * also held as rest.
     */
    public final Clock2 onEscape;
    public final Clock2 onDismiss;
    public final Clock2 onSubmit;
    public final Clock2 onNavigate;

    /**
     * Several arguments are stored under other names: inputModeState in keyboardVisibility,
     * isExpandedState in expandedState, activeDialogState in dropdownState, channelListState in
     * itemsState and selectedFilterState in filterState.
     */
    public KeyEventHandler(
            PlaybackController state,
            Clock2 onEscape,
            FocusManager onBack,
            Clock2 onDismiss,
            Clock2 onSubmit,
            Clock2 onNavigate,
            State searchFieldState,
            MutableState inputModeState,
            MutableState isExpandedState,
            MutableState activeDialogState,
            MutableState channelListState,
            MutableIntState selectionIndex,
            MutableState selectedFilterState
    ) {
        this.state = state;
        this.onEscape = onEscape;
        this.onBack = onBack;
        this.onDismiss = onDismiss;
        this.onSubmit = onSubmit;
        this.onNavigate = onNavigate;
        this.searchFieldState = searchFieldState;
        this.keyboardVisibility = inputModeState;
        this.expandedState = isExpandedState;
        this.dropdownState = activeDialogState;
        this.itemsState = channelListState;
        this.selectionIndex = selectionIndex;
        this.filterState = selectedFilterState;
    }

    @Override
    public final Object invoke(Object oArg) {
        KeyEvent localKeyEvent = ((androidx.compose.ui.input.key.KeyEvent) oArg).getNativeKeyEvent();
        PlaybackController localPlaybackController = state;
        PlaybackViewModel localPlaybackViewModel = localPlaybackController.viewModel;
        // Events whose type code from KeyEventTypes.typeOf is anything but 2 are reported as
        // unhandled before any state is read or changed.
        if (KeyEventTypes.typeOf(localKeyEvent) != 2) {
            return Boolean.FALSE;
        }
        long key = KeyCodes.keyOf(localKeyEvent.getKeyCode());
        long backKey = Keys.BACK;
        boolean matchesBack = Keys.matches(key, backKey);
        State direction = KeyEventHandler.this.searchFieldState;
        Clock2 rest = KeyEventHandler.this.onEscape;
        // Back with digits pending only discards them and is consumed, so Back reaches the normal
        // rules only once the pending input is empty.
        if (matchesBack && ((PlayerUiState) direction.getValue()).pendingInput.length() > 0) {
            ((StringBuilder) localPlaybackViewModel.pinBuffer.target).setLength(0);
            MutableStateFlow playerStateFlow = localPlaybackViewModel.playerState;

            Object object;
            PlayerUiState newState;
            // compareAndSet retries the copy until no other writer replaced playerState in
            // between; the copy passes an empty string in the slot that the digit action fills
            // with the buffer text.
            do {
                object = playerStateFlow.getValue();
                newState = PlayerUiState.copy((PlayerUiState) object, null, null, 0, 0, 0, 0, false, null, "", null, null, null, null, null, null, 0.0F, null, null, false, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, -513, 31);
            } while (!playerStateFlow.compareAndSet(object, newState));

            rest.invoke();
            return Boolean.TRUE;
        }
        // The high 32 bits of the packed key value; it serves as a second test next to
        // Keys.matches for media keys and as the source of the digit ranges.
        int keyCode = (int) (KeyCodes.keyOf(localKeyEvent.getKeyCode()) >> 32);
        boolean isUpKey = Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), Keys.DIRECTION_UP);
        RemoteAction channelUpKey = RemoteAction.CHANNEL_UP;
        RemoteAction channelDownKey = RemoteAction.CHANNEL_DOWN;
        RemoteAction playPauseKey = RemoteAction.PLAY_PAUSE;
        RemoteAction fastForwardKey = RemoteAction.FAST_FORWARD;
        RemoteAction rewindKey = RemoteAction.REWIND;
        RemoteAction stopKey = RemoteAction.STOP;
        RemoteAction nextKey = RemoteAction.MEDIA_NEXT;
        RemoteAction previousKey = RemoteAction.MEDIA_PREVIOUS;
        RemoteAction centerKey = RemoteAction.CENTER;
        Pair keyParts;
        RemoteAction localAction;
        RemoteAction localAction2;
        RemoteAction localAction3;
        // Every branch sets localAction2, localAction3 and localAction to PLAY_PAUSE, CHANNEL_UP
        // and CHANNEL_DOWN, so later tests against them are tests against those constants; only
        // keyParts differs between branches.
        if (isUpKey) {
            keyParts = new Pair(RemoteAction.UP, null);
            localAction2 = playPauseKey;
            localAction3 = channelUpKey;
            localAction = channelDownKey;
        } else {
            long g = KeyCodes.keyOf(localKeyEvent.getKeyCode());
            if (!Keys.matches(g, Keys.DIRECTION_DOWN)) {
                if (Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), Keys.DIRECTION_LEFT)) {
                    keyParts = new Pair(RemoteAction.LEFT, null);
                    localAction2 = playPauseKey;
                    localAction3 = channelUpKey;
                    localAction = channelDownKey;
                } else if (Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), Keys.DIRECTION_RIGHT)) {
                    keyParts = new Pair(RemoteAction.RIGHT, null);
                    localAction2 = playPauseKey;
                    localAction3 = channelUpKey;
                    localAction = channelDownKey;
                } else if (Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), Keys.DIRECTION_CENTER) || Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), Keys.ENTER) || Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), Keys.NUMPAD_ENTER)) {
                    localAction2 = playPauseKey;
                    localAction3 = channelUpKey;
                    localAction = channelDownKey;
                    keyParts = new Pair(centerKey, null);
                } else if (Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), backKey)) {
                    keyParts = new Pair(RemoteAction.BACK, null);
                    localAction2 = playPauseKey;
                    localAction3 = channelUpKey;
                    localAction = channelDownKey;
                } else if (Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), Keys.CHANNEL_UP) || keyCode == 166) {
                    localAction2 = playPauseKey;
                    localAction = channelDownKey;
                    keyParts = new Pair(localAction3 = channelUpKey, null);
                } else if (Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), Keys.CHANNEL_DOWN) || keyCode == 167) {
                    localAction2 = playPauseKey;
                    keyParts = new Pair(localAction = channelDownKey, null);
                    localAction3 = channelUpKey;
                } else if (Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), Keys.MEDIA_PLAY_PAUSE) || Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), Keys.MEDIA_PLAY) || Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), Keys.MEDIA_PAUSE) || keyCode == 85 || keyCode == 126 || keyCode == 127) {
                    keyParts = new Pair(localAction2 = playPauseKey, null);
                    localAction3 = channelUpKey;
                    localAction = channelDownKey;
                } else if (Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), Keys.MEDIA_FAST_FORWARD) || keyCode == 90) {
                    keyParts = new Pair(fastForwardKey, null);
                    localAction3 = channelUpKey;
                    localAction = channelDownKey;
                    localAction2 = playPauseKey;
                } else if (Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), Keys.MEDIA_REWIND) || keyCode == 89) {
                    keyParts = new Pair(rewindKey, null);
                    localAction3 = channelUpKey;
                    localAction = channelDownKey;
                    localAction2 = playPauseKey;
                } else if (Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), Keys.MEDIA_STOP) || keyCode == 86) {
                    keyParts = new Pair(stopKey, null);
                    localAction3 = channelUpKey;
                    localAction = channelDownKey;
                    localAction2 = playPauseKey;
                } else if (Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), Keys.MEDIA_NEXT) || keyCode == 87) {
                    keyParts = new Pair(nextKey, null);
                    localAction3 = channelUpKey;
                    localAction = channelDownKey;
                    localAction2 = playPauseKey;
                } else if (Keys.matches(KeyCodes.keyOf(localKeyEvent.getKeyCode()), Keys.MEDIA_PREVIOUS) || keyCode == 88) {
                    keyParts = new Pair(previousKey, null);
                    localAction3 = channelUpKey;
                    localAction = channelDownKey;
                    localAction2 = playPauseKey;
                } else {
                    RemoteAction digitKey = RemoteAction.DIGIT;
                    // Digits from the main row (KEYCODE_0..9) and from the numpad (KEYCODE_NUMPAD_0..9).
                    if (7 <= keyCode && keyCode < 17) {
                        // Example: keyCode 12 gives digit 5, and 150 in the numpad range gives 6;
                        // the digit travels in the pair's second slot.
                        keyParts = new Pair(digitKey, Integer.valueOf(keyCode - 7));
                    } else if (144 <= keyCode && keyCode < 154) {
                        keyParts = new Pair(digitKey, Integer.valueOf(keyCode - 144));
                    } else {
                        // Unmapped keys become OTHER and normally end in the no-action path.
                        keyParts = new Pair(RemoteAction.OTHER, null);
                    }
                    localAction2 = playPauseKey;
                    localAction3 = channelUpKey;
                    localAction = channelDownKey;
                }
            }
            else {
                keyParts = new Pair(RemoteAction.DOWN, null);
                localAction2 = playPauseKey;
                localAction3 = channelUpKey;
                localAction = channelDownKey;
            }
        }
        RemoteAction localAction4 = (RemoteAction) keyParts.getFirst();
        // Non-null only for DIGIT; the digit action does nothing with a null value except call
        // onEscape.
        Number n = (Integer) keyParts.getSecond();
        // With a countdown showing after the item finished, every key is consumed: CENTER starts
        // the next item and any other key cancels the countdown.
        if (((PlayerUiState) direction.getValue()).finished && ((PlayerUiState) direction.getValue()).autoplayCountdownSec != null) {
            if (localAction4 == centerKey) {
                localPlaybackViewModel.playNext();
            } else {
                localPlaybackController.clearPendingAction();
            }
            return Boolean.TRUE;
        }
        // Before the item finishes, a countdown claims only CENTER; any other key cancels the
        // countdown and then goes on through the normal rules.
        if (!((PlayerUiState) direction.getValue()).finished && ((PlayerUiState) direction.getValue()).autoplayCountdownSec != null) {
            if (localAction4 == centerKey) {
                localPlaybackViewModel.playNext();
                return Boolean.TRUE;
            }
            localPlaybackController.clearPendingAction();
        }
        // On an error, ordinals 0 and 1 are swallowed and 2 and 3 move focus; other ordinals fall
        // through, and the error rule below picks errorCloseAction for BACK and noAction for the
        // rest.
        if (((PlayerUiState) direction.getValue()).error != null) {
            switch (localAction4.ordinal()) {
                case 0:
                case 1:
                    return Boolean.TRUE;
                case 2:
                    FocusMoves.move(onBack, 3);
                    return Boolean.TRUE;
                case 3:
                    FocusMoves.move(onBack, 4);
                    return Boolean.TRUE;
            }
        }
        // These flags are read once here, and the selection below uses these copies even where an
        // action changes the state.
        State input = keyboardVisibility;
        boolean visibility = (Boolean) input.getValue();
        boolean hasConfirmation = ((PlayerUiState) direction.getValue()).resumePromptMs != null;
        boolean seekable = ((PlayerUiState) direction.getValue()).isMovieOrCatchup();
        boolean err = ((PlayerUiState) direction.getValue()).error != null;
        // The scrubbing flag, stored as playing; while it is true the D-pad edits the pending seek
        // instead of doing playback actions.
        boolean playing = ((PlayerUiState) direction.getValue()).scrubbing;
        boolean finished = ((PlayerUiState) direction.getValue()).finished;
        MutableState expanded = expandedState;
        boolean expandedValue = (Boolean) expanded.getValue();
        State dropdown = dropdownState;
        boolean hasDialog = (OverlayPage) dropdown.getValue() != null;
        ShowChannelListAction showListAction = ShowChannelListAction.INSTANCE;
        SubmitAction submitAction = SubmitAction.INSTANCE;
        ConfirmAction confirmAction = ConfirmAction.INSTANCE;
        PreviousMediaAction previousAction = PreviousMediaAction.INSTANCE;
        NextMediaAction nextAction = NextMediaAction.INSTANCE;
        RewindAction rewindAction = RewindAction.INSTANCE;
        FastForwardAction fastForwardAction = FastForwardAction.INSTANCE;
        PlayPauseAction playPauseAction = PlayPauseAction.INSTANCE;
        CommitSeekAction commitSeekAction = CommitSeekAction.INSTANCE;
        CancelSeekAction cancelSeekAction = CancelSeekAction.INSTANCE;
        DialogBackAction dialogBackAction = DialogBackAction.INSTANCE;
        ListUpAction listUpAction = ListUpAction.INSTANCE;
        ListDownAction listDownAction = ListDownAction.INSTANCE;
        ListSelectAction listSelectAction = ListSelectAction.INSTANCE;
        CloseListAction closeListAction = CloseListAction.INSTANCE;
        ClearOverlayAction clearOverlayAction = ClearOverlayAction.INSTANCE;
        ErrorCloseAction errorCloseAction = ErrorCloseAction.INSTANCE;
        DigitAction digitAction = DigitAction.INSTANCE;
        ExitAction exitAction = ExitAction.INSTANCE;
        InteractAction interactAction = InteractAction.INSTANCE;
        ChannelDownAction channelDownAction = ChannelDownAction.INSTANCE;
        ChannelUpAction channelUpAction = ChannelUpAction.INSTANCE;
        NoAction noAction = NoAction.INSTANCE;
        // fallback is noAction on every path, and each key ends with exactly one action that is
        // compared by equals against these singletons.
        Object fallback;
        Object action;
        // Rules apply in priority order: error, finished, channel list open, overlay open,
        // playback without scrubbing, then scrubbing; the first rule that applies decides.
        if (err) {
            switch (localAction4) {
                case BACK:
                    fallback = noAction;
                    action = errorCloseAction;
                    break;
                default:
                    action = noAction;
                    fallback = action;
                    break;
            }
        } else {
            fallback = noAction;
            if (finished) {
                switch (localAction4) {
                    case BACK:
                        action = clearOverlayAction;
                        break;
                    default:
                        action = fallback;
                        break;
                }
            } else if (expandedValue) {
                // Ordinals 0 and 1 move the list selection, 4 picks the highlighted row and 5
                // closes the list; others do nothing while the list is open.
                int ordinal = localAction4.ordinal();
                if (ordinal == 0) {
                    action = listUpAction;
                } else if (ordinal == 1) {
                    action = listDownAction;
                } else if (ordinal == 4) {
                    action = listSelectAction;
                } else if (ordinal == 5) {
                    action = closeListAction;
                } else {
                    action = fallback;
                }
            } else if (hasDialog) {
                switch (localAction4) {
                    case BACK:
                        action = dialogBackAction;
                        break;
                    default:
                        action = fallback;
                        break;
                }
            } else if (!playing) {
                // Media keys are checked before the D-pad tables, so they act whether or not the
                // keyboard is shown, but only while no resume prompt is pending; fast forward and
                // rewind also need seekable content.
                if (!hasConfirmation && localAction4 == localAction2) {
                    action = playPauseAction;
                } else if (!hasConfirmation && seekable && localAction4 == fastForwardKey) {
                    action = fastForwardAction;
                } else if (!hasConfirmation && seekable && localAction4 == rewindKey) {
                    action = rewindAction;
                } else if (!hasConfirmation && localAction4 == nextKey) {
                    action = nextAction;
                } else if (!hasConfirmation && localAction4 == previousKey) {
                    action = previousAction;
                } else if (!hasConfirmation && localAction4 == stopKey) {
                    action = exitAction;
                } else if (!hasConfirmation && localAction4 == localAction3) {
                    action = channelUpAction;
                } else if (!hasConfirmation && localAction4 == localAction) {
                    action = channelDownAction;
                } else if (hasConfirmation) {
                    switch (localAction4) {
                        case BACK:
                            action = confirmAction;
                            break;
                        default:
                            action = fallback;
                            break;
                    }
                } else if (!visibility) {
                    switch (localAction4.ordinal()) {
                        case 0:
                            if (seekable) {
                                action = interactAction;
                                break;
                            }
                            action = channelUpAction;
                            break;
                        case 1:
                            if (seekable) {
                                action = interactAction;
                                break;
                            }
                            action = channelDownAction;
                            break;
                        case 2:
                            if (seekable) {
                                action = new SeekStepAction(-1);
                                break;
                            }
                            action = showListAction;
                            break;
                        case 3:
                            if (seekable) {
                                action = new SeekStepAction(1);
                                break;
                            }
                            action = fallback;
                            break;
                        case 4:
                            action = interactAction;
                            break;
                        case 5:
                            action = exitAction;
                            break;
                        case 6:
                            action = digitAction;
                            break;
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            action = fallback;
                            break;
                        default:
                            Checks.unreachable();
                            return null;
                    }
                } else {
                    // Keyboard shown: 0 and 1 change channel only on non-seekable content, 5
                    // submits, 6 enters a digit, and anything else is noAction.
                    int ordinal = localAction4.ordinal();
                    if (ordinal == 0) {
                        action = !seekable ? channelUpAction : fallback;
                    } else if (ordinal == 1) {
                        action = !seekable ? channelDownAction : fallback;
                    } else if (ordinal == 5) {
                        action = submitAction;
                    } else if (ordinal == 6) {
                        action = digitAction;
                    } else {
                        action = fallback;
                    }
                }
            } else {
                // Scrubbing: 2 and 3 step the pending seek back and forward, 4 commits it to the
                // player and 5 discards it.
                int ordinal = localAction4.ordinal();
                if (ordinal == 2) {
                    action = new SeekStepAction(-1);
                } else if (ordinal == 3) {
                    action = new SeekStepAction(1);
                } else if (ordinal == 4) {
                    action = commitSeekAction;
                } else if (ordinal == 5) {
                    action = cancelSeekAction;
                } else {
                    action = fallback;
                }
            }
        }
        // Actions are dispatched by equals against the singletons; SeekStepAction is tested with
        // instanceof because a new one is created for each key.
        if (action.equals(channelUpAction)) {
            // Channel up advances the playlist and channel down goes back, each followed by
            // loadCurrent to play the new entry.
            localPlaybackViewModel.playlist.next();
            localPlaybackViewModel.loadCurrent();
            rest.invoke();
        } else if (action.equals(channelDownAction)) {
            localPlaybackViewModel.playlist.previous();
            localPlaybackViewModel.loadCurrent();
            rest.invoke();
        } else if (action.equals(playPauseAction)) {
            localPlaybackController.togglePause();
            rest.invoke();
        } else if (action instanceof SeekStepAction) {
            int stepDirection = ((SeekStepAction) action).direction;
            ExoPlayer player = (ExoPlayer) localPlaybackViewModel.playerFlow.getValue();
            SeekState pendingRetry = localPlaybackViewModel.pendingRetry;
            // Without a pending seek, one starts at the player's current position with direction 0
            // and count 0, so the first press always gets count 1.
            if (pendingRetry == null) {
                ExoPlayer engine = player;
                long position = engine.getCurrentPosition();
                long startPosition = position < 0L ? 0L : position;
                long duration = engine.getDuration();
                // getDuration can be negative when the length is unknown, so it is floored at 0;
                // with duration 0 every target clamps to 0.
                if (duration < 0L) {
                    duration = 0L;
                }
                pendingRetry = new SeekState(0, 0, RangesKt.coerceIn(startPosition, 0L, duration < 0L ? 0L : duration), duration);
            }
            int repeat;
            // Repeating the same direction raises the count; reversing resets it to 1, which drops
            // the step back to 5000.
            if (stepDirection == pendingRetry.direction) {
                repeat = pendingRetry.repeatCount + 1;
            } else {
                repeat = 1;
            }
            // The step grows with repeated presses in the same direction.
            long target = (repeat < 5 ? 5000L : repeat < 10 ? 30000L : 120000L) * stepDirection + pendingRetry.position;
            long maxPosition = pendingRetry.duration;
            // Example: at 60000 with duration 100000, a first right press targets 65000, while a
            // 10th press (step 120000) from 90000 clamps to 100000.
            long clamped = RangesKt.coerceIn(target, 0L, maxPosition < 0L ? 0L : maxPosition);
            long totalDuration = pendingRetry.duration;
            // Only the pending seek and the UI state change here; the player does not move until
            // commitSeekAction calls seekTo.
            SeekState retryState = localPlaybackViewModel.pendingRetry = new SeekState(stepDirection, repeat, clamped, totalDuration);
            MutableStateFlow playerStateFlow = localPlaybackViewModel.playerState;
            Object value;
            PlayerUiState newState;
            // The copy writes true and the clamped position into two slots and is published with
            // the same compareAndSet retry.
            do {
                value = playerStateFlow.getValue();
                newState = PlayerUiState.copy((PlayerUiState) value, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0F, null, null, false, 0L, 0L, false, null, 0L, null, true, retryState.position, false, false, null, null, null, false, false, null, false, -469762049, 31);
            } while (!playerStateFlow.compareAndSet(value, newState));
            rest.invoke();
        } else if (action.equals(commitSeekAction)) {
            SeekState pendingRetry = localPlaybackViewModel.pendingRetry;
            // Committing with no pending seek skips seekTo but still calls onEscape.
            if (pendingRetry != null) {
                // The pending seek is cleared before seekTo, so the next step starts again from
                // the player's position.
                localPlaybackViewModel.pendingRetry = null;
                ExoPlayer player = (ExoPlayer) localPlaybackViewModel.playerFlow.getValue();
                long targetPosition = pendingRetry.position;
                player.seekTo(targetPosition);
                MutableStateFlow playerStateFlow = localPlaybackViewModel.playerState;
                Object value;
                PlayerUiState newState;
                do {
                    value = playerStateFlow.getValue();
                    newState = PlayerUiState.copy((PlayerUiState) value, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0F, null, null, false, pendingRetry.position, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, -68157441, 31);
                } while (!playerStateFlow.compareAndSet(value, newState));
            }
            rest.invoke();
        } else if (action.equals(cancelSeekAction)) {
            // Discarding leaves the player where it is; the next step restarts from its current
            // position.
            localPlaybackViewModel.pendingRetry = null;
            MutableStateFlow playerStateFlow = localPlaybackViewModel.playerState;
            Object value;
            PlayerUiState newState;
            do {
                value = playerStateFlow.getValue();
                newState = PlayerUiState.copy((PlayerUiState) value, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0F, null, null, false, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, -67108865, 31);
            } while (!playerStateFlow.compareAndSet(value, newState));
            rest.invoke();
        } else if (action.equals(fastForwardAction)) {
            // Fast forward and rewind go through boostSeek, not through the stepped seek above.
            localPlaybackViewModel.boostSeek(SeekDirection.FORWARD);
            rest.invoke();
        } else if (action.equals(rewindAction)) {
            localPlaybackViewModel.boostSeek(SeekDirection.REWIND);
            rest.invoke();
        } else if (action.equals(nextAction)) {
            // nextAction and previousAction are handed to the controller's handleCurrentItem and
            // handleStopAction.
            localPlaybackController.handleCurrentItem();
            rest.invoke();
        } else if (action.equals(previousAction)) {
            localPlaybackController.handleStopAction();
            rest.invoke();
        } else {
            boolean equals = action.equals(showListAction);
            MutableState items = this.itemsState;
            MutableIntState selection = this.selectionIndex;
            if (equals) {
                // Example: for rows [a, b(selected), c] the selection becomes 1; with no selected
                // row the search ends at -1 and the selection falls back to 0.
                items.setValue(localPlaybackController.buildItemList());
                Iterator iterator = ((List) items.getValue()).iterator();
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((ChannelRow) iterator.next()).selected) {
                        break;
                    }
                    index++;
                }
                selection.setIntValue(index < 0 ? 0 : index);
                expanded.setValue(Boolean.TRUE);
            } else if (action.equals(closeListAction)) {
                expanded.setValue(Boolean.FALSE);
            } else if (action.equals(listUpAction)) {
                // Stops at 0; moving down stops at the list's last index, which is -1 for an empty
                // list, so nothing moves then.
                if (selection.getIntValue() > 0) {
                    selection.setIntValue(selection.getIntValue() - 1);
                }
            } else if (action.equals(listDownAction)) {
                if (selection.getIntValue() < CollectionsKt.getLastIndex((List) items.getValue())) {
                    selection.setIntValue(selection.getIntValue() + 1);
                }
            } else if (action.equals(listSelectAction)) {
                List value = (List) items.getValue();
                // getOrNull yields null when the selection is outside the list, and then only the
                // list is rebuilt.
                ChannelRow listItem = (ChannelRow) ListUtils.getOrNull(selection.getIntValue(), value);
                if (listItem != null) {
                    int number = listItem.number;
                    PlaylistCursor playlist = localPlaybackViewModel.playlist;
                    List channels = (List) playlist.items;
                    // Row numbers are 1-based, so number 3 targets playlist index 2; numbers
                    // outside the playlist select nothing.
                    int targetIndex = number - 1;
                    PlaybackRequest channel;
                    if (targetIndex >= 0 && targetIndex < channels.size()) {
                        int current = playlist.index;
                        // Picking the channel already playing leaves previousIndex alone, so the
                        // zero-key jump still points at the earlier channel; loadCurrent still
                        // runs.
                        if (targetIndex == current) {
                            channel = (PlaybackRequest) ListUtils.getOrNull(current, channels);
                        } else {
                            playlist.previousIndex = current;
                            playlist.index = targetIndex;
                            channel = (PlaybackRequest) ListUtils.getOrNull(targetIndex, channels);
                        }
                    } else {
                        channel = null;
                    }
                    if (channel != null) {
                        localPlaybackViewModel.loadCurrent();
                    }
                }
                // The list is rebuilt after every select so the selected flags follow the new
                // index, and it stays open.
                items.setValue(localPlaybackController.buildItemList());
            } else if (action.equals(dialogBackAction)) {
                // In OPTIONS, back first returns a sub-page to ROOT and dismisses only from ROOT;
                // other overlays dismiss at once.
                if ((OverlayPage) dropdown.getValue() == OverlayPage.OPTIONS) {
                    MutableState filter = this.filterState;
                    SettingsPage page = (SettingsPage) filter.getValue();
                    SettingsPage root = SettingsPage.ROOT;
                    if (page != root) {
                        filter.setValue(root);
                    } else {
                        onDismiss.invoke();
                    }
                } else {
                    onDismiss.invoke();
                }
            } else if (action.equals(digitAction)) {
                if (n != null) {
                    int intValue = n.intValue();
                    // Zero jumps back only when no digits are typed; otherwise it is appended like
                    // any other digit.
                    if (intValue == 0 && ((PlayerUiState) direction.getValue()).pendingInput.length() == 0) {
                        // A lone zero switches back to the previously watched channel.
                        PlaylistCursor playlist = localPlaybackViewModel.playlist;
                        // The swap is skipped for an empty playlist, but loadCurrent runs in both
                        // cases; swapping index and previousIndex lets a second zero return to
                        // where the first one started.
                        if (!((List) playlist.items).isEmpty()) {
                            int previous = playlist.previousIndex;
                            playlist.previousIndex = playlist.index;
                            playlist.index = previous;
                            PlaybackRequest channel = (PlaybackRequest) ListUtils.getOrNull(previous, (List) playlist.items);
                        }
                        localPlaybackViewModel.loadCurrent();
                    } else {
                        InputBuffer buffer = localPlaybackViewModel.pinBuffer;
                        StringBuilder digits = (StringBuilder) buffer.target;
                        // 48 is the code of '0', so digit 7 becomes '7'; at most 4 digits are
                        // kept, and further presses leave the buffer unchanged but still republish
                        // it.
                        if (intValue >= 0 && intValue < 10) {
                            intValue += 48;
                            char c = (char) intValue;
                            if (Character.isDigit(c) && digits.length() < 4) {
                                digits.append(c);
                            }
                        }
                        MutableStateFlow playerStateFlow = localPlaybackViewModel.playerState;
                        Object value;
                        PlayerUiState newState;
                        do {
                            value = playerStateFlow.getValue();
                            newState = PlayerUiState.copy((PlayerUiState) value, null, null, 0, 0, 0, 0, false, null, ((StringBuilder) buffer.target).toString(), null, null, null, null, null, null, 0.0F, null, null, false, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, -513, 31);
                        } while (!playerStateFlow.compareAndSet(value, newState));
                    }
                }
                // onEscape runs after every digit action, including a DIGIT that carries no value.
                rest.invoke();
            } else if (action.equals(interactAction)) {
                // interactAction has no effect of its own beyond calling onEscape.
                rest.invoke();
            } else if (action.equals(submitAction)) {
                // Submit and exit call their callbacks without calling onEscape.
                this.onSubmit.invoke();
            } else if (action.equals(exitAction)) {
                onNavigate.invoke();
            } else if (action.equals(errorCloseAction)) {
                // errorCloseAction is chosen only for BACK while an error is shown.
                localPlaybackController.clearDialog();
            } else if (action.equals(clearOverlayAction)) {
                // Chosen only for BACK after the item finished without a countdown, and written
                // with the same compareAndSet retry.
                MutableStateFlow playerStateFlow = localPlaybackViewModel.playerState;
                Object value;
                PlayerUiState newState;
                do {
                    value = playerStateFlow.getValue();
                    newState = PlayerUiState.copy((PlayerUiState) value, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0F, null, null, false, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, -268435457, 31);
                } while (!playerStateFlow.compareAndSet(value, newState));
            } else if (action.equals(confirmAction)) {
                // Chosen only for BACK while a resume prompt is shown.
                localPlaybackController.resetUiState();
            } else {
                // At this point action must be noAction; any other value means a selection rule
                // produced an action that no branch handles.
                if (!action.equals(fallback)) {
                    Checks.unreachable();
                    return null;
                }
                // With the keyboard shown, an otherwise ignored key still calls onEscape.
                if ((Boolean) keyboardVisibility.getValue()) {
                    onEscape.invoke();
                }
            }
        }
        // Whether the key counts as consumed depends only on whether the chosen action's class
        // implements HandledAction, not on whether a branch above did anything.
        return action instanceof HandledAction;
    }
}
