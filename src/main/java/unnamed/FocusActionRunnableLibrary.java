// Left out of the build: the library cases of FocusActionRunnable (a merged Function0), cut verbatim from it: Compose ui's
// content capture and host-view focus (0-2), its FocusInvalidationManager pass (6), a focus callback (7), a result post (26)
// and a session's close (27). They read Compose ui internals that no served package exposes.
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

final class FocusActionRunnableLibrary {
    final Object execute(int actionId, Object obj, FocusStatus focusstate, EmptyResult unit) {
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
            case 26:
                ((ResultHolder) obj).result.post(null);
                return unit;
            case 27:
                ClosableSession._access$onClosed((ClosableSession) obj);
                return unit;
        }
        return null;
    }
}
