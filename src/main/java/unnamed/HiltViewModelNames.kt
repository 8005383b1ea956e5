package unnamed

import com.welrevio.core.database.ChannelDao
import com.welrevio.core.database.EpgDao
import com.welrevio.core.database.ProgressDao
import com.welrevio.core.database.SourceDao
import com.welrevio.core.database.WatchStatDao
import java.util.logging.Logger

// The view models that the Hilt modules (com.welrevio.*_HiltModules) bind under the minified build's
// names, each the class written under its own name; ViewModelServiceGraph builds them from the graph.

/** PlayerViewModel: the player screen's [PlaybackController]. */
class tx2(viewModel: PlaybackViewModel, navigation: RecordingController) : PlaybackController(viewModel, navigation)

/** SearchViewModel: [ChannelViewModel]. */
class xh3(
    repository: ChannelRepository,
    settings: AiSearchRepository,
    services: AppServices,
    preferences: PreferenceKeys,
    profiles: ProfileRepository2,
    channelDao: ChannelDao,
    sourceRepo: SourceRepository,
    favorites: FavoriteRepository,
    mediaSource: MediaSource,
) : ChannelViewModel(repository, settings, services, preferences, profiles, channelDao, sourceRepo, favorites, mediaSource)

/** LibraryViewModel: [ChannelListViewModel]. */
class c02(
    channelDao: ChannelDao,
    progressDao: ProgressDao,
    sourceRepository: SourceRepository,
    epgRepository: EpgRepository,
    profileRepository: ProfileRepository2,
    channelPreferences: ChannelPreferences,
    favoriteRepository: FavoriteRepository,
    settingsProfileRepository: ProfileRepository2,
    parentalControl: ParentalControl,
    recordingManager: RecordingManager,
    playbackViewModel: PlaybackViewModel,
) : ChannelListViewModel(
    channelDao, progressDao, sourceRepository, epgRepository, profileRepository, channelPreferences, favoriteRepository,
    settingsProfileRepository, parentalControl, recordingManager, playbackViewModel,
)

/** EpgViewModel: [ChannelGuideViewModel]. */
class ry0(
    channelDao: ChannelDao,
    epgDao: EpgDao,
    sourceDao: SourceDao,
    guideRepository: GuideRepository,
    epgRefreshScheduler: EpgRefreshScheduler,
    profileRepository: ProfileRepository,
    displaySettings: GuideDisplaySettings,
    reminderScheduler: RecordingManager,
    navigator: GuideNavigator,
    modeSettings: GuideModeSettings,
) : ChannelGuideViewModel(
    channelDao, epgDao, sourceDao, guideRepository, epgRefreshScheduler, profileRepository, displaySettings,
    reminderScheduler, navigator, modeSettings,
)

/** HomeViewModel: [ChannelHomeRepository] as the home screen reads it. */
class ch1(
    appScope: AppScope,
    settingsStore: ProfileRepository2,
    watchStatDao: WatchStatDao,
    progressDao: ProgressDao,
    channelDao: ChannelDao,
    epgDao: EpgDao,
    sourceDao: SourceDao,
    channelFilter: ChannelFilter,
    appLogger: Logger,
    clock: ContentRepository,
    sourceSelector: PlaybackViewModel,
    cacheWindow: PreferenceKeys2,
    sourceSync: SourceSync,
    channelSync: EpgSyncRepository,
) : HomeViewModel(
    appScope, settingsStore, watchStatDao, progressDao, channelDao, epgDao, sourceDao, channelFilter, appLogger, clock,
    sourceSelector, cacheWindow, sourceSync, channelSync,
)

/** AccessViewModel: the access [Host]. */
class u4(validator: LicenseValidator) : Host(validator)

/**
 * AppViewModel (the app shell's model): the reminder alerts over every screen, which the root content
 * holds for as long as the activity lives.
 */
class ck(
    settings: SettingsRepository,
    channelDao: ChannelDao,
    playbackController: PlaybackQueue,
    epgDao: EpgDao,
    notifier: ReminderNotifier,
    preferences: ChannelKeyDefsB,
) : ReminderScheduler(settings, channelDao, playbackController, epgDao, notifier, preferences), AppInfo

/** FavoritesViewModel. */
class v21(favoritesRepository: FavoriteRepository, profileRepository: ProfileRepository2, queue: PlaybackQueue) :
    FavoritesViewModel(favoritesRepository, profileRepository, queue)

/** ProfileGateViewModel (the profile gate's `Settings`, ProfileUiComponents). */
class t13(profileRepository: ProfileRepository2) : Settings(profileRepository)
