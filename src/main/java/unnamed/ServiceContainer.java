/*
 * Builds an AppUpdateChecker from the license repository and data store, and exposes that
 * checker's update info as sourceFlow.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.core.DataStore;

public final class ServiceContainer {
    public final Context context;
    public final AppUpdateChecker dataSource;
    public final ReadOnlyFlow sourceFlow;

    public ServiceContainer(Context context, LicenseRepository licenseRepository, DataStore dataStoreProvider) {
        super();
        this.context = context;
        this.dataSource = new AppUpdateChecker(licenseRepository, dataStoreProvider);
        // The cast requires getUpdateInfo to return a ReadOnlyFlow.
        this.sourceFlow = (ReadOnlyFlow) this.dataSource.getUpdateInfo();
    }
}
