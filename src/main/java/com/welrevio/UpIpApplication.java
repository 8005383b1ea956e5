package com.welrevio;

import android.os.Build;
import android.util.Log;

import com.welrevio.core.database.RecordingDao;
import com.welrevio.core.database.SyncDao;
import com.welrevio.core.database.UpIpDatabase;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.AppCallbacks;
import unnamed.AppInitializer;
import unnamed.AppScope;
import unnamed.BaseApplication;
import unnamed.ChangeFlow;
import unnamed.ClientBuilder;
import unnamed.ClientDefaults;
import unnamed.ClientHandle;
import unnamed.CollectTask;
import unnamed.CommonUtils;
import unnamed.ComponentSource;
import unnamed.ControllerSource;
import unnamed.CoroutineDispatch;
import unnamed.DaoSource;
import unnamed.DbTaskCoroutine;
import unnamed.Dispatch;
import unnamed.EmptySetHolder;
import unnamed.FlowRunner;
import unnamed.JobConstraints;
import unnamed.JobHandle;
import unnamed.JobSpec;
import unnamed.Jobs;
import unnamed.LazyValue;
import unnamed.Launcher;
import unnamed.ListUtils;
import unnamed.LoaderSource;
import unnamed.MapUtils;
import unnamed.PeriodicRequest;
import unnamed.PeriodicRequestBuilder;
import unnamed.RecentlyUsedPolicy;
import unnamed.RecordingController;
import unnamed.RecordingScheduler;
import unnamed.RequestBuilder;
import unnamed.ScopeElements;
import unnamed.ServiceGraph;
import unnamed.SharedFlowSource;
import unnamed.StartupService;
import unnamed.SyncWorker;

public final class UpIpApplication extends BaseApplication implements ComponentSource, ControllerSource, DaoSource, LoaderSource, AppCallbacks {
    /**
     * Always 0: it is assigned once, in the static block below.
     */
    public static final int STARTUP_STATE;

    public final AppScope applicationScope;
    public final LazyValue componentHolder;

    public UpIpApplication() {
        JobHandle job = Jobs.newJob();
        CoroutineDispatch dispatcher = Dispatch.standard;
        // The scope combines a fresh job with the default element; work launched in it shares that
        // job.
        applicationScope = FlowRunner.createScope(MapUtils.combine(job, ScopeElements.defaultElement));
        // The component graph is built on the first getValue, not in this constructor.
        componentHolder = new LazyValue(new AppInitializer(this, 0));
    }

    public interface AppEntryPoint {}

    /**
     * The first call builds the graph; later calls return the same value.
     */
    public final AppEntryPoint getEntryPoint() {
        return (AppEntryPoint) this.componentHolder.getValue();
    }

    public final RecordingController getWorkCoordinator() {
        ServiceGraph graph = (ServiceGraph) getEntryPoint();
        return (RecordingController) graph.recordingControllerProvider.get();
    }

    public final RecordingDao getRecordingDao() {
        ServiceGraph graph = (ServiceGraph) getEntryPoint();
        UpIpDatabase database = (UpIpDatabase) graph.databaseProvider.get();
        RecordingDao dao = database.recordingDao();
        CommonUtils.checkNotNull(dao);
        return dao;
    }

    public final ClientHandle createHttpClient() {
        ClientBuilder builder = new ClientBuilder(this);
        RecentlyUsedPolicy recentlyUsed = new RecentlyUsedPolicy(100);
        // The first copy adds a recently-used policy sized 100; the next copy starts from it with
        // a null policy, and only that last value is kept.
        ClientDefaults defaults = ClientDefaults.copy((ClientDefaults) builder.defaults, recentlyUsed, 32751);
        builder.defaults = defaults;
        builder.defaults = ClientDefaults.copy(defaults, null, 32511);
        // The caches are created lazily from the same initializer class with arguments 1 and 2,
        // which differ from the 0 used for the component.
        AppInitializer primaryInit = new AppInitializer(this, 1);
        builder.primaryCache = new LazyValue(primaryInit);
        AppInitializer secondaryInit = new AppInitializer(this, 2);
        builder.secondaryCache = new LazyValue(secondaryInit);
        return builder.build();
    }

    @Override
    public final void onCreate() {
        AppScope scope = this.applicationScope;

        // A failure in the base startup occurs before the try, so this handler does not log it.
        super.onCreate();

        // Any failure after the base startup is logged and rethrown.
        try {
            // Source sync starts in the application scope before the startup service and the
            // scheduled work.
            Launcher.launch(scope, null, null, new SourceSyncJob(this, null), 3);
            ((StartupService) ((ServiceGraph) getEntryPoint()).startupServiceProvider.get()).start();

            RequestBuilder schedule = new PeriodicRequestBuilder(EnrichmentBackfillWorker.class, 15L, TimeUnit.MINUTES);
            LinkedHashSet appContext = new LinkedHashSet<>();
            int sdkInt = Build.VERSION.SDK_INT;
            Set emptyTriggers = EmptySetHolder.INSTANCE;
            // Below API 24 no trigger set is passed on.
            Set triggers = sdkInt >= 24 ? ListUtils.toSet(appContext) : emptyTriggers;
            JobConstraints constraints = new JobConstraints(2, false, false, false, false, -1L, -1L, triggers);
            ((JobSpec) schedule.spec).constraints = constraints;
            PeriodicRequest schedule2 = (PeriodicRequest) schedule.build();
            // onCreate runs on every process start; the unique name and the policy value decide
            // what happens to an entry that is already queued.
            RecordingScheduler.get(this).enqueueUnique("enrichment_backfill", 2, schedule2);

            // Runs daily with default constraints.
            PeriodicRequest process = (PeriodicRequest) new PeriodicRequestBuilder(RecurrenceMaintenanceWorker.class, 1L, TimeUnit.DAYS).build();
            RecordingScheduler.get(this).enqueueUnique("recurrence_maintenance", 2, process);

            RequestBuilder maxEntries = new PeriodicRequestBuilder(AccessRevalidationWorker.class, 1L, TimeUnit.DAYS);
            LinkedHashSet unixEpochSeconds = new LinkedHashSet<>();
            Set revalidationTriggers = sdkInt >= 24 ? ListUtils.toSet(unixEpochSeconds) : emptyTriggers;
            JobConstraints revalidationConstraints = new JobConstraints(2, false, false, false, false, -1L, -1L, revalidationTriggers);
            ((JobSpec) maxEntries.spec).constraints = revalidationConstraints;
            PeriodicRequest schedule4 = (PeriodicRequest) maxEntries.build();
            // Uses policy value 3, while the other two unique entries use 2.
            RecordingScheduler.get(this).enqueueUnique("access_revalidation", 3, schedule4);

            Launcher.launch(scope, null, null, new UpdateCheckJob(this, null), 3);

            // Observe the sync change token and launch the sync tasks.
            SyncWorker syncWorker = (SyncWorker) ((ServiceGraph) getEntryPoint()).syncWorkerProvider.get();
            UpIpDatabase database = (UpIpDatabase) ((ServiceGraph) getEntryPoint()).databaseProvider.get();
            SyncDao syncDao = database.syncDao();
            CommonUtils.checkNotNull(syncDao);
            // Skipping the first emission means the token current at subscription does not trigger
            // a sync. For example, if tokens 5 and then 6 arrive, only 6 is acted on.
            ChangeFlow primaryEntryShared = MapUtils.skip(syncDao.observeChangeToken(), 1);
            SharedFlowSource configurationChanged = new SharedFlowSource(4, primaryEntryShared);
            // The database task is launched before the collector that reacts to token changes.
            Launcher.launch(scope, null, null, new DbTaskCoroutine(syncWorker, null, 18), 3);
            Launcher.launch(scope, null, null, new CollectTask(configurationChanged, syncWorker, null, 6), 3);
        } catch (Throwable e) {
            // A null message prints as "null"; the exception is rethrown, so startup still fails
            // after logging.
            Log.e("UpIpApp", "startup init failed: " + e.getClass().getName() + ": " + e.getMessage());
            throw e;
        }
    }

    static {
        STARTUP_STATE = 0;
    }
}
