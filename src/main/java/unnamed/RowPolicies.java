// rowMeasurePolicy under the Composer dialect's name ProfileComposable uses: the arrangement's row form.
package unnamed;

import androidx.compose.foundation.layout.RowKt;

public final class RowPolicies {
    private RowPolicies() {
    }

    public static RowPolicy create(SpacedArrangement arrangement, VerticalAlignment alignment, Composer composer, int changed) {
        return new RowPolicy(RowKt.rowMeasurePolicy(arrangement.horizontal, alignment.real, composer.real, changed));
    }
}
