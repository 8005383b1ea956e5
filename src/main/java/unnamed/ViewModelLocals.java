// LocalViewModelStoreOwner.current under the UiComposer dialect's name; null without an owner.
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

public final class ViewModelLocals {
    private ViewModelLocals() {
    }

    /**
     * Reads the local with changed bits 0, then calls sync so the wrapper keeps step with the real
     * composer.
     */
    public static ModelStoreOwner current(UiComposer composer) {
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer.real, 0);
        composer.sync();
        if (owner == null) {
            return null;
        }
        // Owners that carry default creation extras become DefaultsOwner, so getDefaultExtras can
        // read them; any other owner becomes a plain ModelStoreOwner.
        return owner instanceof HasDefaultViewModelProviderFactory ? new DefaultsOwner(owner) : new ModelStoreOwner(owner);
    }
}
