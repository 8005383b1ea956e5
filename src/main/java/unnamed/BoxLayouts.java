// Box's measure policy (BoxKt.maybeCachedBoxMeasurePolicy) under the UiComposer dialect's name.
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;

public final class BoxLayouts {
    private BoxLayouts() {
    }

    public static BoxMeasure boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
        return new BoxMeasure(BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints));
    }
}
