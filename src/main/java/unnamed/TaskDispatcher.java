package unnamed;

import android.graphics.Rect;
import android.os.RemoteException;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welrevio.UpIpApplication;
import com.welrevio.core.backendclient.FavoriteRecord;
import com.welrevio.core.backendclient.ProfileRecord;
import com.welrevio.core.backendclient.ProgressRecord;
import com.welrevio.core.database.ChannelDao;
import com.welrevio.core.database.ChannelEntity;
import com.welrevio.core.database.UpIpDatabase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Bound function reference whose {@link #kind} selects the call made on the receiver.
 */
public final class TaskDispatcher extends BoundCallable implements Dispatcher2 {
    public final int kind;

    public TaskDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Object param = obj;
        boolean isEndTransformationChange = false;
        Object receiver = this.receiver;
        switch (kind) {
            case 0: {
                Clock2 clock = (Clock2) param;
                ClockSet clockSet = ((FocusHost) receiver).pendingCallbacks;
                // Adds the clock at most once, so repeated calls keep a single pending entry.
                if (!clockSet.contains(clock)) {
                    clockSet.add(clock);
                }
                break;
            }
            case 1: {
                int direction = ((FocusRequest) param).value;
                FocusHost focusHost = (FocusHost) receiver;
                boolean invoke = false;
                // Directions 7 and 8 skip the search and yield false.
                if (direction != 7 && direction != 8) {
                    Integer convertedDir = MathUtil.toViewDirection(direction);
                    // Other directions with no view mapping stop here through fail instead of
                    // searching.
                    if (convertedDir == null) {
                        CoroutineErrors.fail("Invalid focus direction");
                        return null;
                    }
                    int viewDirection = convertedDir.intValue();
                    RectBounds rectBounds = focusHost.focusedBounds();
                    Rect rect = null;
                    if (rectBounds != null) {
                        rect = Tasks.toAndroidRect(rectBounds);
                    }
                    FocusFinder findNext = FocusFinder.getInstance();
                    View candidate;
                    // Without known focused bounds the search starts from the currently focused
                    // view; otherwise it starts from the bounds' rectangle.
                    if (rect == null) {
                        candidate = findNext.findNextFocus(focusHost, focusHost.findFocus(), viewDirection);
                    } else {
                        candidate = findNext.findNextFocusFromRect(focusHost, rect, viewDirection);
                    }
                    if (candidate != null) {
                        invoke = MathUtil.requestFocusInDirection(candidate, viewDirection, rect);
                    }
                }
                return Boolean.valueOf(invoke);
            }
            case 2: {
                String msg = (String) param;
                msg.getClass();
                SearchModel searchModel = ((SearchModel) receiver);
                searchModel.getClass();
                MutableState isLoading = searchModel.isLoading;
                // Only one search runs at a time: while loading, a new query is dropped rather
                // than queued.
                if (!((Boolean) isLoading.getValue()).booleanValue()) {
                    // The old error is cleared before loading is set, so the two states are never
                    // shown together.
                    searchModel.error.setValue(null);
                    isLoading.updateState(null, Boolean.TRUE);
                    Launcher.launch(LazyUtils.scopeOf(searchModel), null, null, new SearchJob(searchModel, msg, null, 11), 3);
                }
                break;
            }
            case 3: {
                int direction = ((FocusRequest) param).value;
                ComposeHostView host = (ComposeHostView) receiver;
                host.getClass();
                View view = CommonUtils2.viewOf(host);

                FocusResult dispatchState = FocusResult.HANDLED;

                // A view that is focused or holds focus in a descendant is left alone and reports
                // HANDLED.
                if (!view.isFocused()) {
                    if (!view.hasFocus()) {
                        FocusOwner focusOwner2 = ViewOwners.ownerOf(host).getFocusOwner();
                        View host2 = (View) ViewOwners.ownerOf(host);
                        Integer viewDirection = MathUtil.toViewDirection(direction);
                        Rect previouslyFocusedRect = CommonUtils2.focusedRectIn(focusOwner2, host2, view);

                        // MOVED stands when the directional request fails; success reports
                        // HANDLED.
                        dispatchState = FocusResult.MOVED;
                        if (MathUtil.requestFocusInDirection(view, viewDirection, previouslyFocusedRect)) {
                            dispatchState = FocusResult.HANDLED;
                        }
                    }
                }
                return dispatchState;
            }
            case 4: {
                int direction = ((FocusRequest) param).value;
                ComposeHostView composeHostView4 = (ComposeHostView) receiver;
                composeHostView4.getClass();
                View focusRoot4 = CommonUtils2.viewOf(composeHostView4);
                FocusResult linkedEmptyHole = FocusResult.HANDLED;
                // With no focus inside the host, there is nothing to move and HANDLED is returned.
                if (!focusRoot4.hasFocus()) {
                    return linkedEmptyHole;
                }
                FocusOwner fOwner = ViewOwners.ownerOf(composeHostView4).getFocusOwner();
                View owner4 = (View) ViewOwners.ownerOf(composeHostView4);
                // A host view that is not a ViewGroup has no children to search, so focus goes to
                // the owner view.
                if (!(focusRoot4 instanceof ViewGroup)) {
                    if (owner4.requestFocus()) {
                        return linkedEmptyHole;
                    }
                    CoroutineErrors.fail("host view did not take focus");
                    return null;
                }
                Rect focusRect = CommonUtils2.focusedRectIn(fOwner, owner4, focusRoot4);
                Integer viewDirection = MathUtil.toViewDirection(direction);
                // Falls back to View.FOCUS_DOWN
                int winningDir = viewDirection != null ? viewDirection : 130;
                FocusFinder focusFinderInstance = FocusFinder.getInstance();
                View lastFocused = composeHostView4.lastFocusedView;
                View nextFocus;
                // The search starts from the last focused child when one is remembered, else from
                // the focused rectangle.
                if (lastFocused != null) {
                    nextFocus = focusFinderInstance.findNextFocus((ViewGroup) owner4, lastFocused, winningDir);
                } else {
                    nextFocus = focusFinderInstance.findNextFocusFromRect((ViewGroup) owner4, focusRect, winningDir);
                }
                // A candidate outside the host's subtree is not taken; focus returns to the owner
                // view instead.
                if (nextFocus == null || !CommonUtils2.containsDescendant(focusRoot4, nextFocus)) {
                    if (owner4.requestFocus()) {
                        return linkedEmptyHole;
                    }
                    CoroutineErrors.fail("host view did not take focus");
                    return null;
                }
                // Only a move to a child inside the host reports MOVED.
                nextFocus.requestFocus(winningDir, focusRect);
                linkedEmptyHole = FocusResult.MOVED;
                return linkedEmptyHole;
            }
            case 5: {
                String msg = (String) param;
                msg.getClass();
                ApplicationRef applicationRef = (ApplicationRef) receiver;
                UpIpApplication upIpApplication = (UpIpApplication) applicationRef;
                upIpApplication.getClass();
                ServiceGraph serviceGraph = (ServiceGraph) upIpApplication.getEntryPoint();
                UpIpDatabase upIpDatabase = (UpIpDatabase) serviceGraph.databaseProvider.get();
                upIpDatabase.getClass();
                ChannelDao channelDao = upIpDatabase.channelDao();
                ProvisionChecks.checkNotNull(channelDao);
                return new ChannelQuery(channelDao, msg);
            }
            case 6: {
                Set set = (Set) param;
                set.getClass();
                ChannelRegistry tableTracker = (ChannelRegistry) receiver;
                // Observers are copied under the lock and notified after it is released, so
                // broadcasts run without holding it.
                ReentrantLock lock = tableTracker.lock;
                Iterable InitData;
                lock.lock();
                try {
                    Collection values = tableTracker.observers.values();
                    InitData = ListUtils.copyToList(values);
                } finally {
                    lock.unlock();
                }
                Iterator iterator = InitData.iterator();
                while (iterator.hasNext()) {
                    ColumnIndexInfo columnIndexInfo = (ColumnIndexInfo) iterator.next();
                    columnIndexInfo.getClass();
                    int[] tableIds = columnIndexInfo.tableIds;
                    Collection collection = Collections2.EMPTY;
                    int length = tableIds.length;
                    // No table ids gives the empty collection, so the observer is skipped.
                    if (length != 0) {
                        if (length != 1) {
                            ResultList targetList = new ResultList();
                            int i = 0;
                            // i runs alongside tableIds, so tableNames must be indexed the same
                            // way; e.g. ids [3, 5] with set {5} yields tableNames[1].
                            for (int tableId : tableIds) {
                                int next = i + 1;
                                if (set.contains(Integer.valueOf(tableId))) {
                                    targetList.add(columnIndexInfo.tableNames[i]);
                                }
                                i = next;
                            }
                            collection = ListHelper.toList(targetList);
                        } else if (set.contains(Integer.valueOf(tableIds[0]))) {
                            collection = columnIndexInfo.singleTableSet;
                        }
                    }
                    if (!collection.isEmpty()) {
                        TableTracker tableTracker2 = columnIndexInfo.observer;
                        tableTracker2.getClass();
                        collection.getClass();
                        BroadcastHandle broadcastHandle = (BroadcastHandle) tableTracker2.client;
                        AtomicBoolean atomicBoolean = broadcastHandle.stopped;
                        // A stopped handle gets no broadcast, and neither does one without a
                        // service.
                        if (!atomicBoolean.get()) {
                            try {
                                InvalidationService broadcast = broadcastHandle.service;
                                if (broadcast != null) {
                                    broadcast.broadcastInvalidation(broadcastHandle.clientId, (String[]) collection.toArray(new String[0]));
                                }
                            } catch (RemoteException e) {
                                Log.w("ROOM", "Cannot broadcast invalidation", e);
                            }
                        }
                    }
                }
                break;
            }
            case 7: {
                Throwable t = (Throwable) param;
                ((ErrorSink) receiver).onError(t);
                break;
            }
            case 8: {
                String msg = (String) param;
                msg.getClass();
                ProfileRepository profileRepository = (ProfileRepository) receiver;
                profileRepository.getClass();
                Launcher.launch(LazyUtils.scopeOf(profileRepository), null, null, new ProfileJob(profileRepository, msg, null, 0), 3);
                break;
            }
            case 9: {
                String msg = (String) param;
                msg.getClass();
                ProfileRepository profileRepository8 = (ProfileRepository) receiver;
                profileRepository8.getClass();
                Launcher.launch(LazyUtils.scopeOf(profileRepository8), null, null, new ProfileJob(profileRepository8, msg, null, 1), 3);
                break;
            }
            case 10: {
                String msg = (String) param;
                msg.getClass();
                ChannelViewModel channelviewmodel = (ChannelViewModel) receiver;
                channelviewmodel.getClass();
                MutableState mutableState10 = channelviewmodel.queryState;
                mutableState10.getClass();
                mutableState10.updateState(null, msg);
                break;
            }
            // Kinds 11 to 16 alternate between playChannel and playSelected with the same channel
            // argument.
            case 11: {
                ChannelEntity channelentity11 = (ChannelEntity) param;
                channelentity11.getClass();
                ((ChannelViewModel) receiver).playChannel(channelentity11);
                break;
            }
            case 12: {
                ChannelEntity channelentity12 = (ChannelEntity) param;
                channelentity12.getClass();
                ((ChannelViewModel) receiver).playSelected(channelentity12);
                break;
            }
            case 13: {
                ChannelEntity channelentity13 = (ChannelEntity) param;
                channelentity13.getClass();
                ((ChannelViewModel) receiver).playChannel(channelentity13);
                break;
            }
            case 14: {
                ChannelEntity channelentity14 = (ChannelEntity) param;
                channelentity14.getClass();
                ((ChannelViewModel) receiver).playSelected(channelentity14);
                break;
            }
            case 15: {
                ChannelEntity channelentity15 = (ChannelEntity) param;
                channelentity15.getClass();
                ((ChannelViewModel) receiver).playChannel(channelentity15);
                break;
            }
            case 16: {
                ChannelEntity channelentity16 = (ChannelEntity) param;
                channelentity16.getClass();
                ((ChannelViewModel) receiver).playSelected(channelentity16);
                break;
            }
            case 17: {
                String msg = (String) param;
                msg.getClass();
                ChannelViewModel channelviewmodel2 = (ChannelViewModel) receiver;
                channelviewmodel2.getClass();
                MutableState mutableState = channelviewmodel2.filterState;
                mutableState.getClass();
                mutableState.updateState(null, msg);
                break;
            }
            case 18: {
                String msg = (String) param;
                msg.getClass();
                Dependencies dependencies = (Dependencies) receiver;
                dependencies.getClass();
                dependencies.sources.startImport(msg);
                break;
            }
            case 19: {
                String msg = (String) param;
                msg.getClass();
                Dependencies dependencies2 = (Dependencies) receiver;
                dependencies2.getClass();
                Sources sources = dependencies2.sources;
                sources.getClass();
                RecordingScheduler recordingScheduler = sources.scheduler;
                String uniqueWorkName = "import_source_".concat(msg);
                // The work name is the prefix plus the argument: "abc" gives "import_source_abc".
                ImportTask request = new ImportTask(recordingScheduler, uniqueWorkName, true);
                recordingScheduler.taskExecutor.execute(request);
                break;
            }
            case 20: {
                String msg = (String) param;
                msg.getClass();
                Dependencies dependencies3 = (Dependencies) receiver;
                dependencies3.getClass();
                Sources sources3 = dependencies3.sources;
                sources3.getClass();
                RecordingScheduler recordingScheduler3 = sources3.scheduler;
                String uniqueWorkName3 = "import_source_".concat(msg);
                ImportTask request3 = new ImportTask(recordingScheduler3, uniqueWorkName3, true);
                recordingScheduler3.taskExecutor.execute(request3);
                // Unlike kind 19, this also launches an import job after queuing the task.
                Launcher.launch(LazyUtils.scopeOf(dependencies3), null, null, new ImportJob(dependencies3, msg, null, 2), 3);
                break;
            }
            case 21: {
                FavoriteRecord favoriteRecord = (FavoriteRecord) param;
                favoriteRecord.getClass();
                RecordKeyer recordKeyer = (RecordKeyer) receiver;
                recordKeyer.getClass();
                // The key is built from the profile id and the stream URL, with the separator also
                // used by kind 24.
                return Delay.concat(favoriteRecord.getProfileId(), "\u241f", favoriteRecord.getStreamUrl());
            }
            case 22: {
                FavoriteRecord favoriteRecord2 = (FavoriteRecord) param;
                favoriteRecord2.getClass();
                ((RecordKeyer) receiver).getClass();
                Long deletedAt;
                long deletedValue;
                // The deletion time counts only when the record is deleted and has one; e.g.
                // deleted with deletedAt null falls back to updatedAt.
                if (favoriteRecord2.getDeleted() && (deletedAt = favoriteRecord2.getDeletedAt()) != null) {
                    deletedValue = deletedAt;
                } else {
                    deletedValue = favoriteRecord2.getUpdatedAt();
                }
                return Long.valueOf(deletedValue);
            }
            case 23: {
                ProfileRecord profileRecord = (ProfileRecord) param;
                profileRecord.getClass();
                ((RecordKeyer) receiver).getClass();
                Long deletedAt;
                long deletedValue;
                if (profileRecord.getDeleted() && (deletedAt = profileRecord.getDeletedAt()) != null) {
                    deletedValue = deletedAt;
                } else {
                    deletedValue = profileRecord.getUpdatedAt();
                }
                return Long.valueOf(deletedValue);
            }
            case 24: {
                ProgressRecord progressRecord = (ProgressRecord) param;
                progressRecord.getClass();
                RecordKeyer recordKeyer24 = (RecordKeyer) receiver;
                recordKeyer24.getClass();
                return Delay.concat(progressRecord.getProfileId(), "\u241f", progressRecord.getStreamUrl());
            }
            case 25: {
                KeyEvent keyEvent = ((ComposeKeyEvent) param).nativeKeyEvent;
                InputState inputState = ((KeyInputHandler) receiver).inputState;
                boolean supportsKeyboardShortcuts = ((KeyInputHandler) receiver).editable;
                CommitTextCommand copyWithTransformation;
                // Only key-down events that carry a non-control character can commit text.
                if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    DeadKeyCombiner deadKeyCombiner = ((KeyInputHandler) receiver).deadKeyCombiner;
                    deadKeyCombiner.getClass();
                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer codePoint;
                    if ((0x80000000 & unicodeChar) != 0) {
                        // Dead key: keep its accent for the next key press
                        deadKeyCombiner.pendingDeadChar = unicodeChar & 0x7fffffff;
                        codePoint = null;
                    } else {
                        Integer deadChar = deadKeyCombiner.pendingDeadChar;
                        if (deadChar != null) {
                            // The pending accent is consumed by one key press whether or not it
                            // combines.
                            deadKeyCombiner.pendingDeadChar = null;
                            // getDeadChar returns 0 when the accent does not combine with this
                            // key, so the plain character is used instead.
                            int combined = KeyCharacterMap.getDeadChar(deadChar, unicodeChar);
                            if (combined != 0) {
                                codePoint = combined;
                            } else {
                                codePoint = unicodeChar;
                            }
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        String text = new StringBuilder().appendCodePoint(codePoint).toString();
                        copyWithTransformation = new CommitTextCommand(text, 1);
                    } else {
                        copyWithTransformation = null;
                    }
                } else {
                    copyWithTransformation = null;
                }
                if (copyWithTransformation != null) {
                    // Text is committed only when editable is set; otherwise the event stays
                    // unconsumed.
                    if (supportsKeyboardShortcuts) {
                        List replaceStringWithText = ComposeScreens.singletonListOf(copyWithTransformation);
                        ((KeyInputHandler) receiver).applyCommands(replaceStringWithText);
                        inputState.pending = null;
                        isEndTransformationChange = true;
                    }
                } else if (KeyEvents.getType(keyEvent) == 2) {
                    int commandType = ((KeyInputHandler) receiver).keyMapping.map(keyEvent);
                    // Command type 0 means the key has no mapping and the event is not consumed.
                    if (commandType != 0) {
                        boolean doesChangeText = false;
                        switch (commandType) {
                            case 1: case 2: case 3: case 4:
                            case 5: case 6: case 7: case 8:
                            case 9: case 10: case 11: case 12:
                            case 13: case 14: case 15: case 16:
                            case 17:
                            case 26: case 27: case 28: case 29:
                            case 30: case 31: case 32: case 33:
                            case 34: case 35: case 36: case 37:
                            case 38: case 39: case 40: case 41:
                            case 42: case 43:
                                break;
                            case 18: case 19: case 20: case 21:
                            case 22: case 23: case 24: case 25:
                            case 44: case 45: case 46: case 47:
                            case 48:
                                doesChangeText = true;
                                break;
                            default:
                                throw null;
                        }
                        // Commands that change text run only when editable is set; the others also
                        // run on read-only input.
                        if (!doesChangeText || supportsKeyboardShortcuts) {
                            OnceFlag onceFlag = new OnceFlag();
                            onceFlag.consumed = true;
                            KeyCommand keyCommand = new KeyCommand(commandType, (KeyInputHandler) receiver, onceFlag);
                            TextState textState = ((KeyInputHandler) receiver).value;
                            KeyInputHandler keyInputHandler2 = (KeyInputHandler) receiver;
                            ImeSession imeSession = keyInputHandler2.imeSession;
                            LayoutProvider layoutProvider = keyInputHandler2.layoutState.getLayoutResult();
                            TextFieldSelectionState selectionManager = new TextFieldSelectionState(textState, imeSession, layoutProvider, inputState);
                            keyCommand.invoke(selectionManager);
                            boolean value = SelectionUtils.rangeEquals(selectionManager.selection, textState.selection);
                            TransformedText transformedText = selectionManager.text;
                            // The value callback fires only when the selection or the text
                            // actually changed.
                            if (!value || !ObjectEquality.areEqual(transformedText, textState.text)) {
                                ((KeyInputHandler) receiver).onValueChange.invoke(TextState.copy(textState, transformedText, selectionManager.selection, 4));
                            }
                            ImeState imeState = ((KeyInputHandler) receiver).imeState;
                            if (imeState != null) {
                                imeState.changed = true;
                            }
                            // The command may clear this flag to leave the event unconsumed.
                            isEndTransformationChange = onceFlag.consumed;
                        }
                    }
                }
                // True when text was committed or a command consumed the event.
                return Boolean.valueOf(isEndTransformationChange);
            }
            // Kinds 26, 27 and any unlisted kind all pass the text to handleText.
            case 26: {
                String msg = (String) param;
                msg.getClass();
                Host host26 = (Host) receiver;
                host26.getClass();
                host26.handleText(msg);
                break;
            }
            case 27: {
                String msg27 = (String) param;
                msg27.getClass();
                Host host27 = (Host) receiver;
                host27.getClass();
                host27.handleText(msg27);
                break;
            }
            default: {
                String msg2 = (String) param;
                msg2.getClass();
                Host host2 = (Host) receiver;
                host2.getClass();
                host2.handleText(msg2);
            }
        }
        return Unit.INSTANCE;
    }
}
