package unnamed;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.work.WorkManager;

import com.welrevio.core.database.RecordingDao;
import com.welrevio.core.database.RecordingRuleDao;

import javax.inject.Provider;

/**
 * Two merged Dagger factories with three inputs, told apart by the constructor called: the
 * RecordingManager (WorkManager and the two recording DAOs) and the ServiceContainer (context,
 * LicenseRepository, the account store).
 */
public final class ChainFactory implements Supplier {
    public final int kind;
    public final Provider first;
    public final Provider second;
    public final Provider third;

    public ChainFactory(d43 workManager, ValueFactory recordingDao, ValueFactory ruleDao) {
        this.kind = 0;
        this.first = workManager;
        this.second = recordingDao;
        this.third = ruleDao;
    }

    public ChainFactory(ContextFactory context, d43 licenseRepository, d43 store) {
        this.kind = 1;
        this.first = context;
        this.second = licenseRepository;
        this.third = store;
    }

    @Override
    public final Object get() {
        if (this.kind == 0) {
            return new RecordingManager((WorkManager) this.first.get(), (RecordingDao) this.second.get(), (RecordingRuleDao) this.third.get());
        }
        return new ServiceContainer((Context) this.first.get(), (LicenseRepository) this.second.get(), (DataStore) this.third.get());
    }
}
