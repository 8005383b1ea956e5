/*
 * Builds a SourceRepository on request. The constructor only stores the seven providers. Each
 * get() call asks every provider for its instance, casts it to the type the repository constructor
 * takes, and passes them in the constructor's order.
 */
package unnamed;

import com.welrevio.core.database.ChannelDao;
import com.welrevio.core.database.EnrichmentDao;
import com.welrevio.core.database.ProfileDao;
import com.welrevio.core.database.SourceDao;
import com.welrevio.core.database.VodCacheDao;

import javax.inject.Provider;

/** Dagger's factory of the SourceRepository, from its seven inputs. */
public final class MultiFactory implements Supplier {
    public final Provider sourceDao;
    public final Provider channelDao;
    public final Provider remoteSource;
    public final Provider vodCacheDao;
    public final Provider enrichmentDao;
    public final Provider profileDao;
    /**
     * This provider supplies the FacetBackfiller argument of the repository.
     */
    public final Provider cacheCleaner;

    /**
     * No provider is called here, so no dependency is resolved until get().
     */
    public MultiFactory(Provider sourceDao, Provider channelDao, Provider remoteSource, Provider vodCacheDao,
            Provider enrichmentDao, Provider profileDao, Provider cacheCleaner) {
        this.sourceDao = sourceDao;
        this.channelDao = channelDao;
        this.remoteSource = remoteSource;
        this.vodCacheDao = vodCacheDao;
        this.enrichmentDao = enrichmentDao;
        this.profileDao = profileDao;
        this.cacheCleaner = cacheCleaner;
    }

    @Override
    public final Object get() {
        // Each call builds a new repository. A provider whose instance has the wrong type fails
        // here with ClassCastException, not at construction.
        return new SourceRepository((SourceDao) sourceDao.get(), (ChannelDao) channelDao.get(), (RemoteSourceClient) remoteSource.get(),
                (VodCacheDao) vodCacheDao.get(), (EnrichmentDao) enrichmentDao.get(), (ProfileDao) profileDao.get(),
                (FacetBackfiller) cacheCleaner.get());
    }
}
