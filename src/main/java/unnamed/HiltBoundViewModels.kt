package unnamed

// The view models the Hilt modules (com.welrevio.*_HiltModules) bind, under the minified build's
// names, whose classes are not written yet: their screens are not in the build. Each is only the
// type the bindings name (a BaseViewModel), abstract, so nothing can make one; whoever writes one of
// these view models replaces its line here with the class.

/**
 * AppViewModel (the app shell's model): the reminder alerts over every screen, which the root content
 * holds for as long as the activity lives.
 */
class ck(
    settings: SettingsRepository,
    channelDao: com.welrevio.core.database.ChannelDao,
    playbackController: PlaybackQueue,
    epgDao: com.welrevio.core.database.EpgDao,
    notifier: ReminderNotifier,
    preferences: ChannelKeyDefsB,
) : ReminderScheduler(settings, channelDao, playbackController, epgDao, notifier, preferences)

/** BackendSettingsViewModel. */
abstract class sq : BaseViewModel()

/** BrowseResultsViewModel. */
abstract class ew : BaseViewModel()

/** DbHealthViewModel. */
abstract class wi0 : BaseViewModel()

/** DisplaySettingsViewModel. */
abstract class dq0 : BaseViewModel()

/** FavoritesViewModel. */
class v21(favoritesRepository: FavoriteRepository, profileRepository: ProfileRepository2) :
    FavoritesViewModel(favoritesRepository, profileRepository)

/** SeriesDetailViewModel. */
abstract class nl3 : BaseViewModel()

/** VodDetailViewModel. */
abstract class ng4 : BaseViewModel()

/** ProfileGateViewModel (the profile gate's `Settings`, ProfileUiComponents). */
class t13(profileRepository: ProfileRepository2) : Settings(profileRepository)
