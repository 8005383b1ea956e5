package unnamed;

import android.content.Context;

import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.work.WorkManager;

import com.welrevio.core.database.UpIpDatabase;

/**
 * Merged Dagger factories of the app-wide singletons built from the application context alone; id
 * picks which.
 */
public final class SingletonFactory implements Supplier {
    public final ContextFactory contextFactory;
    public final int id;

    public SingletonFactory(ContextFactory contextFactory, int id) {
        this.contextFactory = contextFactory;
        this.id = id;
    }

    @Override
    public final Object get() {
        final Context context = (Context) this.contextFactory.get();
        switch (this.id) {
            case 0:
                // The account's store: backend session, access snapshot, sync switch, update check.
                return PreferenceDataStoreFactory.INSTANCE.create(() -> PreferenceDataStoreFile.preferencesDataStoreFile(context, "account"));
            case 1:
                return DeviceKey.cipher(context);
            case 2:
                // The app's settings.
                return PreferenceDataStoreFactory.INSTANCE.create(() -> PreferenceDataStoreFile.preferencesDataStoreFile(context, "settings"));
            case 3:
                return UpIpDatabase.create(context);
            case 4:
                return WorkManager.getInstance(context);
            default:
                return new OutputStorage(context);
        }
    }
}
