package unnamed;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * Two merged Dagger factories. Kind 1 is the root binding, the application context, taken from
 * the module (Hilt's ApplicationContextModule); kind 0 builds from the SearchDao binding held in
 * the same field.
 */
public final class ContextFactory implements Supplier {
    public final int kind;
    public final Object module;

    public ContextFactory(int kind, Object module) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext((ApplicationContextModule) this.module);
                return ProvisionChecks.checkProvided(context);
            default:
                throw new IllegalStateException("ContextFactory 0 (providerU0, from the SearchDao): its product is not in the build");
        }
    }
}
