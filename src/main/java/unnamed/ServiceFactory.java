/*
 * Supplies one of many dependency objects, chosen by providerId, from whatever the wrapped
 * Provider yields. Each get call fetches a value from the delegate again and, depending on the id,
 * returns it unchanged, wraps it in a new repository, service or view model, or asks a database
 * for one of its DAOs. The delegate must yield the type the id expects, or the cast throws
 * ClassCastException.
 */
package unnamed;

import com.welrevio.core.database.ProgressDao;
import com.welrevio.core.database.SearchDao;
import com.welrevio.core.database.SourceDao;
import com.welrevio.core.database.SyncDao;
import com.welrevio.core.database.UpIpDatabase;
import com.welrevio.core.database.VodCacheDao;
import com.welrevio.core.database.WatchStatDao;

import androidx.datastore.core.DataStore;
import androidx.work.WorkManager;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ServiceFactory implements Supplier {
    /**
     * Selects the branch in get; ids 0 to 17 have their own branch and any other value falls to
     * the default.
     */
    public final int providerId;
    public final Provider delegate;

    public ServiceFactory(Provider delegate, int i) {
        this.providerId = i;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                RecordingManager recordingManager = (RecordingManager) this.delegate.get();
                // getClass serves as a null check, throwing NullPointerException when the delegate
                // yields null.
                recordingManager.getClass();
                return recordingManager;

            case 1:
                WorkManager workManager = (WorkManager) this.delegate.get();
                workManager.getClass();
                // A new StartupService is built on every call, so two get calls never return the
                // same instance.
                return new StartupService(workManager);

            case 2:
                ProgressDao progressDao = (ProgressDao) this.delegate.get();
                progressDao.getClass();
                return new PlaybackProgressRepository(progressDao);

            case 3:
                UpIpDatabase upIpDatabase = (UpIpDatabase) this.delegate.get();
                upIpDatabase.getClass();
                // Returns the database's own DAO rather than a new object; cases 5, 8, 10 and 11
                // follow the same pattern for other DAOs.
                SearchDao searchDao = upIpDatabase.searchDao();
                ProvisionChecks.checkProvided(searchDao);
                return searchDao;

            case 4:
                SourceRepository sourceRepository = (SourceRepository) this.delegate.get();
                sourceRepository.getClass();
                // Returned as is, like case 0: this branch adds only the null check.
                return sourceRepository;

            case 5:
                UpIpDatabase upIpDatabase2 = (UpIpDatabase) this.delegate.get();
                upIpDatabase2.getClass();
                SourceDao sourceDao = upIpDatabase2.sourceDao();
                ProvisionChecks.checkProvided(sourceDao);
                return sourceDao;

            case 6:
                HttpClientProvider networkClient = (HttpClientProvider) this.delegate.get();
                networkClient.getClass();
                return new NetworkRepository(networkClient);

            case 7:
                SourceRepository sourceRepository2 = (SourceRepository) this.delegate.get();
                sourceRepository2.getClass();
                return new RemoteQueryRepository(sourceRepository2);

            case 8:
                UpIpDatabase upIpDatabase3 = (UpIpDatabase) this.delegate.get();
                upIpDatabase3.getClass();
                SyncDao syncDao = upIpDatabase3.syncDao();
                ProvisionChecks.checkProvided(syncDao);
                return syncDao;

            case 9:
                DataStore dataStoreProvider = (DataStore) this.delegate.get();
                dataStoreProvider.getClass();
                return new ConfigHolder(dataStoreProvider);

            case 10:
                UpIpDatabase upIpDatabase4 = (UpIpDatabase) this.delegate.get();
                upIpDatabase4.getClass();
                VodCacheDao vodCacheDao = upIpDatabase4.vodCacheDao();
                ProvisionChecks.checkProvided(vodCacheDao);
                return vodCacheDao;

            case 11:
                UpIpDatabase upIpDatabase5 = (UpIpDatabase) this.delegate.get();
                upIpDatabase5.getClass();
                WatchStatDao watchStatDao = upIpDatabase5.watchStatDao();
                ProvisionChecks.checkProvided(watchStatDao);
                return watchStatDao;

            case 12:
                OkHttpClient httpTransport = (OkHttpClient) this.delegate.get();
                httpTransport.getClass();
                return new XtreamClientFactory(httpTransport);

            case 13:
                ServiceContainer serviceContainer = (ServiceContainer) this.delegate.get();
                // Cases 13 onward pass the delegate's value on without the getClass null check
                // used above.
                return new ServiceRepository(serviceContainer);

            case 14:
                UpIpDatabase upIpDatabase6 = (UpIpDatabase) this.delegate.get();
                return new DatabaseStore(upIpDatabase6);

            case 15:
                DatabaseStore databaseStore = (DatabaseStore) this.delegate.get();
                return new DatabaseRepository(databaseStore);

            case 16:
                PreferenceKeys preferenceKeys = (PreferenceKeys) this.delegate.get();
                return new PreferenceRepository(preferenceKeys);

            case 17:
                ProfileRepository2 profileRepository2 = (ProfileRepository2) this.delegate.get();
                return new PinViewModel(profileRepository2);

            default:
                // Takes the same input type as case 17 but builds a ProfileRepository instead of a
                // PinViewModel.
                ProfileRepository2 profileRepository22 = (ProfileRepository2) this.delegate.get();
                return new ProfileRepository(profileRepository22);
        }
    }
}
