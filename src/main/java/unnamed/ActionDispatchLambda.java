/*
 * Holds many small UI actions in one Clock2 type and runs one of them when invoked, chosen by
 * caseId. Each instance keeps two captured objects, argument and target, whose real types depend
 * on the case. invoke casts them and then does one of four things: updates view-model state,
 * launches a coroutine in the view model's scope, forwards a value to a callback, or builds an
 * HTTP client. Every listed case returns UnitValue.INSTANCE. Any caseId not listed reaches the
 * default branch, which returns an OkHttpClient.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.welrevio.core.database.ChannelEntity;
import com.welrevio.core.model.SourceConfig;
import com.welrevio.data.repository.CastMember;
import com.welrevio.full.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.descriptors.SerialDescriptor;
import okhttp3.OkHttpClient;

public final class ActionDispatchLambda implements Clock2 {
    public final int caseId;
    public final Object argument;
    public final Object target;

    /**
     * argument comes before caseId in the parameter list, and target comes last.
     */
    public ActionDispatchLambda(Object argument, int caseId, Object target) {
        this.caseId = caseId;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Each case is one captured action; argument and target hold its two captured values
        switch (this.caseId) {
            case 1:
                ChannelGuideViewModel this$0 = (ChannelGuideViewModel) this.argument;
                String message = (String) this.target;
                this$0.errorMessage.setValue(message);
                return UnitValue.INSTANCE;
            case 2:
                // Stores the chosen source id and clears any earlier error. Only then does it
                // launch SourceSelectionCoroutine with that id in the view model's scope.
                ChannelGuideViewModel guideViewModel = (ChannelGuideViewModel) this.argument;
                String id2 = ((SourceSummary) this.target).id;
                guideViewModel.selectedSourceId.setValue(id2);
                guideViewModel.errorMessage.setValue(null);
                Launcher.launch(LazyUtils.viewModelScope(guideViewModel), null, null, new SourceSelectionCoroutine(guideViewModel, id2, null, 2), 3);
                return UnitValue.INSTANCE;
            case 3:
                ((Dispatcher2) this.argument).invoke(((CastMember) this.target).name);
                return UnitValue.INSTANCE;
            case 4:
                ((Callback2) this.argument).invoke("GENRE", (String) this.target);
                return UnitValue.INSTANCE;
            case 5:
                ChannelHomeRepository homeRepository = (ChannelHomeRepository) this.argument;
                at3 isLookupView = (at3) this.target;
                // The launched task gets the opposite of the current value: a true state launches
                // with false, and a false state launches with true.
                boolean showLookup = !((Boolean) isLookupView.getValue()).booleanValue();
                Launcher.launch(LazyUtils.viewModelScope(homeRepository), null, null, new ConditionalDispatchTask(homeRepository, showLookup, null, 2), 3);
                return UnitValue.INSTANCE;
            case 7:
                ChannelListViewModel listViewModel = (ChannelListViewModel) this.argument;
                String id3 = ((SessionRecord) this.target).id;
                // Picking a group first clears the source filter and the search query, so only the
                // group selection stays set.
                listViewModel.sourceState.setValue(null);
                listViewModel.searchQueryState.setValue(null);
                listViewModel.selectedGroupState.setValue(id3);
                return UnitValue.INSTANCE;
            case 8:
                ChannelListViewModel channelListViewModel = (ChannelListViewModel) this.argument;
                ChannelEntity channel = (ChannelEntity) this.target;
                CharSequence charSequence = (CharSequence) channelListViewModel.searchText.state.getValue();
                // Empty search text launches nothing. The cast assumes the state holds a String.
                if (charSequence.length() != 0) {
                    String currentQuery = (String) charSequence;
                    Launcher.launch(LazyUtils.viewModelScope(channelListViewModel), null, null, new ChannelSearchLambda(channelListViewModel, currentQuery, channel, null, 26), 3);
                }
                return UnitValue.INSTANCE;
            case 9:
                MutableValue isProcessing = (MutableValue) this.argument;
                Action action = (Action) this.target;
                // The flag is set before the action runs and is not set back here. Any Throwable
                // from the action is caught and dropped.
                isProcessing.setValue(Boolean.TRUE);
                try {
                    action.perform();
                } catch (Throwable th) {
                }
                return UnitValue.INSTANCE;
            case 10:
                ChannelListViewModel groupViewModel = (ChannelListViewModel) this.argument;
                String channel2 = (String) this.target;
                String str4 = (String) groupViewModel.selectedGroupState.getValue();
                // Acts only when a group is selected. The current group set, the captured string,
                // the view model and the group id are passed to FlowLauncher.
                if (str4 != null) {
                    Set activeProfileId = (Set) groupViewModel.groupsList.state.getValue();
                    Launcher.launch(LazyUtils.viewModelScope(groupViewModel), null, null, new FlowLauncher(activeProfileId, channel2, groupViewModel, str4, null, 16), 3);
                }
                return UnitValue.INSTANCE;
            case 11:
                ((Dispatcher2) this.argument).invoke(((SelectionEvent) this.target).id);
                return UnitValue.INSTANCE;
            case 12:
                Clock2 onDismiss = (Clock2) this.argument;
                MutableValue dismissAttempted = (MutableValue) this.target;
                // If a pending action exists, the first dismiss only clears it. onDismiss runs
                // only when nothing is pending.
                if (((PendingAction) dismissAttempted.getValue()) != null) {
                    dismissAttempted.setValue(null);
                } else {
                    onDismiss.invoke();
                }
                return UnitValue.INSTANCE;
            case 13:
                PinViewModel pinViewModel = (PinViewModel) this.argument;
                ReadableState profile = (ReadableState) this.target;
                // The new name is numbered from the current list size. For example, with 2
                // profiles in the list, formatWithPrefix receives 3 and the prefix "Profil ".
                String newProfileName = NumberFormatting.formatWithPrefix(((List) profile.getValue()).size() + 1, "Profil ");
                Launcher.launch(LazyUtils.viewModelScope(pinViewModel), null, null, new SourceRemovalCoroutine(pinViewModel, newProfileName, null, 0), 3);
                return UnitValue.INSTANCE;
            case 14:
                Context context = (Context) this.argument;
                MutableValue pickTimedOut = (MutableValue) this.target;
                // Records that the picker timed out, then shows a long toast with the unavailable
                // message.
                pickTimedOut.setValue(Boolean.TRUE);
                Toast.makeText(context, context.getString(R.string.recordings_picker_unavailable), Toast.LENGTH_LONG).show();
                return UnitValue.INSTANCE;
            case 16:
                Context context2 = (Context) this.argument;
                ActivityHost activityHost = (ActivityHost) this.target;
                // Builds a free-form speech recognition request with a localized prompt. If the
                // host cannot start it, the Throwable is ignored and nothing else happens.
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.PROMPT", context2.getString(R.string.search_ai_voice_prompt));
                try {
                    activityHost.start(intent);
                } catch (Throwable th2) {
                }
                return UnitValue.INSTANCE;
            case 17:
                FilterHolder filterHolder = (FilterHolder) this.argument;
                int setCategory = ((FilterAction) this.target).value;
                MutableFlowState mutableState = filterHolder.state;
                // Retry until the state update is applied without a concurrent change in between
                while (true) {
                    Object value = mutableState.getValue();
                    // Each attempt copies the latest value with the new category. As a result, a
                    // change made by another thread is not overwritten by a copy of an older
                    // state.
                    if (mutableState.compareAndSet(value, FilterState.copy((FilterState) value, null, setCategory, false, null, 27))) {
                        return UnitValue.INSTANCE;
                    }
                }
            case 18:
                ReadableState state = (MutableValue) this.argument;
                Callback2 onError = (Callback2) this.target;
                // Calls the callback only when the current screen state has pending input. It
                // passes that state and the input.
                SourceConfig pendingInput = ((ScreenState) state.getValue()).pendingInput();
                if (pendingInput != null) {
                    onError.invoke((ScreenState) state.getValue(), pendingInput);
                }
                return UnitValue.INSTANCE;
            case 19:
                ProfileRef ref = (ProfileRef) this.argument;
                MutableValue state2 = (MutableValue) this.target;
                // Replaces the screen state with a copy that takes the captured profile reference
                // as its first copy argument.
                state2.setValue(ScreenState.copy((ScreenState) state2.getValue(), ref, null, null, null, null, null, null, null, null, null, null, null, false, null, 16382));
                return UnitValue.INSTANCE;
            case 20:
                ResultType resultType = (ResultType) this.argument;
                MutableValue state3 = (MutableValue) this.target;
                // Uses the same copy pattern, here passing the captured result type and leaving
                // the other fields to copy.
                state3.setValue(ScreenState.copy((ScreenState) state3.getValue(), null, null, null, null, null, null, null, null, null, null, resultType, null, false, null, 15359));
                return UnitValue.INSTANCE;
            default:
                // Returns a client instead of Unit. It starts from the recorder's client with a
                // 30-second connect timeout. When the config is rate limited, the scheduler wraps
                // it, and a null wrap keeps the unwrapped client.
                StreamRecorder recorder = (StreamRecorder) this.argument;
                RecordingWriter config = (RecordingWriter) this.target;
                OkHttpClient.Builder newBuilder = recorder.httpClient.newBuilder();
                newBuilder.connectTimeout(30L, TimeUnit.SECONDS);
                OkHttpClient httpTransport = newBuilder.build();
                if (config.config.rateLimited) {
                    OkHttpClient wrap = recorder.scheduler.wrap(httpTransport);
                    if (wrap != null) {
                        httpTransport = wrap;
                    }
                }
                return httpTransport;
        }
    }
}
