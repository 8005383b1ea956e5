// columnMeasurePolicy(verticalArrangement, horizontalAlignment) on the real composer (UiComposer dialect).
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;

public final class ColumnPolicies {
    private ColumnPolicies() {
    }

    public static ColumnMeasure measurePolicy(SpacedBy arrangement, HorizontalAlignment alignment, UiComposer composer, int changed) {
        // The library builds the policy from the wrapped arrangement (cast to
        // Arrangement.Vertical), the real alignment and composer, and the caller's changed bits;
        // the wrapper composer is synced only after that call returns, in the same order
        // ChannelPreview keeps.
        ColumnMeasure policy = new ColumnMeasure(ColumnKt.columnMeasurePolicy((Arrangement.Vertical) arrangement.v, alignment.real, composer.real, changed));
        composer.sync();
        return policy;
    }
}
