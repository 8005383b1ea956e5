package unnamed

import com.welrevio.core.database.ChannelDao
import com.welrevio.core.database.EpgDao
import com.welrevio.core.database.ProgressDao
import com.welrevio.core.database.SourceDao
import com.welrevio.core.database.WatchStatDao
import kotlinx.coroutines.flow.StateFlow
import java.util.logging.Logger

/**
 * The home screen's view model as its code (HomeComposables.HomeScreen) reads it: ChannelHomeRepository under the
 * screen's field names, q (its state), o (the preview switch), s (the key the preview plays); refresh() is the
 * repository's. Bound as ch1.
 */
open class HomeViewModel(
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
) : ChannelHomeRepository(
    appScope, settingsStore, watchStatDao, progressDao, channelDao, epgDao, sourceDao, channelFilter, appLogger, clock,
    sourceSelector, cacheWindow, sourceSync, channelSync,
) {
    @JvmField val q: StateFlow<HomeUiState> = uiState
    @JvmField val o: StateFlow<Boolean> = isHomeEnabled
    @JvmField val s: StateFlow<String?> = playingKey
}

/**
 * The home screen's state: a loading (nothing below the header), b the featured channel, c the most watched,
 * d the entries to resume, e the recent films, f the recent series, g the last sync, h a sync running,
 * i whether there is any source (null while loading).
 */
data class HomeUiState(
    @JvmField val a: Boolean,
    @JvmField val b: HomeChannel?,
    @JvmField val c: List<HomeChannel>,
    @JvmField val d: List<ItemSelection>,
    @JvmField val e: List<HomeMediaItem>,
    @JvmField val f: List<HomeMediaItem>,
    @JvmField val g: Long?,
    @JvmField val h: Boolean,
    @JvmField val i: Boolean?,
) {
    companion object {
        @JvmField val LOADING = HomeUiState(true, null, emptyList(), emptyList(), emptyList(), emptyList(), null, false, null)

        fun of(state: HomeState) = HomeUiState(
            false, state.hero, state.top, state.resume.map { ItemSelection.of(it) }, state.movies.map { HomeMediaItem.of(it) },
            state.series.map { HomeMediaItem.of(it) }, state.lastSyncAt, state.isRefreshing, state.hasAnySource,
        )
    }
}

/** A card of home's film, series and resume rows: its key (source id ␟ channel id), title, logo, and progress if any. */
data class HomeMediaItem(val key: String, val title: String, val logoUrl: String?, val progress: Float?) {
    companion object {
        fun of(channel: HomeChannel) = HomeMediaItem(homeKey(channel.a, channel.b), channel.c, channel.d, null)
    }
}

/**
 * An entry to resume as its choice reaches the view model (MultiActionFunction case 1): id its key, name its title,
 * flag set for a series, which goes on at the episode extra (season, episode); media is its card.
 */
class ItemSelection(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val flag: Boolean,
    @JvmField val extra: String?,
    @JvmField val season: Int,
    @JvmField val episode: Int,
    @JvmField val media: HomeMediaItem,
) {
    companion object {
        fun of(item: ResumeItem): ItemSelection {
            val key = homeKey(item.sourceId, item.channelId)
            return ItemSelection(key, item.channelName, item.isSeries, item.nextEpisodeId, item.nextSeasonNumber, item.nextEpisodeNumber,
                HomeMediaItem(key, item.channelName, item.channelLogoUrl, item.progressFraction))
        }
    }
}

/** The key of a channel of a source, as the view models join them ("a"+"bc" and "ab"+"c" stay apart). */
fun homeKey(sourceId: String, channelId: String) = "$sourceId\u241f$channelId"

fun splitHomeKey(key: String): Pair<String, String>? {
    val at = key.indexOf('\u241f')
    return if (at < 0) null else key.substring(0, at) to key.substring(at + 1)
}
