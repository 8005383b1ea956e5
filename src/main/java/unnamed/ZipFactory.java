/*
 * Builds a new object on each get from three providers, and id chooses which kind; the providers'
 * order fixes the cast each result gets.
 */
package unnamed;

import javax.inject.Provider;

/** Two merged Dagger factories with three inputs: the AI search repository (0) and the SyncWorker (1). */
public final class ZipFactory implements Supplier {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final int id;

    public ZipFactory(Provider first, Provider second, Provider third, int id) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.id = id;
    }

    @Override
    public final Object get() {
        // Id 1 builds the worker; any other id falls through to the search repository.
        if (this.id == 1) {
            return new SyncWorker((LicenseRepository) this.first.get(), (SyncPayloadHandler) this.second.get(), (ConfigHolder) this.third.get());
        }
        return new AiSearchRepository((SourceHolder2) this.first.get(), (SearchCache) this.second.get(), (FacetStore) this.third.get());
    }
}
