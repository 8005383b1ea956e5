// rowMeasurePolicy(horizontalArrangement, verticalAlignment) on the real composer: create under the Composer dialect's name
// ProfileComposable uses (the arrangement's row form), measurePolicy under the UiComposer dialect's.
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;

public final class RowPolicies {
    private RowPolicies() {
    }

    public static RowPolicy create(SpacedArrangement arrangement, VerticalAlignment alignment, Composer composer, int changed) {
        return new RowPolicy(RowKt.rowMeasurePolicy(arrangement.horizontal, alignment.real, composer.real, changed));
    }

    public static RowMeasure measurePolicy(SpacedBy arrangement, VerticalAlignment alignment, UiComposer composer, int changed) {
        RowMeasure policy = new RowMeasure(RowKt.rowMeasurePolicy((Arrangement.Horizontal) arrangement.v, alignment.real, composer.real, changed));
        composer.sync();
        return policy;
    }
}
