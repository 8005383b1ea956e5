// Cases 0, 1, 3, 4 (Compose ui's focus search of the host view and of interop views: AndroidComposeView's
// pending focus callbacks, focused bounds, AndroidViewHolder's focus moves), 6 (Room's multi-instance
// invalidation broadcast), 7 (a library's error sink) and 25 (foundation's text-field key input:
// dead keys, key commands, selection) of TaskDispatcher, cut out as they stood: internals that no
// served package exposes. Not in the build (README, "Left out of the build").
package unnamed;

/**
 * invoke switches on kind and casts param and receiver to the types each case expects. Cases 1 and
 * 25 return a Boolean, and cases 3 and 4 return a FocusResult. Cases 0, 6 and 7 return null, as do
 * the failure paths.
 */
final class TaskDispatcherLibraryCases {
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                Clock2 clock = (Clock2) param;
                ClockSet clockSet = ((FocusHost) receiver).pendingCallbacks;
                // The callback is added only when it is absent, so registering the same clock
                // twice leaves one entry.
                if (!clockSet.contains(clock)) {
                    clockSet.add(clock);
                }
                break;
            }
            case 1: {
                int direction = ((FocusRequest) param).value;
                FocusHost focusHost = (FocusHost) receiver;
                boolean invoke = false;
                // Directions 7 and 8 are not searched here and give false. Any other direction
                // must convert to a view direction, or the case fails and returns null.
                if (direction != 7 && direction != 8) {
                    Integer convertedDir = MathUtil.toViewDirection(direction);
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
                    // When the host reports focused bounds, the search starts from that rectangle.
                    // Otherwise it starts from the view that findFocus returns.
                    if (rect == null) {
                        candidate = findNext.findNextFocus(focusHost, focusHost.findFocus(), viewDirection);
                    } else {
                        candidate = findNext.findNextFocusFromRect(focusHost, rect, viewDirection);
                    }
                    // The result is true only when a candidate exists and requestFocusInDirection
                    // reports success for it.
                    if (candidate != null) {
                        invoke = MathUtil.requestFocusInDirection(candidate, viewDirection, rect);
                    }
                }
                return Boolean.valueOf(invoke);
            }
            case 3: {
                int direction = ((FocusRequest) param).value;
                ComposeHostView host = (ComposeHostView) receiver;
                // getClass() acts as a null check: it throws NullPointerException when host is
                // null.
                host.getClass();
                View view = CommonUtils2.viewOf(host);

                FocusResult dispatchState = FocusResult.HANDLED;

                // If the view is focused or holds focus, HANDLED is returned without a request.
                // Otherwise focus is requested in the direction from the owner's focused
                // rectangle. The result is HANDLED when that request succeeds and MOVED when it
                // does not.
                if (!view.isFocused()) {
                    if (!view.hasFocus()) {
                        FocusOwner focusOwner2 = ViewOwners.ownerOf(host).getFocusOwner();
                        View host2 = (View) ViewOwners.ownerOf(host);
                        Integer viewDirection = MathUtil.toViewDirection(direction);
                        Rect previouslyFocusedRect = CommonUtils2.focusedRectIn(focusOwner2, host2, view);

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
                // Case 4 returns HANDLED at once when the view holds no focus.
                if (!focusRoot4.hasFocus()) {
                    return linkedEmptyHole;
                }
                FocusOwner fOwner = ViewOwners.ownerOf(composeHostView4).getFocusOwner();
                View owner4 = (View) ViewOwners.ownerOf(composeHostView4);
                // A view that is not a ViewGroup is not searched. Focus goes to the owner view,
                // and the case fails if the owner refuses it.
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
                // The search runs within the owner view. It starts from the last focused child
                // when one is recorded, otherwise from the focused rectangle.
                if (lastFocused != null) {
                    nextFocus = focusFinderInstance.findNextFocus((ViewGroup) owner4, lastFocused, winningDir);
                } else {
                    nextFocus = focusFinderInstance.findNextFocusFromRect((ViewGroup) owner4, focusRect, winningDir);
                }
                // A missing candidate, or one outside this view, sends focus back to the owner
                // view. Otherwise the candidate gets the direction and rectangle, and MOVED is
                // returned.
                if (nextFocus == null || !CommonUtils2.containsDescendant(focusRoot4, nextFocus)) {
                    if (owner4.requestFocus()) {
                        return linkedEmptyHole;
                    }
                    CoroutineErrors.fail("host view did not take focus");
                    return null;
                }
                nextFocus.requestFocus(winningDir, focusRect);
                linkedEmptyHole = FocusResult.MOVED;
                return linkedEmptyHole;
            }
            case 6: {
                Set set = (Set) param;
                // getClass() throws NullPointerException when the set is null. The observer values
                // are copied under the lock, then walked after unlocking. Broadcasts therefore run
                // outside the lock, and map changes made during the loop do not affect this pass.
                set.getClass();
                ChannelRegistry tableTracker = (ChannelRegistry) receiver;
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
                    // The observer's table names whose ids are in the set are collected. No ids
                    // gives an empty collection, and a single matching id reuses singleTableSet.
                    // Several ids walk tableIds and tableNames by the same index. For example, ids
                    // {3,5,9} with names {a,b,c} and the set {5,9} give [b,c].
                    int length = tableIds.length;
                    if (length != 0) {
                        if (length != 1) {
                            ResultList targetList = new ResultList();
                            int i = 0;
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
                    // Only a non-empty name list is broadcast. It is skipped once the stopped flag
                    // is set or when no service is present. A RemoteException is logged, so the
                    // loop goes on to the remaining observers.
                    if (!collection.isEmpty()) {
                        TableTracker tableTracker2 = columnIndexInfo.observer;
                        tableTracker2.getClass();
                        collection.getClass();
                        BroadcastHandle broadcastHandle = (BroadcastHandle) tableTracker2.client;
                        AtomicBoolean atomicBoolean = broadcastHandle.stopped;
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
                // Case 7 forwards the throwable to the sink and returns null.
                Throwable t = (Throwable) param;
                ((ErrorSink) receiver).onError(t);
                break;
            }
            case 25: {
                KeyEvent keyEvent = ((ComposeKeyEvent) param).nativeKeyEvent;
                InputState inputState = ((KeyInputHandler) receiver).inputState;
                boolean supportsKeyboardShortcuts = ((KeyInputHandler) receiver).editable;
                CommitTextCommand copyWithTransformation;
                // Only a key-down event (action 0) with a non-control character can produce text.
                // A key without a character reports 0, and isISOControl(0) is true, so such keys
                // fall through to the command branch.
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
                        // A stored accent is consumed by the next key. getDeadChar combines the
                        // two, and when it returns 0 there is no combination: the key's own
                        // character is used and the accent is dropped.
                        Integer deadChar = deadKeyCombiner.pendingDeadChar;
                        if (deadChar != null) {
                            deadKeyCombiner.pendingDeadChar = null;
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
                        // appendCodePoint writes a supplementary code point as a surrogate pair,
                        // so the text may be two chars long.
                        String text = new StringBuilder().appendCodePoint(codePoint).toString();
                        copyWithTransformation = new CommitTextCommand(text, 1);
                    } else {
                        copyWithTransformation = null;
                    }
                } else {
                    copyWithTransformation = null;
                }
                if (copyWithTransformation != null) {
                    // Text is committed only when the handler is editable; the pending input is
                    // then cleared and the result set to true. On a non-editable handler, the
                    // returned value is whatever the field held before.
                    if (supportsKeyboardShortcuts) {
                        List replaceStringWithText = ComposeScreens.singletonListOf(copyWithTransformation);
                        ((KeyInputHandler) receiver).applyCommands(replaceStringWithText);
                        inputState.pending = null;
                        isEndTransformationChange = true;
                    }
                } else if (KeyEvents.getType(keyEvent) == 2) {
                    int commandType = ((KeyInputHandler) receiver).keyMapping.map(keyEvent);
                    if (commandType != 0) {
                        boolean doesChangeText = false;
                        // Codes 18 to 25 and 44 to 48 are marked as changing text. The other codes
                        // from 1 to 48 are not. Any other code reaches throw null, which raises
                        // NullPointerException.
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
                        // A text-changing command is skipped when the handler is not editable. For
                        // example, code 20 on a non-editable field runs nothing, and the result
                        // keeps the field's prior value.
                        if (!doesChangeText || supportsKeyboardShortcuts) {
                            OnceFlag onceFlag = new OnceFlag();
                            // The flag starts as consumed and is passed to the KeyCommand. Its
                            // state after the command runs becomes the returned result.
                            onceFlag.consumed = true;
                            KeyCommand keyCommand = new KeyCommand(commandType, (KeyInputHandler) receiver, onceFlag);
                            TextState textState = ((KeyInputHandler) receiver).value;
                            KeyInputHandler keyInputHandler2 = (KeyInputHandler) receiver;
                            ImeSession imeSession = keyInputHandler2.imeSession;
                            LayoutProvider layoutProvider = keyInputHandler2.layoutState.getLayoutResult();
                            // The command runs against a fresh selection state built from the
                            // current value. onValueChange is called only when the selection or
                            // the text differs afterwards, so a command that changes neither emits
                            // no update.
                            TextFieldSelectionState selectionManager = new TextFieldSelectionState(textState, imeSession, layoutProvider, inputState);
                            keyCommand.invoke(selectionManager);
                            boolean value = SelectionUtils.rangeEquals(selectionManager.selection, textState.selection);
                            TransformedText transformedText = selectionManager.text;
                            if (!value || !ObjectEquality.areEqual(transformedText, textState.text)) {
                                ((KeyInputHandler) receiver).onValueChange.invoke(TextState.copy(textState, transformedText, selectionManager.selection, 4));
                            }
                            // The IME state is marked changed after any command that ran, whether
                            // or not the value changed.
                            ImeState imeState = ((KeyInputHandler) receiver).imeState;
                            if (imeState != null) {
                                imeState.changed = true;
                            }
                            isEndTransformationChange = onceFlag.consumed;
                        }
                    }
                }
                return Boolean.valueOf(isEndTransformationChange);
            }
        }
        return null;
    }
}
