// Under the UiComposer dialect's names: the view-model factory for an owner (the activity's Hilt factory, as
// hilt-navigation-compose does for a navigation entry), and a modifier handed to a button.
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static ModelFactory createViewModelFactory(ModelStoreOwner owner, UiComposer composer) {
        Context context = composer.real.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        while (context instanceof ContextWrapper && !(context instanceof ComponentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        Object source = context instanceof ComponentActivity ? context : owner.v;
        return new ModelFactory(((HasDefaultViewModelProviderFactory) source).getDefaultViewModelProviderFactory());
    }

    /** The modifier as a button takes it: Modifier.then of the companion, the same modifier. */
    public static WeightModifier asLayoutModifier(WeightModifier modifier) {
        return new WeightModifier(androidx.compose.ui.Modifier.Companion.then(modifier.real));
    }

    /** ComparisonsKt.compareBy(selectors): by the first selector's value, then the next. */
    @SuppressWarnings("unchecked")
    public static java.util.Comparator<Object> comparatorOf(Dispatcher2[] selectors) {
        return kotlin.comparisons.ComparisonsKt.compareBy((kotlin.jvm.functions.Function1<Object, Comparable<?>>[]) (Object[]) selectors);
    }
}
