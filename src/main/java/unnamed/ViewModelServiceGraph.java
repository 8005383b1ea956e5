/*
 * Gives Hilt's view-model factory one provider per bound view model and builds each view model
 * from the application graph. getHiltViewModelMap fills a string-keyed MapBuilder with method
 * references to the private builders and wraps it in LazyClassKeyMap, so lookups by Class go
 * through those names. Every provider call runs its builder again: shared dependencies are read
 * from singletonComponent's providers and getters, and small helper objects are created fresh. The
 * saved-state handle supplies the arguments of the search, detail and browse view models, and the
 * assisted map is empty.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

import java.util.Collections;
import java.util.Map;
import java.util.logging.Logger;

import com.welrevio.UpIpApplication;
import com.welrevio.core.database.ChannelDao;
import com.welrevio.core.database.EpgDao;
import com.welrevio.core.database.FacetDao;
import com.welrevio.core.database.ProgressDao;
import com.welrevio.core.database.RecordingDao;
import com.welrevio.core.database.RecordingRuleDao;
import com.welrevio.core.database.SourceDao;
import com.welrevio.core.database.WatchStatDao;
import com.welrevio.AccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.BackendSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.DbHealthViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.DisplaySettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.ProfileGateViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.ProfileManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.AppViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.feature.epg.EpgViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.feature.library.BrowseResultsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.feature.library.FavoritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.feature.library.LibraryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.feature.library.SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.feature.library.SeriesDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.feature.library.VodDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.feature.player.PlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.feature.recording.RecordingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.feature.sources.SourcesViewModel;
import com.welrevio.feature.sources.SourcesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.welrevio.update.AppUpdateViewModel;
import com.welrevio.update.AppUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import kotlinx.coroutines.flow.StateFlowKt;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import javax.inject.Provider;

/**
 * The view-model component (Hilt's ViewModelC): what HiltViewModelFactory asks for the provider of a
 * @HiltViewModel class. The bound view models (ViewModelClassMap's keys) whose classes are in the build
 * are built here, each anew, from the application graph's products, keyed (as Hilt's LazyClassKeyMap
 * is) by the class name of the BindsModule's lazy map key; for any other key HiltViewModelFactory
 * reports a missing binding. No view model takes assisted arguments.
 */
public final class ViewModelServiceGraph implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, ComponentMarker {
    /**
     * The source of every shared dependency. Builders read its provider fields at call time, never
     * in the constructor.
     */
    public final ServiceGraph singletonComponent;
    public final RetainedServiceGraph retainedComponent;
    /**
     * The handle of the entry the view model is created for. searchViewModel reads "query" from
     * it, and the detail and browse view models receive it directly.
     */
    public final SavedStateHandle savedStateHandle;
    public final ViewModelLifecycle viewModelLifecycle;

    /**
     * Stores the four parts exactly as given and builds nothing, so no provider is touched until a
     * view model is requested.
     */
    public ViewModelServiceGraph(ServiceGraph singletonComponent, RetainedServiceGraph retainedComponent,
            SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
        this.savedStateHandle = savedStateHandle;
        this.viewModelLifecycle = viewModelLifecycle;
    }

    /**
     * Builds a new map on each call, with each value a Provider whose get runs the matching
     * builder.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The expected size, 19, equals the number of puts below. The keys are the
        // lazyClassKeyName strings of the bind modules, not Class objects.
        MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(19);
        // A method reference used as a Provider: each get calls appViewModel again, so every
        // request yields a new AppViewModel. The same holds for every entry below.
        builder.put(AppViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::appViewModel);
        builder.put(AccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::accessViewModel);
        builder.put(EpgViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::epgViewModel);
        builder.put(FavoritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::favoritesViewModel);
        builder.put(HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::homeViewModel);
        builder.put(LibraryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::libraryViewModel);
        builder.put(PlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::playerViewModel);
        builder.put(ProfileGateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::profileGateViewModel);
        builder.put(ProfileManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::profileManagementViewModel);
        builder.put(RecordingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::recordingsViewModel);
        builder.put(SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::searchViewModel);
        builder.put(SourcesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::sourcesViewModel);
        builder.put(DisplaySettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::displaySettingsViewModel);
        builder.put(BackendSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::backendSettingsViewModel);
        builder.put(DbHealthViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::dbHealthViewModel);
        builder.put(AppUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::appUpdateViewModel);
        builder.put(VodDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::vodDetailViewModel);
        builder.put(SeriesDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::seriesDetailViewModel);
        builder.put(BrowseResultsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this::browseResultsViewModel);
        // LazyClassKeyMap matches a requested Class against these names when it is looked up. A
        // class whose name is not put here gets no provider.
        return LazyClassKeyMap.of(builder.build());
    }

    /**
     * Every call does a fresh get on valueE; builders that need the DAO twice call this helper
     * twice.
     */
    private ChannelDao channelDao() {
        return (ChannelDao) singletonComponent.valueE.get();
    }

    /**
     * The profile repository that most builders share through providerD0. searchViewModel instead
     * reads a ProfileRepository2 from providerE0.
     */
    private ProfileRepository2 profiles() {
        return (ProfileRepository2) singletonComponent.providerD0.get();
    }

    /**
     * The graph's PlaybackViewModel, handed to the home, library, player and detail view models.
     */
    private PlaybackViewModel player() {
        return (PlaybackViewModel) singletonComponent.providerG0.get();
    }

    /** AccessViewModel (u4): the access host over the graph's LicenseValidator (ProviderFactory case 0). */
    private ViewModel accessViewModel() {
        // The validator is read from providerR2 and cast to LicenseValidator.
        return new u4((LicenseValidator) singletonComponent.providerR2.get());
    }

    /** EpgViewModel (ry0). */
    private ViewModel epgViewModel() {
        ServiceGraph graph = singletonComponent;
        // Besides the graph's products, it gets new helpers of its own. GuideDisplaySettings
        // receives null, and GuideModeSettings wraps a new MutableStateFlow that starts at false,
        // so each EpgViewModel has its own mode state.
        return new ry0(channelDao(), (EpgDao) graph.valueF.get(), (SourceDao) graph.serviceD.get(), new GuideRepository(),
                (StartupService) graph.startupServiceProvider.get(), new ProfileRepository(profiles()), new GuideDisplaySettings(null),
                graph.getRecordingManager().get(), new GuideNavigator(),
                new GuideModeSettings(new SettingValue(StateFlowKt.MutableStateFlow(false))));
    }

    /** HomeViewModel (ch1), in the application's scope. */
    private ViewModel homeViewModel() {
        ServiceGraph graph = singletonComponent;
        // The context provider's product is cast to UpIpApplication, which supplies both
        // applicationScope and the argument of SourceSync.of below.
        UpIpApplication app = (UpIpApplication) graph.contextFactory.get();
        // The logger is named after ChannelHomeRepository's class name. The last argument is the
        // product of the graph's EPG sync repository, read through its getter.
        return new ch1(app.applicationScope, profiles(), (WatchStatDao) graph.serviceB0.get(), (ProgressDao) graph.valueN.get(),
                channelDao(), (EpgDao) graph.valueF.get(), (SourceDao) graph.serviceD.get(), new ChannelFilter(),
                Logger.getLogger(ChannelHomeRepository.class.getName()), (ContentRepository) graph.providerN0.get(), player(),
                (PreferenceKeys2) graph.providerF0.get(), SourceSync.of(app), graph.getEpgSyncRepository().get());
    }

    /** LibraryViewModel (c02). */
    private ViewModel libraryViewModel() {
        ServiceGraph graph = singletonComponent;
        // profiles() appears twice in the argument list, so providerD0's get runs twice for one
        // LibraryViewModel.
        return new c02(channelDao(), (ProgressDao) graph.valueN.get(), graph.getSourceRepository().get(), new EpgRepository(),
                profiles(), new ChannelPreferences(), (FavoriteRepository) graph.providerL0.get(), profiles(), new ParentalControl(),
                graph.getRecordingManager().get(), player());
    }

    /** PlayerViewModel (tx2): the graph's playback engine and its recording controller. */
    private ViewModel playerViewModel() {
        // The recording controller is read from recordingControllerProvider and cast to
        // RecordingController.
        return new tx2(player(), (RecordingController) singletonComponent.recordingControllerProvider.get());
    }

    /** FavoritesViewModel (v21): the favourites of the profile, played through the play queue. */
    private ViewModel favoritesViewModel() {
        // The play queue is read from providerA0, the same provider the app, recordings and search
        // view models use.
        return new v21((FavoriteRepository) singletonComponent.providerL0.get(), profiles(), (PlaybackQueue) singletonComponent.providerA0.get());
    }

    private ViewModel profileGateViewModel() {
        // Takes only the shared profile repository.
        return new t13(profiles());
    }

    /** ProfileManagementViewModel (PinViewModel): ServiceFactory's case 17 builds it. */
    private ViewModel profileManagementViewModel() {
        // Creates a new ServiceFactory with case 17 over providerD0 and calls get on it at once;
        // nothing of the factory is kept.
        return (ViewModel) new ServiceFactory(singletonComponent.providerD0, 17).get();
    }

    /** RecordingsViewModel (i73). */
    /** AppViewModel (ck): the reminder alerts, tuned through the graph's play queue. */
    private ViewModel appViewModel() {
        // The ReminderNotifier gets the application, and ChannelKeyDefsB gets the settings
        // DataStore from the graph's getter.
        ServiceGraph graph = singletonComponent;
        return new ck((PreferenceKeys) graph.providerY.get(), channelDao(), (PlaybackQueue) graph.providerA0.get(),
                (EpgDao) graph.valueF.get(), new ReminderNotifier((UpIpApplication) graph.contextFactory.get()), new ChannelKeyDefsB(graph.getSettingsDataStore().get()));
    }

    private ViewModel recordingsViewModel() {
        // The recording manager and the settings DataStore come through the graph's getters, and
        // the folder settings are a new RecordingFolderSettings over that store.
        ServiceGraph graph = singletonComponent;
        return new i73((RecordingDao) graph.valueC.get(), (RecordingRuleDao) graph.valueD.get(), graph.getRecordingManager().get(),
                (OutputStorage) graph.providerV2.get(), new RecordingFolderSettings(graph.getSettingsDataStore().get()), channelDao(),
                (PlaybackQueue) graph.providerA0.get());
    }

    /** SearchViewModel (xh3), with the query its navigation entry names, if any. */
    private ViewModel searchViewModel() {
        ServiceGraph graph = singletonComponent;
        // The channel repository and the media source are created fresh around the shared channel
        // DAO and the shared play queue.
        xh3 search = new xh3(new ChannelRepository(channelDao()), (AiSearchRepository) graph.providerX0.get(), (AppServices) graph.providerY0.get(),
                (PreferenceKeys) graph.providerY.get(), (ProfileRepository2) graph.providerE0.get(), channelDao(),
                graph.getSourceRepository().get(), (FavoriteRepository) graph.providerL0.get(),
                new MediaSource((PlaybackQueue) graph.providerA0.get()));
        // A search opened for a query (a cast member of a detail, TitleRoutes.search) starts with it.
        String query = savedStateHandle.get("query");
        // The query is applied before the view model is returned, so its first state already
        // carries it. Without a "query" key, queryFlow keeps the value the constructor gave it.
        if (query != null) search.queryFlow.updateState(null, query);
        return search;
    }

    /** SourcesViewModel: the imports on the app's WorkManager, the configs of the source repository's store. */
    private ViewModel sourcesViewModel() {
        // The same repository instance feeds both the SourceStore below, through getRemoteSource,
        // and the view model itself.
        SourceRepository repository = singletonComponent.getSourceRepository().get();
        // WorkManager.getInstance is given the application from contextFactory, and the
        // RecordingScheduler built on it is what Sources uses to run imports.
        Sources sources = new Sources(new RecordingScheduler(WorkManager.getInstance((UpIpApplication) singletonComponent.contextFactory.get())),
                new SourceStore(repository.getRemoteSource()));
        // System::currentTimeMillis is passed as the view model's clock, so it reads wall-clock
        // milliseconds at each call.
        return new SourcesViewModel(sources, repository, System::currentTimeMillis);
    }

    /** DisplaySettingsViewModel (dq0): the app's settings store. */
    private ViewModel displaySettingsViewModel() {
        // Takes only the settings DataStore from the graph's getter.
        return new dq0(singletonComponent.getSettingsDataStore().get());
    }

    /** BackendSettingsViewModel (sq): the backend session's store and the sync worker. */
    private ViewModel backendSettingsViewModel() {
        // The backend session store comes from providerT and the sync worker from
        // syncWorkerProvider.
        return new sq((BackendAuthStore) singletonComponent.providerT.get(), (SyncWorker) singletonComponent.syncWorkerProvider.get());
    }

    /** DbHealthViewModel (wi0): the database as ServiceFactory 14 hands it to the health check. */
    private ViewModel dbHealthViewModel() {
        // A new ServiceFactory with case 14 over databaseProvider, whose product is cast to
        // DatabaseStore.
        return new wi0((DatabaseStore) new ServiceFactory(singletonComponent.databaseProvider, 14).get());
    }

    /** AppUpdateViewModel: the update checker of the graph's service container. */
    private ViewModel appUpdateViewModel() {
        // The graph's providerS2 product is cast to ServiceContainer.
        return new AppUpdateViewModel((ServiceContainer) singletonComponent.providerS2.get());
    }

    /** VodDetailViewModel (ng4): the title its navigation entry names, its details and enrichment. */
    private ViewModel vodDetailViewModel() {
        ServiceGraph graph = singletonComponent;
        // ng4 receives the handle itself rather than a value read from it, along with content,
        // enrichment, progress, profiles, channels and the player.
        return new ng4(savedStateHandle, (ContentRepository) graph.providerN0.get(), (MediaEnricher) graph.providerZ.get(),
                (ProgressDao) graph.valueN.get(), profiles(), channelDao(), player());
    }

    /** SeriesDetailViewModel (nl3). */
    private ViewModel seriesDetailViewModel() {
        ServiceGraph graph = singletonComponent;
        // Takes the same seven dependencies, in the same order, as vodDetailViewModel.
        return new nl3(savedStateHandle, (ContentRepository) graph.providerN0.get(), (MediaEnricher) graph.providerZ.get(),
                (ProgressDao) graph.valueN.get(), profiles(), channelDao(), player());
    }

    /** BrowseResultsViewModel (ew): the facet its navigation entry names. */
    private ViewModel browseResultsViewModel() {
        // The facet DAO comes from valueL, and the facet to show is left for ew to read from the
        // handle.
        return new ew(savedStateHandle, (FacetDao) singletonComponent.valueL.get(), profiles());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Returns the immutable empty map from Collections, so no key has an assisted factory.
        return Collections.emptyMap();
    }
}
