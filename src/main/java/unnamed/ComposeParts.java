// Row-scope and content parts under the Composer dialect's names: weight(modifier) = RowScope's weight(1f) (the rows
// ProfileComposable builds node by node have no scope object, so the library's RowScope instance gives it);
// iconContent = the kind-2 button's content.
package unnamed;

import androidx.compose.foundation.layout.RowScopeInstance;

public final class ComposeParts {
    private ComposeParts() {
    }

    public static WeightModifier weight(Object modifier) {
        return new WeightModifier(RowScopeInstance.INSTANCE.weight(x92.of(modifier), 1.0F, true));
    }

    public static final Object iconContent = ProfileWidgetsKt.getActionIcon();
}
