// The R8 name of BoxScopeInstance as the UiComposer dialect calls it (a = the instance, a(modifier, alignment) = align);
// the served foundation-layout has no class of this name, and BoxScopeInstance is Kotlin-internal.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;

import unnamed.WeightModifier;

public final class b {
    public static final b a = new b();

    private b() {
    }

    public WeightModifier a(WeightModifier modifier, Alignment alignment) {
        return new WeightModifier(BoxScopeInstance.INSTANCE.align(modifier.real, alignment));
    }
}
