/*
 * Supplies one of two injected objects, building a new instance on each get call. Kind 0 builds a
 * RecordingController from the application context and a RecordingDao. Any other kind builds a
 * FacetBackfiller from a FacetDao and a DataStore. For kind 0, upstream must be a ContextFactory;
 * for other kinds it must be a ValueFactory, and source must yield the matching type.
 */
package unnamed;

import com.welrevio.core.database.FacetDao;
import com.welrevio.core.database.RecordingDao;

import androidx.datastore.core.DataStore;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import javax.inject.Provider;

public final class RepositoryProvider implements Supplier {
    public final int kind;
    public final Supplier upstream;
    public final Provider source;

    public RepositoryProvider(Supplier arg0, Provider selector, int i) {
        this.kind = i;
        this.upstream = arg0;
        this.source = selector;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The context comes from the ApplicationContextModule held by the ContextFactory,
                // through the module's static provider.
                return new RecordingController(ApplicationContextModule_ProvideContextFactory.provideContext((ApplicationContextModule) ((ContextFactory) this.upstream).module), (RecordingDao) this.source.get());
            default:
                // The DAO is fetched through upstream each time, not cached.
                return new FacetBackfiller((FacetDao) ((ValueFactory) this.upstream).get(), (DataStore) this.source.get());
        }
    }
}
