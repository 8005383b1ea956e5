/*
 * A no-argument callback that dispatches on a mode fixed at construction. Each mode casts target
 * and subject to its own types and then either invokes a callback, writes a state, or launches a
 * coroutine in a view model's scope. The modes cover a channel query, frame events, the kids-flag
 * toggle, PIN handling, recording and recording-rule coroutines, a state write, and passing a
 * channel on. No case handles 2, so mode 2 and any unlisted mode take the default branch.
 */
package unnamed;

import com.welrevio.core.database.ChannelEntity;
import com.welrevio.core.database.ProfileEntity;
import com.welrevio.core.database.RecordingEntity;
import com.welrevio.core.database.RecordingRuleEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TaskDispatcher2 implements Clock2 {
    public final int mode;
    public final Object subject;
    public final Object target;

    @Override
    public final Object tick() {
        int n = mode;
        Unit unit = Unit.INSTANCE;
        Object obj = subject;
        Object sub = target;
        switch (n) {
            case 0:
                ChannelViewModel v = (ChannelViewModel) sub;
                ChannelEntity ch = (ChannelEntity) obj;
                ch.getClass();
                CharSequence text = (CharSequence) v.input.text.getValue();
                // Empty input does nothing. Non-empty input launches a coroutine with the view
                // model, the query text and the channel.
                if (text.length() != 0) {
                    // The text is cast to String, so the input state must hold a String rather
                    // than another CharSequence.
                    String query = (String) text;
                    CoroutineScope viewModelScope = LazyUtils.viewModelScope(v);
                    ChannelCoroutine coroutine = new ChannelCoroutine(v, query, ch, null, 18);
                    Launcher.launch(viewModelScope, null, null, coroutine, 3);
                }
                return unit;
            case 1:
                Dispatcher2 onFrame = (Dispatcher2) sub;
                FrameEvent frameEvent = (FrameEvent) obj;
                onFrame.invoke(frameEvent);
                return unit;
            case 3:
                Function2 onToggle = (Function2) sub;
                ProfileEntity profileEntity = (ProfileEntity) obj;
                // Passes the profile id and the inverse of its current kids flag, so the callback
                // receives the toggled value. For example, a kids profile sends false.
                onToggle.invoke(profileEntity.getId(), Boolean.valueOf(!profileEntity.isKids()));
                return unit;
            case 4:
                Settings pinViewModel = (Settings) sub;
                ProfileEntity profilePinAdapter = (ProfileEntity) obj;
                profilePinAdapter.getClass();
                pinViewModel.pinRepository.getClass();
                // If either the hash or the salt is null, a coroutine is launched with the profile
                // id. Only when both are present is the UI state updated with an Update for the
                // profile.
                if (profilePinAdapter.getPinHash() == null || profilePinAdapter.getPinSalt() == null) {
                    String id = profilePinAdapter.getId();
                    Launcher.launch(LazyUtils.viewModelScope(pinViewModel), null, null, new SourceRemovalCoroutine(pinViewModel, id, null, 1), 3);
                } else {
                    MutableState uiState = pinViewModel.uiState;
                    Update update = new Update(profilePinAdapter, null);
                    uiState.getClass();
                    uiState.update(null, update);
                }
                return unit;
            case 5:
                RecordingsViewModel recordingsViewModel = (RecordingsViewModel) sub;
                // Mode 5 passes a recording id and variant 1 to RecordingCoroutine, while mode 6
                // passes a rule id and variant 0. Both launch in the view model's scope.
                String iptvId = ((RecordingEntity) obj).getId();
                iptvId.getClass();
                CoroutineScope viewModelScopeX = LazyUtils.viewModelScope(recordingsViewModel);
                RecordingCoroutine recordingCoroutine = new RecordingCoroutine(recordingsViewModel, iptvId, null, 1);
                Launcher.launch(viewModelScopeX, null, null, recordingCoroutine, 3);
                return unit;
            case 6:
                RecordingsViewModel rulesViewModel = (RecordingsViewModel) sub;
                String ruleId = ((RecordingRuleEntity) obj).getId();
                ruleId.getClass();
                CoroutineScope viewModelScopeY = LazyUtils.viewModelScope(rulesViewModel);
                RecordingCoroutine ruleCoroutine = new RecordingCoroutine(rulesViewModel, ruleId, null, 0);
                Launcher.launch(viewModelScopeY, null, null, ruleCoroutine, 3);
                return unit;
            case 7:
                // Mode 7 swaps the roles: the subject is the writable state, and the target is the
                // recording written into it.
                WritableState writableState = (WritableState) obj;
                writableState.setValue((RecordingEntity) sub);
                return unit;
            default:
                // Mode 2 and any unlisted mode pass the subject, as a channel, to the target
                // callback.
                Dispatcher2 playlistDb = (Dispatcher2) sub;
                playlistDb.invoke((ChannelEntity) obj);
                return unit;
        }
    }

    /**
     * The constructor takes its arguments as target, mode, subject, which differs from the field
     * order.
     */
    public TaskDispatcher2(Object target, int mode, Object subject) {
        this.mode = mode;
        this.target = target;
        this.subject = subject;
    }
}
