// Compose's FocusStateImpl as FocusActionRunnable holds it (Inactive: neither the node nor one below it has focus);
// Java reaches the Kotlin-internal enum.
package unnamed;

import androidx.compose.ui.focus.FocusStateImpl;

public final class FocusStatus {
    public static final FocusStatus Inactive = new FocusStatus(FocusStateImpl.Inactive);

    public final FocusStateImpl real;

    private FocusStatus(FocusStateImpl real) {
        this.real = real;
    }
}
