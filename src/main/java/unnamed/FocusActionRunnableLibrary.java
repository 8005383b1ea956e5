// Left out of the build: the library cases of FocusActionRunnable (a merged Function0), cut verbatim from it: Compose ui's
// content capture and host-view focus (0-2), its FocusInvalidationManager pass (6), a focus callback (7) and a session's
// close (27). They read Compose ui internals that no served package exposes.
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

/**
 * Runs one of several focus and content-capture actions, chosen by actionId, on an obj whose type
 * that id fixes, and returns the shared unit for side-effect actions. Case 0 prepares a view for
 * content capture and wraps its session, cases 1 and 2 clear or resolve a host view's focus, case
 * 6 gathers focus targets from an invalidator's properties nodes and then empties that set, case 7
 * fires a focus callback on a status match, and case 27 closes a session. An id with no case
 * returns null.
 */
final class FocusActionRunnableLibrary {
    /**
     * The cast in each case must match its id: passing a different object type throws
     * ClassCastException instead of being ignored.
     */
    final Object execute(int actionId, Object obj, FocusStatus focusstate, EmptyResult unit) {
        switch (actionId) {
            case 0:
                View view = (View) obj;
                // Each version check guards a call that exists only from that API level on, so
                // below 29 this case does nothing and returns null.
                if (Build.VERSION.SDK_INT >= 30) {
                    ContentCaptureApi30.setContentCaptureMode(view, 1);
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    // A wrapper is returned only when the view has a session; without one the case
                    // falls through to null.
                    ContentCaptureSession session = ContentCaptureApi29.getContentCaptureSession(view);
                    if (session != null) {
                        return new ContentCaptureSessionWrapper(session, view);
                    }
                }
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
                FocusInvalidator invalidator = (FocusInvalidator) obj;
                NodeSet eventNodes = invalidator.eventNodes;
                NodeSet changedTargets = invalidator.changedTargets;
                NodeSet targetNodes = invalidator.targetNodes;
                NodeSet propertiesNodes = invalidator.propertiesNodes;
                // Collect the focus targets at and below every invalidated properties node.
                Object[] objArr = propertiesNodes.elements;
                long[] jArr = propertiesNodes.metadata;
                // The metadata words are scanned from index 0 through length inclusive, each word
                // holding one byte per slot for eight slots.
                int length = jArr.length - 2;
                if (length >= 0) {
                    int i2 = 0;
                    while (true) {
                        long j = jArr[i2];
                        // Skip metadata groups without any occupied slot.
                        if (((((~j) << 7) & j) & 0x8080808080808080L) != -9187201950435737472L) {
                            // Every group before the last scans all 8 slots; the last scans 7,
                            // because (~(i2 - length)) >>> 31 is 1 only when i2 equals length:
                            // with length 3, groups 0 to 2 give 8 and group 3 gives 7.
                            int i3 = 8 - ((~(i2 - length)) >>> 31);
                            for (int i4 = 0; i4 < i3; i4++) {
                                // A low byte below 128 marks an occupied slot; the shift at the
                                // end of the loop moves the next slot's byte into place.
                                if ((255 & j) < 128) {
                                    // The element index is the group times 8 plus the slot, so
                                    // group 2, slot 5 reads element 21.
                                    PropertiesNode propertiesNode = (PropertiesNode) objArr[(i2 << 3) + i4];
                                    // Detached nodes are skipped, so they add no targets.
                                    if (((TreeNode) propertiesNode).node.attached) {
                                        TreeNode owner = (TreeNode) propertiesNode;
                                        TreeNode current = owner.node;
                                        NodeVector pending = null;
                                        // The first phase examines the node itself: a TargetNode
                                        // is collected, and a delegating node whose kind mask has
                                        // bit 1024 has its delegate chain searched; the first
                                        // matching delegate becomes current, and any further
                                        // matches go to pending to be handled one at a time.
                                        while (current != null) {
                                            if (current instanceof TargetNode) {
                                                targetNodes.add((TargetNode) current);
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
                                                // With exactly one match the walk goes straight on
                                                // into that delegate; otherwise the next node comes
                                                // from pending, and a null result ends the walk.
                                                if (matches == 1) {
                                                    continue;
                                                }
                                            }
                                            current = NodeTraversal.popNext(pending);
                                        }
                                        // The second phase walks the node's descendants and stops
                                        // with a failure if the root has become detached.
                                        TreeNode root = owner.node;
                                        if (!root.attached) {
                                            Checks.fail("visitChildren called on an unattached node");
                                            return null;
                                        }
                                        // The stack drives a depth-first walk, seeded with the
                                        // root's direct child, or with its children when it has
                                        // none.
                                        NodeVector stack = new NodeVector(new TreeNode[16]);
                                        TreeNode firstChild = root.child;
                                        if (firstChild == null) {
                                            NodeTraversal.pushChildren(stack, root);
                                        } else {
                                            stack.add(firstChild);
                                        }
                                        while (stack.isNotEmpty()) {
                                            TreeNode next = (TreeNode) stack.removeAt(stack.size - 1);
                                            // When nothing below this node carries bit 1024 in its
                                            // child mask, its children are pushed and its own
                                            // chain is not scanned.
                                            if ((next.childKindMask & 1024) == 0) {
                                                NodeTraversal.pushChildren(stack, next);
                                                continue;
                                            }
                                            // The walk follows the child chain to its first node
                                            // with the bit, collects from it as in the first
                                            // phase, and then breaks, so nodes further down that
                                            // chain are not visited from here.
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
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                j >>= 8;
                            }
                            // A group with fewer than 8 slots is the last one, so the scan ends
                            // after it.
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
                // The set is emptied after the pass, so the next invalidation starts from no
                // pending properties nodes.
                propertiesNodes.clear();
                // (The event and target passes are in FocusInvalidationPasses.java.)
                return unit;
            }
            case 7:
                androidx.compose.ui.focus.b bVar = (androidx.compose.ui.focus.b) obj;
                // The callback runs only when the current focus status equals the status passed
                // in; otherwise nothing happens.
                if (bVar.f.getFocusStatus() == focusstate) {
                    bVar.c.execute();
                }
                return unit;
            case 27:
                // Closing is handed to the session's own onClosed access method.
                ClosableSession._access$onClosed((ClosableSession) obj);
                return unit;
        }
        return null;
    }
}
