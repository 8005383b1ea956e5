/*
 * Captures every argument of a SharedHelpers.selectionList call so the call can be replayed later.
 * invoke treats its first argument as the Composer, ignores the second, and calls selectionList
 * again with the stored values and flags. The first flag word has bit 0 forced on, then both words
 * pass through SharedHelpers.updateChangedFlags. The result is always Unit.INSTANCE.
 */
package unnamed;

import java.util.List;

public final class ComposableInvoker implements SuspendFunction2 {
    public final List items;
    public final Object selectedKey;
    public final boolean enabled;
    public final Dispatcher2 startContent;
    public final Clock2 startAction;
    public final Dispatcher2 endContent;
    public final SuspendFunction3 endAction;
    public final Clock2 trailingAction;
    public final Dispatcher2 interactionSource;
    public final Dispatcher2 colors;
    public final Dispatcher2 shapeProvider;
    public final Clock2 contentPadding;
    /**
     * These are the raw flag words from the original call. They are passed through
     * updateChangedFlags on every invoke rather than used directly.
     */
    public final int changed;
    public final int changed1;

    public ComposableInvoker(List list, Object obj, boolean z, Dispatcher2 startContent, Clock2 startAction, Dispatcher2 endContent, SuspendFunction3 endAction, Clock2 trailingAction, Dispatcher2 interactionSource, Dispatcher2 colors, Dispatcher2 shapeProvider, Clock2 contentPadding, int i, int i2) {
        this.items = list;
        this.selectedKey = obj;
        this.enabled = z;
        this.startContent = startContent;
        this.startAction = startAction;
        this.endContent = endContent;
        this.endAction = endAction;
        this.trailingAction = trailingAction;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.shapeProvider = shapeProvider;
        this.contentPadding = contentPadding;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first word gets bit 0 forced on; changed1 goes through with its bits as stored.
        int flags = SharedHelpers.updateChangedFlags(this.changed | 1);
        int flags1 = SharedHelpers.updateChangedFlags(this.changed1);
        SharedHelpers.selectionList(this.items, this.selectedKey, this.enabled, this.startContent, this.startAction, this.endContent, this.endAction, this.trailingAction, this.interactionSource, this.colors, this.shapeProvider, this.contentPadding, composer, flags, flags1);
        return Unit.INSTANCE;
    }
}
