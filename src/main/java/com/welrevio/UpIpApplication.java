/*
 * Application object that owns a lazily built dependency graph and a process-wide coroutine scope,
 * and does its startup work in onCreate. The graph is read through getEntryPoint and backs the
 * recording controller and DAO accessors, the per-source channel sinks and the sync services. It
 * is built by whichever call first asks componentHolder for its value. onCreate runs the base
 * startup, launches the source-sync and update-check coroutines, starts the startup service,
 * queues three unique periodic work entries and begins collecting changes to the sync change
 * token. The class also supplies Coil's image loader and WorkManager's configuration.
 */
package com.welrevio;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.welrevio.core.database.RecordingDao;
import com.welrevio.core.database.SyncDao;
import com.welrevio.core.database.UpIpDatabase;
import com.welrevio.data.repository.ChannelSink;
import com.welrevio.data.repository.DatabaseChannelSink;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import androidx.work.Configuration;
import unnamed.AppInitializer;
import kotlinx.coroutines.CoroutineScope;
import unnamed.BaseApplication;
import kotlinx.coroutines.flow.Flow;
import coil3.ImageLoader;
import coil3.request.ImageRequests_androidKt;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.CollectTask;
import unnamed.CommonUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.AppContainer;
import kotlinx.coroutines.CoroutineDispatcher;
import com.welrevio.data.repository.ChannelSinkHost;
import unnamed.DbTaskCoroutine;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.SetsKt;
import unnamed.FlowRunner;
import androidx.work.Constraints;
import kotlinx.coroutines.CompletableJob;
import androidx.work.NetworkType;
import kotlinx.coroutines.SupervisorKt;
import unnamed.LazyValue;
import unnamed.Launcher;
import kotlin.collections.CollectionsKt;
import coil3.SingletonImageLoader;
import unnamed.MapUtils;
import androidx.work.PeriodicWorkRequest;
import androidx.work.ExistingPeriodicWorkPolicy;
import kotlinx.coroutines.CoroutineScopeKt;
import unnamed.RecordingController;
import androidx.work.WorkManager;
import com.welrevio.data.repository.EpgRefreshHost;
import com.welrevio.feature.epg.ReminderHost;
import unnamed.ServiceGraph;
import unnamed.StartupService;
import unnamed.SyncWorker;

public final class UpIpApplication extends BaseApplication implements GeneratedComponentManager<Object>, AppContainer, ChannelSinkHost, EpgRefreshHost, ReminderHost, SingletonImageLoader.Factory, Configuration.Provider {
    public static final int STARTUP_STATE;

    /**
     * The scope lives for the whole process. Its SupervisorJob keeps one failed child coroutine
     * from cancelling the others, and its work runs on the default dispatcher.
     */
    public final CoroutineScope applicationScope;
    /**
     * The graph is built on the first getValue call through the AppInitializer given this
     * application; every graph accessor below goes through it.
     */
    public final LazyValue componentHolder;

    public UpIpApplication() {
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        applicationScope = CoroutineScopeKt.CoroutineScope(job.plus(dispatcher));
        componentHolder = new LazyValue(new AppInitializer(this, 0));
    }

    public interface AppEntryPoint {}

    /**
     * The stored graph is cast to AppEntryPoint here and to ServiceGraph by callers, so it must
     * implement both, or the cast throws ClassCastException.
     */
    public final AppEntryPoint getEntryPoint() {
        return (AppEntryPoint) this.componentHolder.getValue();
    }

    /**
     * A fresh get on the provider at each call; whether the same controller comes back depends on
     * that provider.
     */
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

    /** The graph as the Kotlin workers and jobs read it. */
    public final ServiceGraph getEntryPointServiceGraph() {
        return (ServiceGraph) getEntryPoint();
    }

    @Override
    public final Object generatedComponent() {
        return getEntryPoint();
    }

    /** ImportWorker's sink: the rows of one source's import go into the channels table. */
    @Override
    public final ChannelSink channelSink(String sourceId) {
        // Each call makes a new sink, bound to the given source id and the graph's database.
        return new DatabaseChannelSink((UpIpDatabase) getEntryPointServiceGraph().databaseProvider.get(), sourceId);
    }

    /** WorkManager starts from this configuration (no start-up provider runs it); the workers take their services from the graph. */
    @Override
    public final Configuration getWorkManagerConfiguration() {
        // Built anew on each call, with only default settings.
        return new Configuration.Builder().build();
    }

    /** Coil's singleton image loader. */
    @Override
    public final ImageLoader newImageLoader(Context context) {
        // Delegates to createHttpClient, so every loader made here gets the same crossfade and
        // caches.
        return createHttpClient();
    }

    public final ImageLoader createHttpClient() {
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        // Images fade in over 100 ms (the minified build set a second default here that Coil 3 does
        // not have).
        ImageRequests_androidKt.crossfade(builder, 100);
        // Coil takes the memory and disk caches as factories, so they are created when the loader
        // first needs them. The two AppInitializer instances are built with this application and
        // the values 1 and 2.
        AppInitializer primaryInit = new AppInitializer(this, 1);
        builder.memoryCache(primaryInit);
        AppInitializer secondaryInit = new AppInitializer(this, 2);
        builder.diskCache(secondaryInit);
        return builder.build();
    }

    @Override
    public final void onCreate() {
        // The scope is read before super.onCreate; the constructor has already set it, so it can
        // be used here.
        CoroutineScope scope = this.applicationScope;

        // The base startup runs outside the try, so the catch below does not log its failures.
        super.onCreate();

        // Any failure after the base startup is logged and rethrown.
        try {
            // SourceSyncJob is launched in the application scope before the startup service is
            // started.
            Launcher.launch(scope, null, null, new SourceSyncJob(this, null), 3);
            ((StartupService) ((ServiceGraph) getEntryPoint()).startupServiceProvider.get()).start();

            // Enrichment backfill repeats every 15 minutes, the shortest period WorkManager
            // accepts, and runs only while a network is connected.
            PeriodicWorkRequest.Builder schedule = new PeriodicWorkRequest.Builder(EnrichmentBackfillWorker.class, 15L, TimeUnit.MINUTES);
            // appContext stays empty, so the trigger set is empty on every API level; the branch
            // only decides which empty set is used.
            LinkedHashSet appContext = new LinkedHashSet<>();
            int sdkInt = Build.VERSION.SDK_INT;
            Set emptyTriggers = SetsKt.emptySet();
            // Below API 24 no trigger set is passed on.
            Set triggers = sdkInt >= 24 ? CollectionsKt.toSet(appContext) : emptyTriggers;
            // The four false flags leave the charging, idle, battery-not-low and storage-not-low
            // requirements off, and the two -1L values leave the content-trigger delays unset.
            Constraints constraints = new Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L, triggers);
            schedule.setConstraints(constraints);
            PeriodicWorkRequest schedule2 = schedule.build();
            // onCreate runs on every process start; the unique name and the policy decide
            // what happens to an entry that is already queued.
            WorkManager.getInstance(this).enqueueUniquePeriodicWork("enrichment_backfill", ExistingPeriodicWorkPolicy.KEEP, schedule2);

            // Recurrence maintenance runs daily with no constraints. KEEP leaves an existing entry
            // and its schedule unchanged, so a changed period here takes effect only after that
            // entry is gone.
            PeriodicWorkRequest process = new PeriodicWorkRequest.Builder(RecurrenceMaintenanceWorker.class, 1L, TimeUnit.DAYS).build();
            WorkManager.getInstance(this).enqueueUniquePeriodicWork("recurrence_maintenance", ExistingPeriodicWorkPolicy.KEEP, process);

            PeriodicWorkRequest.Builder maxEntries = new PeriodicWorkRequest.Builder(AccessRevalidationWorker.class, 1L, TimeUnit.DAYS);
            // Stays empty like the backfill triggers, giving the same network-only constraints.
            LinkedHashSet unixEpochSeconds = new LinkedHashSet<>();
            Set revalidationTriggers = sdkInt >= 24 ? CollectionsKt.toSet(unixEpochSeconds) : emptyTriggers;
            Constraints revalidationConstraints = new Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L, revalidationTriggers);
            maxEntries.setConstraints(revalidationConstraints);
            PeriodicWorkRequest schedule4 = maxEntries.build();
            // Uses UPDATE, while the other two unique entries use KEEP.
            WorkManager.getInstance(this).enqueueUniquePeriodicWork("access_revalidation", ExistingPeriodicWorkPolicy.UPDATE, schedule4);

            // The update check is launched only after the three work entries have been queued.
            Launcher.launch(scope, null, null, new UpdateCheckJob(this, null), 3);

            // Observe the sync change token and launch the sync tasks.
            SyncWorker syncWorker = (SyncWorker) ((ServiceGraph) getEntryPoint()).syncWorkerProvider.get();
            UpIpDatabase database = (UpIpDatabase) ((ServiceGraph) getEntryPoint()).databaseProvider.get();
            SyncDao syncDao = database.syncDao();
            CommonUtils.checkNotNull(syncDao);
            // distinctUntilChanged drops consecutive repeats and drop(1) skips the first value
            // collected, so only later changes reach the collector. For example, tokens 5, 5, 6
            // yield just 6.
            Flow distinctTokens = FlowKt.distinctUntilChanged(syncDao.observeChangeToken());
            Flow tokenChanges = FlowKt.drop(distinctTokens, 1);
            // Both tasks receive syncWorker, but only CollectTask gets tokenChanges, so it reacts
            // to tokens that change after collection starts.
            Launcher.launch(scope, null, null, new DbTaskCoroutine(syncWorker, null, 18), 3);
            Launcher.launch(scope, null, null, new CollectTask(tokenChanges, syncWorker, null, 6), 3);
        } catch (Throwable e) {
            // Only the exception class and message are logged, not the stack trace; the rethrow
            // lets the failure propagate out of onCreate.
            Log.e("UpIpApp", "startup init failed: " + e.getClass().getName() + ": " + e.getMessage());
            throw e;
        }
    }

    static {
        STARTUP_STATE = 0;
    }
}
