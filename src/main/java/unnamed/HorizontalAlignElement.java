// ColumnScope.align(alignment)'s modifier as the UiComposer dialect builds it (the real element is Kotlin-internal).
package unnamed;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Modifier;

public final class HorizontalAlignElement extends WeightModifier {
    public HorizontalAlignElement(HorizontalAlignment alignment) {
        super(ColumnScopeInstance.INSTANCE.align(Modifier.Companion, alignment.real));
    }
}
