// What the home screen's view model (ChannelHomeRepository) reaches that the tree did not hold:
// written from its calls.
package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import com.welrevio.core.database.ChannelDao
import com.welrevio.core.database.EpgDao
import com.welrevio.core.database.ProgressDao
import com.welrevio.core.database.SourceDao
import com.welrevio.core.database.WatchStatDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/** The application's coroutine scope. */
typealias AppScope = CoroutineScope

/** Held by the home view model for its screen. */
class ChannelFilter

/** The home screen's switches as read at one time: home on (with its preview) or off. */
data class HomeSettings(val homeEnabled: Boolean)

class HomePreferences(private val dataStore: DataStoreProvider) {
    fun asFlow(): Flow<HomeSettings> = dataStore.data.map { HomeSettings(it[HOME_ENABLED_KEY] ?: true) }

    companion object {
        @JvmField val HOME_ENABLED_KEY = booleanPreferencesKey("home_enabled")
    }
}

/** The home settings in the app's DataStore. */
val PreferenceKeys2.prefs: HomePreferences get() = HomePreferences(dataStore)

/**
 * The programme airing now on a channel and how far it has run (0..1): the home screen's ProgrammeInfo,
 * read by its code as a (title) and b (progress); the view model calls it CurrentProgramme.
 */
data class ProgrammeInfo(@JvmField val a: String, @JvmField val b: Float)
typealias CurrentProgramme = ProgrammeInfo
val ProgrammeInfo.title: String get() = a
val ProgrammeInfo.progress: Float get() = b

/**
 * A home row's channel, film or series; live rows carry the programme airing now. The home screen's
 * HomeChannel, read by its code as a (source id) and b (channel id); the view model calls it ChannelModel.
 */
data class HomeChannel(
    @JvmField val a: String,
    @JvmField val b: String,
    @JvmField val c: String,
    @JvmField val d: String?,
    @JvmField val e: ProgrammeInfo?,
)
typealias ChannelModel = HomeChannel
val HomeChannel.name: String get() = c
val HomeChannel.current: ProgrammeInfo? get() = e

/** A continue-watching entry: a channel or film with its progress, or a series with its next episode. */
data class ResumeItem(
    val sourceId: String,
    val channelId: String,
    val channelName: String,
    val channelLogoUrl: String?,
    val progressFraction: Float,
    val isSeries: Boolean,
    val nextSeasonNumber: Int,
    val nextEpisodeNumber: Int,
    val nextEpisodeId: String?,
    val updatedAt: Long,
)

/** The home screen: hero, most watched, continue watching, recent films and series, last sync. */
data class HomeState(
    val hero: ChannelModel? = null,
    val top: List<ChannelModel> = emptyList(),
    val resume: List<ResumeItem> = emptyList(),
    val movies: List<ChannelModel> = emptyList(),
    val series: List<ChannelModel> = emptyList(),
    val lastSyncAt: Long? = null,
    val hasAnySource: Boolean = false,
    val isRefreshing: Boolean = false,
)

/** One episode's saved position. */
data class ProgressSnapshot(val positionMs: Long, val durationMs: Long, val updatedAt: Long)

/** An episode of a series: its id, season and number. */
data class PlayerEpisode(val episodeId: String, val seasonNumber: Int, val episodeNum: Int)

/** A series' progress: the share watched, the newest update and the episode to go on with (null: none). */
data class SeriesProgress(
    val progressFraction: Float,
    val updatedAt: Long,
    val nextEpisodeId: String?,
    val nextSeasonNumber: Int,
    val nextEpisodeNumber: Int,
)

/**
 * The series watch summary (PlayerUtils.summarizeWatchProgress: watched at 95% of a positive duration, in progress from
 * 120 s) with the episode to go on with as its season and number.
 */
fun buildSeriesProgress(episodes: List<PlayerEpisode>, progress: Map<String, ProgressSnapshot>): SeriesProgress {
    val summary = PlayerUtils.summarizeWatchProgress(
        ArrayList(episodes.map { WatchItem(it.episodeId, it.seasonNumber, it.episodeNum) }),
        progress.mapValues { (_, p) -> unnamed.watch.WatchProgress(p.positionMs, p.durationMs, p.updatedAt) },
    )
    val next = episodes.firstOrNull { it.episodeId == summary.resumeId }
    return SeriesProgress(summary.fraction, summary.updatedAt, next?.episodeId, next?.seasonNumber ?: 0, next?.episodeNum ?: 0)
}

object HomeObservers {
    /**
     * The home's rows for a profile: most recently watched channel (hero), the four most watched, up to
     * twelve to resume, the series with episode progress, the 48 newest films and series, and of the
     * sources the last sync and whether there is any.
     */
    @Suppress("UNUSED_PARAMETER")
    fun createRawHomeFlow(
        profileId: String,
        channelDao: ChannelDao,
        channelFilter: ChannelFilter,
        watchStatDao: WatchStatDao,
        progressDao: ProgressDao,
        epgDao: EpgDao,
        sourceDao: SourceDao,
        content: ContentRepository,
    ): Flow<RawHome> = combine(
        watchStatDao.observeMostRecent(profileId),
        watchStatDao.observeTopWatched(profileId, 4),
        progressDao.observeResumable(profileId, 12),
        progressDao.observeSeriesProgress(profileId),
        combine(channelDao.observeRecentAdditions(profileId, 48), sourceDao.observeAll()) { recent, sources -> recent to sources },
    ) { hero, top, resume, series, (recent, sources) ->
        RawHome(hero, top, resume, series, recent, sources.mapNotNull { it.lastSyncAt }.maxOrNull(), sources.isNotEmpty())
    }
}
