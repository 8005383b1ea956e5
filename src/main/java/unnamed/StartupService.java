package unnamed;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.welrevio.data.repository.EpgRefreshWorker;

/**
 * Started by UpIpApplication.onCreate: the guide of every source is refreshed once (unique work
 * "epg_refresh_all", the one the guide screen watches; a run already queued is kept). The
 * repository refreshes only sources whose guide is due.
 */
public final class StartupService {
    public final WorkManager workManager;

    public StartupService(WorkManager workManager) {
        this.workManager = workManager;
    }

    public final void start() {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(EpgRefreshWorker.class).setConstraints(constraints).build();
        this.workManager.enqueueUniqueWork("epg_refresh_all", ExistingWorkPolicy.KEEP, request);
    }
}
