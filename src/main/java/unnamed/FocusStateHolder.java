// rememberLazyListState() on the real composer (UiComposer dialect).
package unnamed;

import androidx.compose.foundation.lazy.LazyListStateKt;

public final class FocusStateHolder {
    private FocusStateHolder() {
    }

    public static ListFocusState current(UiComposer composer) {
        ListFocusState state = new ListFocusState(LazyListStateKt.rememberLazyListState(0, 0, composer.real, 0, 3));
        composer.sync();
        return state;
    }
}
