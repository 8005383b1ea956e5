/*
 * A composable restart lambda that captures the arguments of a LicenseCodeField call. When invoked
 * with a composer and an Integer, it re-runs LicenseCodeField with the same captured values and
 * returns Unit. The Integer is only checked for null and is otherwise unused.
 */
package unnamed;

import kotlin.Unit;

import unnamed.functions.Function2;

public final class ProcessingAction implements Function2 {
    public final boolean enabled;
    public final Theme theme;
    public final String title;
    public final Dispatcher2 onAction;
    public final Clock2 onDismiss;
    public final boolean dismissable;
    public final int flags;
    public final int changed;

    public ProcessingAction(boolean enabled, Theme theme, String title, Dispatcher2 onAction, Clock2 onDismiss, boolean dismissable, int flags, int changed) {
        this.enabled = enabled;
        this.theme = theme;
        this.title = title;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.dismissable = dismissable;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer c = (Composer) composer;
        ((Integer) obj).getClass();
        // Bit 0 is always set on the flags before updateChangedFlags normalises them. The second
        // flag word, changed, is passed through as is.
        int i = RecomposeScope.updateChangedFlags(flags | 1);
        ComposeScreens.LicenseCodeField(enabled, theme, title, onAction, onDismiss, dismissable, c, i, changed);
        return Unit.INSTANCE;
    }
}
