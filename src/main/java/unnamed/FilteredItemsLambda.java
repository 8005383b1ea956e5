/*
 * Chooses a transition effect by delegating to one of two stored dispatchers. Kind 0 reads the
 * transition's initial NodeHolder and returns an EnterEffect. Any other kind reads the target
 * holder and returns an ExitEffect. Both follow the same rule: the fallback branch runs only when
 * state.enabled is false and scrollState is not set; otherwise the primary branch runs. The
 * holder's node must be a ContainerNode, or the cast throws.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredItemsLambda extends LambdaBase implements Dispatcher2 {
    public final int kind;
    public final Dispatcher2 primaryBranch;
    public final Dispatcher2 fallbackBranch;
    public final ObservableState scrollState;
    public final ToggleHolder state;

    /**
     * Arguments are stored under different names: onFocusEnter becomes primaryBranch, onFocusExit
     * becomes fallbackBranch, focusableElementsInParent becomes state, and isEnabledParent becomes
     * scrollState.
     */
    public FilteredItemsLambda(ToggleHolder focusableElementsInParent, Dispatcher2 onFocusEnter, Dispatcher2 onFocusExit, ObservableState isEnabledParent, int i) {
        super(1);
        this.kind = i;
        this.state = focusableElementsInParent;
        this.primaryBranch = onFocusEnter;
        this.fallbackBranch = onFocusExit;
        this.scrollState = isEnabledParent;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                TransitionScope $this$element = (TransitionScope) obj;
                NodeFilter filter = NodeFilter.DEFAULT;
                ChildNode node = ((NodeHolder) $this$element.getInitial()).node;
                // This throws NullPointerException at once if the initial holder carries no node.
                node.getClass();
                ContainerNode container = (ContainerNode) node;
                EnterEffect effect;
                // The value is unboxed, so a null enabled value would throw. Example: enabled
                // false with scrollState unset runs the fallback; enabled true runs the primary,
                // whatever scrollState is.
                if (!(Boolean) this.state.enabled.getValue() && !RuntimeHelpers.isSet(this.scrollState)) {
                    int type = ChildNode.TYPE;
                    // Walks the matching children; the chosen branch does not depend on them
                    for (Iterator it = Sequences.filter(container, filter).iterator(); it.hasNext();) {
                        ChildNode child = (ChildNode) it.next();
                    }
                    effect = (EnterEffect) this.fallbackBranch.invoke($this$element);
                } else {
                    int type = ChildNode.TYPE;
                    for (Iterator it = Sequences.filter(container, filter).iterator(); it.hasNext();) {
                        ChildNode child = (ChildNode) it.next();
                    }
                    effect = (EnterEffect) this.primaryBranch.invoke($this$element);
                }
                return effect;
            }
            default: {
                TransitionScope $this$element2 = (TransitionScope) obj;
                NodeFilter filter2 = NodeFilter.DEFAULT;
                // Exit transitions inspect the target holder, where entry uses the initial one.
                ChildNode node2 = ((NodeHolder) $this$element2.getTarget()).node;
                node2.getClass();
                ContainerNode container2 = (ContainerNode) node2;
                ExitEffect effect2;
                // This applies the same selection rule as kind 0, with the result cast to
                // ExitEffect instead.
                if (!(Boolean) this.state.enabled.getValue() && !RuntimeHelpers.isSet(this.scrollState)) {
                    int type = ChildNode.TYPE;
                    for (Iterator it2 = Sequences.filter(container2, filter2).iterator(); it2.hasNext();) {
                        ChildNode child = (ChildNode) it2.next();
                    }
                    effect2 = (ExitEffect) this.fallbackBranch.invoke($this$element2);
                } else {
                    int type = ChildNode.TYPE;
                    for (Iterator it2 = Sequences.filter(container2, filter2).iterator(); it2.hasNext();) {
                        ChildNode child = (ChildNode) it2.next();
                    }
                    effect2 = (ExitEffect) this.primaryBranch.invoke($this$element2);
                }
                return effect2;
            }
        }
    }
}
