// Left out of the build: the second part of FocusActionRunnable's case 6 (Compose ui's FocusInvalidationManager: the event
// and target passes and the final checks), cut verbatim from it; its first part (the properties pass) is in
// FocusActionRunnableLibrary.java. It reads Compose ui internals that no served package exposes.
package unnamed;

final class FocusInvalidationPasses {
    final Object execute(FocusInvalidator invalidator, NodeSet eventNodes, NodeSet changedTargets, NodeSet targetNodes,
            NodeSet propertiesNodes, FocusStatus focusstate, Object unit) {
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
}
