/*
 * Builds one binding per call from a single upstream provider. get reads the input provider once,
 * then id picks what to return: a new store or repository wrapped around the value, a DAO taken
 * from the database and passed through ProvisionChecks.checkProvided, or the value itself, only
 * cast. Nothing is cached, so every get reads the input again and builds a fresh wrapper. An id
 * with no case throws IllegalStateException after the input has already been read.
 */
package unnamed;

import androidx.datastore.core.DataStore;

import com.welrevio.core.database.FacetDao;
import com.welrevio.core.database.SearchDao;
import com.welrevio.core.database.UpIpDatabase;
import com.welrevio.data.repository.M3uImporter;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Merged Dagger factories with one input: the DAOs read from the database, and the bindings built
 * from one other binding. id picks which; nothing is kept between calls.
 */
public final class ValueFactory implements Supplier {
    /**
     * The upstream provider. Each case casts its product to the type that case expects, so a
     * provider of another type fails with a ClassCastException.
     */
    public final Provider input;
    /**
     * Fixed at construction; the only thing that selects the switch case.
     */
    public final int id;

    public ValueFactory(Provider input, int id) {
        this.input = input;
        this.id = id;
    }

    @Override
    public final Object get() {
        // The input is read before the switch, so even an id that ends in the exception has
        // already called the upstream provider's get.
        Object value = this.input.get();
        switch (this.id) {
            case 1:
                return new FacetStore((FacetDao) value);
            case 2:
                return new SourceHolder2((LicenseRepository) value);
            case 3:
                return new SearchCache((SearchDao) value);
            case 4:
                // The DAO cases all follow this pattern: call one accessor on the database and
                // hand its result to checkProvided before returning it.
                return ProvisionChecks.checkProvided(((UpIpDatabase) value).ftsTriggerBackupDao());
            case 5:
                return ProvisionChecks.checkProvided(((UpIpDatabase) value).channelDao());
            case 6:
                // Returns the input unchanged, only cast, so this binding hands on the very object
                // the other binding produced.
                return (ProfileRepository2) value;
            case 8:
                return new PreferenceKeys((DataStore) value);
            case 9:
                return ProvisionChecks.checkProvided(((UpIpDatabase) value).enrichmentDao());
            case 10:
                return new RemoteSource((LicenseRepository) value);
            case 11:
                return ProvisionChecks.checkProvided(((UpIpDatabase) value).epgDao());
            case 15:
                return ProvisionChecks.checkProvided(((UpIpDatabase) value).facetDao());
            case 16:
                return ProvisionChecks.checkProvided(((UpIpDatabase) value).favoriteDao());
            case 20:
                return new M3uImporter((OkHttpClient) value);
            case 22:
                return new PreferenceKeys2((DataStore) value);
            case 23:
                return ProvisionChecks.checkProvided(((UpIpDatabase) value).profileDao());
            case 25:
                return ProvisionChecks.checkProvided(((UpIpDatabase) value).progressDao());
            case 27:
                return ProvisionChecks.checkProvided(((UpIpDatabase) value).recordingDao());
            case 29:
                return ProvisionChecks.checkProvided(((UpIpDatabase) value).recordingRuleDao());
            default:
                // 7 (DatabaseStore), 12, 18, 28 (the settings
                // DataStore), 13, 17 (WorkManager), 14 (ValueFactory 20), 19 (PlaybackViewModel),
                // 21, 24 (ProfileRepository2), 26 (RecordingController): their products and their
                // users are not in the build yet.
                throw new IllegalStateException("ValueFactory " + this.id + ": its product is not in the build");
        }
    }
}
