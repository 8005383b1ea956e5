package unnamed;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Runs one of several fixed actions on the bound receiver, chosen by actionId. Each action casts
 * the receiver to its own type, so a receiver of the wrong type for the id fails with a
 * ClassCastException.
 */
public final class FocusActionRunnable extends BoundReference implements Clock2 {
    public final int actionId;

    /**
     * The last argument is the action id; all the others go unchanged to BoundReference.
     */
    public FocusActionRunnable(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2, i3);
        this.actionId = i4;
    }

    /**
     * Most cases return EmptyResult.INSTANCE. Case 0 returns a session wrapper or null, and case 2
     * returns whatever the host view resolves.
     */
    @Override
    public final Object execute() {
        int actionId = this.actionId;
        FocusStatus focusstate = FocusStatus.Inactive;
        EmptyResult unit = EmptyResult.INSTANCE;
        Object obj = this.receiver;
        switch (actionId) {
            case 0:
                View view = (View) obj;
                // The version checks keep calls to newer platform APIs off older devices. Below
                // API 29 this case always returns null.
                if (Build.VERSION.SDK_INT >= 30) {
                    ContentCaptureApi30.setContentCaptureMode(view, 1);
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentCaptureSession session = ContentCaptureApi29.getContentCaptureSession(view);
                    if (session != null) {
                        return new ContentCaptureSessionWrapper(session, view);
                    }
                }
                // Null is also returned when the view has no content capture session.
                return null;
            case 1:
                ComposeHostView hostView = (ComposeHostView) obj;
                // Focus is cleared only when the view itself or one of its descendants holds it.
                if (hostView.isFocused() || hostView.hasFocus()) {
                    hostView.clearFocus();
                }
                return unit;
            case 2:
                return ((ComposeHostView) obj).resolve();
            case 3:
                ChannelGuideViewModel channelGuideViewModel = (ChannelGuideViewModel) obj;
                // 1800000 ms is 30 minutes, so 10:47:12 becomes 10:30:00. The rounding works on
                // epoch millis, so in zones whose offset is not a whole half hour the boundaries
                // do not fall on local half hours.
                StateCell mutableState = channelGuideViewModel.windowStart;
                // Round the current time down to the start of its half hour.
                Long valueOf = Long.valueOf((((Number) channelGuideViewModel.clock.execute()).longValue() / 1800000) * 1800000);
                mutableState.getClass();
                mutableState.set(null, valueOf);
                // The value posted is the one read back from the cell, so the flow and the cell
                // agree.
                channelGuideViewModel.windowStartFlow.post(mutableState.getValue());
                return unit;
            case 4:
                ChannelGuideViewModel channelGuideViewModel2 = (ChannelGuideViewModel) obj;
                StateCell mutableState2 = channelGuideViewModel2.windowStart;
                long longValue = ((Number) channelGuideViewModel2.clock.execute()).longValue();
                // The default time zone decides which calendar day "today" is. If it is already
                // past 20:00, the window start lies earlier on the same day.
                TimeZone timeZone = TimeZone.getDefault();
                timeZone.getClass();
                // Move to 20:00:00.000 of the current day.
                Calendar calendar = Calendar.getInstance(timeZone);
                calendar.setTimeInMillis(longValue);
                // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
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
                // A missing refresh task is ignored.
                StoppableTask refreshTask = ((ChannelGuideViewModel) obj).refreshTask;
                if (refreshTask != null) {
                    refreshTask.stop(true);
                }
                return unit;
            case 6: {
                // The three passes must run in this order. The properties pass adds targets to
                // targetNodes. The event pass reads targetNodes to leave some updates to the
                // target pass. The target pass reads changedTargets, which the event pass fills.
                FocusInvalidator invalidator = (FocusInvalidator) obj;
                NodeSet eventNodes = invalidator.eventNodes;
                NodeSet changedTargets = invalidator.changedTargets;
                NodeSet targetNodes = invalidator.targetNodes;
                NodeSet propertiesNodes = invalidator.propertiesNodes;
                // Collect the focus targets at and below every invalidated properties node.
                Object[] objArr = propertiesNodes.elements;
                long[] jArr = propertiesNodes.metadata;
                // Groups 0 through length are scanned. With fewer than two metadata words, the set
                // is skipped.
                int length = jArr.length - 2;
                if (length >= 0) {
                    int i2 = 0;
                    while (true) {
                        long j = jArr[i2];
                        // Skip metadata groups without any occupied slot.
                        if (((((~j) << 7) & j) & 0x8080808080808080L) != -9187201950435737472L) {
                            // Eight slots are read in every group except the last, which gets
                            // seven. For example, with length 3, groups 0 to 2 read 8 slots and
                            // group 3 reads 7.
                            int i3 = 8 - ((~(i2 - length)) >>> 31);
                            for (int i4 = 0; i4 < i3; i4++) {
                                // A clear high bit in the low byte marks an occupied slot.
                                if ((255 & j) < 128) {
                                    // Group 2, slot 5 maps to element 21.
                                    PropertiesNode propertiesNode = (PropertiesNode) objArr[(i2 << 3) + i4];
                                    // Properties nodes that are no longer attached contribute
                                    // nothing.
                                    if (((TreeNode) propertiesNode).node.attached) {
                                        TreeNode owner = (TreeNode) propertiesNode;
                                        // The owner's own node chain is walked before its
                                        // descendants.
                                        TreeNode current = owner.node;
                                        NodeVector pending = null;
                                        while (current != null) {
                                            if (current instanceof TargetNode) {
                                                targetNodes.add((TargetNode) current);
                                            } else if ((current.kindMask & 1024) != 0 && (current instanceof DelegatingTreeNode)) {
                                                // Only delegates with the 1024 kind bit count. A
                                                // single match is followed directly without a stack.
                                                // Two or more matches are all queued in pending.
                                                TreeNode delegate = ((DelegatingTreeNode) current).delegate;
                                                int matches = 0;
                                                for (; delegate != null; delegate = delegate.child) {
                                                    if ((delegate.kindMask & 1024) != 0) {
                                                        if (++matches == 1) {
                                                            current = delegate;
                                                        } else {
                                                            if (pending == null) {
                                                                pending = new NodeVector(new TreeNode[16]);
                                                            }
                                                            if (current != null) {
                                                                pending.add(current);
                                                                current = null;
                                                            }
                                                            pending.add(delegate);
                                                        }
                                                    }
                                                }
                                                // After exactly one match, the walk continues into
                                                // that delegate. After zero or several, the next
                                                // queued node is taken.
                                                if (matches == 1) {
                                                    continue;
                                                }
                                            }
                                            current = NodeTraversal.popNext(pending);
                                        }
                                        TreeNode root = owner.node;
                                        if (!root.attached) {
                                            Checks.fail("visitChildren called on an unattached node");
                                            return null;
                                        }
                                        // Depth-first walk over the descendants, using an explicit
                                        // stack in place of recursion.
                                        NodeVector stack = new NodeVector(new TreeNode[16]);
                                        TreeNode firstChild = root.child;
                                        // When the root has no child in its chain, its children
                                        // are pushed instead.
                                        if (firstChild == null) {
                                            NodeTraversal.pushChildren(stack, root);
                                        } else {
                                            stack.add(firstChild);
                                        }
                                        while (stack.isNotEmpty()) {
                                            TreeNode next = (TreeNode) stack.removeAt(stack.size - 1);
                                            // A node whose chain holds nothing of kind 1024 is not
                                            // collected, but its children are still searched.
                                            if ((next.childKindMask & 1024) == 0) {
                                                NodeTraversal.pushChildren(stack, next);
                                                continue;
                                            }
                                            for (; next != null; next = next.child) {
                                                if ((next.kindMask & 1024) != 0) {
                                                    NodeVector nested = null;
                                                    while (next != null) {
                                                        if (next instanceof TargetNode) {
                                                            targetNodes.add((TargetNode) next);
                                                        } else if ((next.kindMask & 1024) != 0 && (next instanceof DelegatingTreeNode)) {
                                                            TreeNode delegate = ((DelegatingTreeNode) next).delegate;
                                                            int matches = 0;
                                                            for (; delegate != null; delegate = delegate.child) {
                                                                if ((delegate.kindMask & 1024) != 0) {
                                                                    if (++matches == 1) {
                                                                        next = delegate;
                                                                    } else {
                                                                        if (nested == null) {
                                                                            nested = new NodeVector(new TreeNode[16]);
                                                                        }
                                                                        if (next != null) {
                                                                            nested.add(next);
                                                                            next = null;
                                                                        }
                                                                        nested.add(delegate);
                                                                    }
                                                                }
                                                            }
                                                            if (matches == 1) {
                                                                continue;
                                                            }
                                                        }
                                                        next = NodeTraversal.popNext(nested);
                                                    }
                                                    // After the first matching node in a branch is
                                                    // handled, nothing below it is pushed. Targets
                                                    // nested under another focus node are not reached
                                                    // from here.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                j >>= 8;
                            }
                            if (i3 != 8) {
                                break;
                            }
                        }
                        if (i2 == length) {
                            break;
                        }
                        i2++;
                    }
                }
                // Each set is cleared right after its pass, so the checks at the end only see
                // nodes added later.
                propertiesNodes.clear();
                // Update every invalidated event node from the focus targets it owns.
                Object[] objArr2 = eventNodes.elements;
                long[] jArr2 = eventNodes.metadata;
                int length2 = jArr2.length - 2;
                if (length2 >= 0) {
                    int i7 = 0;
                    while (true) {
                        long j2 = jArr2[i7];
                        if (((((~j2) << 7) & j2) & 0x8080808080808080L) != -9187201950435737472L) {
                            int i8 = 8 - ((~(i7 - length2)) >>> 31);
                            for (int i9 = 0; i9 < i8; i9++) {
                                if ((255 & j2) < 128) {
                                    EventNode eventNode = (EventNode) objArr2[(i7 << 3) + i9];
                                    // An event node that is no longer attached is reset to
                                    // Inactive without walking its tree.
                                    if (!((TreeNode) eventNode).node.attached) {
                                        eventNode.onStateChanged(focusstate);
                                    } else {
                                        TreeNode owner = (TreeNode) eventNode;
                                        TreeNode current = owner.node;
                                        TargetNode lastTarget = null;
                                        NodeVector pending = null;
                                        // This is cleared when a reached target is also queued for
                                        // refresh. That target's dispatch then replaces this
                                        // direct update.
                                        boolean needsUpdate = true;
                                        boolean multipleTargets = false;
                                        while (current != null) {
                                            if (current instanceof TargetNode) {
                                                TargetNode target = (TargetNode) current;
                                                if (lastTarget != null) {
                                                    multipleTargets = true;
                                                }
                                                // Adding the target to changedTargets forces its
                                                // dispatch later, even if its status does not
                                                // change.
                                                if (targetNodes.contains(target)) {
                                                    changedTargets.add(target);
                                                    needsUpdate = false;
                                                }
                                                lastTarget = target;
                                            } else if ((current.kindMask & 1024) != 0 && (current instanceof DelegatingTreeNode)) {
                                                TreeNode delegate = ((DelegatingTreeNode) current).delegate;
                                                int matches = 0;
                                                for (; delegate != null; delegate = delegate.child) {
                                                    if ((delegate.kindMask & 1024) != 0) {
                                                        if (++matches == 1) {
                                                            current = delegate;
                                                        } else {
                                                            if (pending == null) {
                                                                pending = new NodeVector(new TreeNode[16]);
                                                            }
                                                            if (current != null) {
                                                                pending.add(current);
                                                                current = null;
                                                            }
                                                            pending.add(delegate);
                                                        }
                                                    }
                                                }
                                                if (matches == 1) {
                                                    continue;
                                                }
                                            }
                                            current = NodeTraversal.popNext(pending);
                                        }
                                        TreeNode root = owner.node;
                                        if (!root.attached) {
                                            Checks.fail("visitChildren called on an unattached node");
                                            return null;
                                        }
                                        NodeVector stack = new NodeVector(new TreeNode[16]);
                                        TreeNode firstChild = root.child;
                                        if (firstChild == null) {
                                            NodeTraversal.pushChildren(stack, root);
                                        } else {
                                            stack.add(firstChild);
                                        }
                                        while (stack.isNotEmpty()) {
                                            TreeNode next = (TreeNode) stack.removeAt(stack.size - 1);
                                            if ((next.childKindMask & 1024) == 0) {
                                                NodeTraversal.pushChildren(stack, next);
                                                continue;
                                            }
                                            for (; next != null; next = next.child) {
                                                if ((next.kindMask & 1024) != 0) {
                                                    NodeVector nested = null;
                                                    while (next != null) {
                                                        if (next instanceof TargetNode) {
                                                            TargetNode childTarget = (TargetNode) next;
                                                            if (lastTarget != null) {
                                                                multipleTargets = true;
                                                            }
                                                            if (targetNodes.contains(childTarget)) {
                                                                changedTargets.add(childTarget);
                                                                needsUpdate = false;
                                                            }
                                                            lastTarget = childTarget;
                                                        } else if ((next.kindMask & 1024) != 0 && (next instanceof DelegatingTreeNode)) {
                                                            TreeNode delegate = ((DelegatingTreeNode) next).delegate;
                                                            int matches = 0;
                                                            for (; delegate != null; delegate = delegate.child) {
                                                                if ((delegate.kindMask & 1024) != 0) {
                                                                    if (++matches == 1) {
                                                                        next = delegate;
                                                                    } else {
                                                                        if (nested == null) {
                                                                            nested = new NodeVector(new TreeNode[16]);
                                                                        }
                                                                        if (next != null) {
                                                                            nested.add(next);
                                                                            next = null;
                                                                        }
                                                                        nested.add(delegate);
                                                                    }
                                                                }
                                                            }
                                                            if (matches == 1) {
                                                                continue;
                                                            }
                                                        }
                                                        next = NodeTraversal.popNext(nested);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        if (needsUpdate) {
                                            // With more than one target, the state is computed
                                            // from all of them. With one target, its status is
                                            // used. With none, the state is Inactive.
                                            eventNode.onStateChanged(multipleTargets ? KtxHelpers.computeEventState(eventNode) : lastTarget != null ? lastTarget.getFocusStatus() : focusstate);
                                        }
                                    }
                                }
                                j2 >>= 8;
                            }
                            if (i8 != 8) {
                                break;
                            }
                        }
                        if (i7 == length2) {
                            break;
                        }
                        i7++;
                    }
                }
                eventNodes.clear();
                // Refresh every invalidated target and report the ones whose state changed.
                Object[] objArr3 = targetNodes.elements;
                long[] jArr3 = targetNodes.metadata;
                int length3 = jArr3.length - 2;
                if (length3 >= 0) {
                    int i12 = 0;
                    while (true) {
                        long j3 = jArr3[i12];
                        if (((((~j3) << 7) & j3) & 0x8080808080808080L) != -9187201950435737472L) {
                            int i13 = 8 - ((~(i12 - length3)) >>> 31);
                            for (int i14 = 0; i14 < i13; i14++) {
                                if ((255 & j3) < 128) {
                                    TargetNode targetNode = (TargetNode) objArr3[(i12 << 3) + i14];
                                    // Targets that have been detached are skipped without
                                    // dispatch.
                                    if (targetNode.attached) {
                                        FocusStatus previous = targetNode.getFocusStatus();
                                        targetNode.refresh();
                                        // A dispatch happens when refresh changed the status, or
                                        // when an event node handed its update to this target.
                                        if (previous != targetNode.getFocusStatus() || changedTargets.contains(targetNode)) {
                                            KtxHelpers.dispatchFocusEvent(targetNode);
                                        }
                                    }
                                }
                                j3 >>= 8;
                            }
                            if (i13 != 8) {
                                break;
                            }
                        }
                        if (i12 == length3) {
                            break;
                        }
                        i12++;
                    }
                }
                targetNodes.clear();
                changedTargets.clear();
                // The callback runs after all sets are cleared. Any node it or the dispatches
                // queue causes the checks below to fail.
                invalidator.onInvalidated.execute();
                if (propertiesNodes.isEmpty()) {
                    if (eventNodes.isEmpty()) {
                        if (!targetNodes.isEmpty()) {
                            Failures.illegalState("Unprocessed FocusTarget nodes");
                            throw null;
                        }
                        return unit;
                    }
                    Failures.illegalState("Unprocessed FocusEvent nodes");
                    throw null;
                }
                Failures.illegalState("Unprocessed FocusProperties nodes");
                throw null;
            }
            case 7:
                androidx.compose.ui.focus.b bVar = (androidx.compose.ui.focus.b) obj;
                // This runs only while f reports Inactive.
                if (bVar.f.getFocusStatus() == focusstate) {
                    bVar.c.execute();
                }
                return unit;
            case 8:
                ChannelHomeRepository channelHomeRepository = (ChannelHomeRepository) obj;
                channelHomeRepository.getClass();
                // The repository's work is started on its own scope, and this call does not wait
                // for it.
                CoroutineLauncher.launch(KtxHelpers.scopeOf(channelHomeRepository), null, null, new DbTaskCoroutine(channelHomeRepository, null, 8), 3);
                return unit;
            case 9:
                ((ResettableState) obj).reset();
                return unit;
            // Same action as case 9 under another id.
            case 10:
                ((ResettableState) obj).reset();
                return unit;
            case 11:
                ((ToggleState) obj).flag.setValue(Boolean.TRUE);
                return unit;
            case 12:
                ((ToggleState) obj).flag.setValue(Boolean.FALSE);
                return unit;
            // Same action as case 12 under another id.
            case 13:
                ((ToggleState) obj).flag.setValue(Boolean.FALSE);
                return unit;
            case 14:
                ((PlaybackController) obj).handleStopAction();
                return unit;
            case 15:
                PlaybackViewModel playbackViewModel = ((PlaybackController) obj).viewModel;
                playbackViewModel.getClass();
                playbackViewModel.seek(SeekDirection.REWIND);
                return unit;
            case 16:
                ((PlaybackController) obj).togglePause();
                return unit;
            case 17:
                PlaybackViewModel playbackViewModel2 = ((PlaybackController) obj).viewModel;
                playbackViewModel2.getClass();
                playbackViewModel2.seek(SeekDirection.FORWARD);
                return unit;
            case 18:
                ((PlaybackController) obj).handleCurrentItem();
                return unit;
            case 19:
                PlaybackController playbackController = (PlaybackController) obj;
                // Nothing is launched when there is no live item.
                PlaybackItem liveItem = playbackController.viewModel.getLiveItem();
                if (liveItem != null) {
                    CoroutineLauncher.launch(KtxHelpers.scopeOf(playbackController), null, null, new ControllerTask(playbackController, liveItem, null, 19), 3);
                }
                return unit;
            case 20:
                PlaybackViewModel playbackViewModel3 = ((PlaybackController) obj).viewModel;
                // The retry count is reset before the state is rewritten and the item reloaded.
                playbackViewModel3.retryCount = 0;
                StateCell mutableState3 = playbackViewModel3.playerStateFlow;
                Object value3;
                // Retries until the copy is applied to an unchanged value, so concurrent updates
                // are not overwritten.
                do {
                    value3 = mutableState3.getValue();
                } while (!mutableState3.compareAndSet(value3, PlayerUiState.copy$default((PlayerUiState) value3, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0f, null, null, false, 0, 0, false, null, 0, null, false, 0, false, false, null, null, null, false, false, null, false, -257, 31)));
                // The load runs only after the new UI state is in place.
                playbackViewModel3.loadCurrentItem();
                return unit;
            case 21:
                ((PlaybackController) obj).clearDialog();
                return unit;
            case 22:
                PlaybackViewModel playbackViewModel4 = ((PlaybackController) obj).viewModel;
                PlaybackEngineImpl engine = (PlaybackEngineImpl) ((PlaybackEngine) playbackViewModel4.playerFlow.getValue());
                engine.seekToPosition(0);
                engine.setPlaying(true);
                PlaybackItem currentItem = playbackViewModel4.currentItem;
                if (currentItem != null) {
                    String str = playbackViewModel4.itemKey;
                    // An empty item key counts as absent, and no task is launched for it.
                    if (str.length() <= 0) {
                        str = null;
                    }
                    if (str != null) {
                        CoroutineLauncher.launch(playbackViewModel4.scope, null, null, new ViewModelTask(playbackViewModel4, str, currentItem, null, 0), 3);
                    }
                }
                // Any pending request is dropped and a running retry job is cancelled before the
                // state is updated.
                playbackViewModel4.pendingRequest = null;
                CancellableTask retryJob = playbackViewModel4.retryJob;
                if (retryJob != null) {
                    retryJob.cancel(null);
                }
                StateCell mutableState4 = playbackViewModel4.playerStateFlow;
                Object value2;
                do {
                    value2 = mutableState4.getValue();
                } while (!mutableState4.compareAndSet(value2, PlayerUiState.copy$default((PlayerUiState) value2, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0f, null, null, false, 0, 0, false, null, 0, null, false, 0, false, false, null, null, null, false, false, null, false, 199753727, 31)));
                return unit;
            case 23:
                ((PlaybackController) obj).viewModel.resetPlaybackState();
                return unit;
            case 24:
                ((PlaybackController) obj).resetUiState();
                return unit;
            case 25:
                // Like case 22, but playback is not started, the task runs in mode 1 instead of 0,
                // and the pending request and retry job are left alone.
                PlaybackViewModel playbackViewModel5 = ((PlaybackController) obj).viewModel;
                ((PlaybackEngineImpl) ((PlaybackEngine) playbackViewModel5.playerFlow.getValue())).seekToPosition(0);
                PlaybackItem currentItem2 = playbackViewModel5.currentItem;
                if (currentItem2 != null) {
                    String str2 = playbackViewModel5.itemKey;
                    if (str2.length() <= 0) {
                        str2 = null;
                    }
                    if (str2 != null) {
                        CoroutineLauncher.launch(playbackViewModel5.scope, null, null, new ViewModelTask(playbackViewModel5, str2, currentItem2, null, 1), 3);
                    }
                }
                StateCell mutableState5 = playbackViewModel5.playerStateFlow;
                Object value;
                do {
                    value = mutableState5.getValue();
                } while (!mutableState5.compareAndSet(value, PlayerUiState.copy$default((PlayerUiState) value, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, 0.0f, null, null, false, 0, 0, false, null, 0, null, false, 0, false, false, null, null, null, false, false, null, false, -131073, 31)));
                return unit;
            case 26:
                ((ResultHolder) obj).result.post(null);
                return unit;
            case 27:
                ClosableSession._access$onClosed((ClosableSession) obj);
                return unit;
            case 28:
                ((ChannelViewModel) obj).reload();
                return unit;
            // Same as case 28. Any id above 28 also lands here.
            default:
                ((ChannelViewModel) obj).reload();
                return unit;
        }
    }
}
