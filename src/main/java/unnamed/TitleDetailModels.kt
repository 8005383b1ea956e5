// The view models of the detail and browse screens, which the Hilt modules bind as ng4 (VodDetailViewModel), nl3
// (SeriesDetailViewModel) and ew (BrowseResultsViewModel, whose page and count flows FacetCountCoroutine runs under the
// name FacetQuery). Each reads the title or the facet from its navigation entry's arguments (TitleRoutes).
package unnamed

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.Pager
import androidx.paging.cachedIn
import com.welrevio.core.database.ChannelDao
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.FacetDao
import com.welrevio.core.database.PlaybackProgressEntity
import com.welrevio.core.database.ProgressDao
import com.welrevio.core.database.toChannel
import com.welrevio.data.repository.CastMember
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import unnamed.watch.WatchProgress
import unnamed.watch.WatchStatus

/** The routes of a title's detail, a facet's titles and a search, with their arguments. */
object TitleRoutes {
    const val DETAIL = "detail/{type}/{key}"
    const val BROWSE = "browse/{kind}/{term}"
    const val SEARCH = "search/{query}"

    /** The detail of a film ([type] MOVIE) or a series (SERIES). */
    fun detail(type: String, sourceId: String, channelId: String) = detail(type, ChannelListViewModel.joinKey(sourceId, channelId))

    /** The detail of the title whose key (source id ␟ channel id) is [key]. */
    fun detail(type: String, key: String) = "detail/$type/" + Uri.encode(key)

    fun browse(kind: String, term: String) = "browse/$kind/" + Uri.encode(term)

    fun search(query: String) = "search/" + Uri.encode(query)
}

/** The saved positions of [rows] by their progress key. */
private fun positions(rows: List<PlaybackProgressEntity>): Map<String, WatchProgress> =
    rows.associate { it.channelId to WatchProgress(it.positionMs, it.durationMs, it.updatedAt) }

/**
 * A series' [episodes] as the play queue holds them: each a film of the series' source (so that its progress is saved)
 * under its progress key ("episode-" + id), with its stream, season and number.
 */
fun episodeRequests(show: ChannelEntity, episodes: List<EpisodeModel>): List<PlaybackRequest> = episodes.map {
    val channel = show.toChannel().copy(id = SeriesDetailViewModel.progressKey(it), name = it.title ?: show.name, url = it.streamUrl, type = ContentType.MOVIE)
    PlaybackRequest(show.sourceId, channel, null, EpisodeContext(it.title, it.seasonNumber, it.episodeNumber))
}

/** A source's cast line ("A. Actor, B. Actress") as cast members. */
private fun castOf(cast: String?): List<CastMember> =
    cast.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.map { CastMember(it, null) }

/**
 * A film's detail: its own details (ContentRepository.fetchVod), then what the enrichment adds (MediaEnricher), and how
 * far the profile watched it (the series summary's rules); Play hands it to the player, which resumes it where it was left.
 */
@OptIn(ExperimentalCoroutinesApi::class)
open class ChannelOwner(
    handle: SavedStateHandle,
    private val content: ContentRepository,
    private val enricher: MediaEnricher,
    progressDao: ProgressDao,
    @JvmField val profiles: ProfileRepository2,
    private val channelDao: ChannelDao,
    @JvmField val player: PlaybackViewModel,
) : BaseViewModel() {
    private val key = splitHomeKey(handle.get<String>("key").orEmpty())
    val sourceId = key?.first.orEmpty()
    val channelId = key?.second.orEmpty()

    /** The film, null until its details are read. */
    val movie = MutableStateFlow<Movie?>(null)

    /** The film's channel once it is read (ChannelCallbackTask kind 1 plays it from its start). */
    @JvmField var selectedChannel: ChannelEntity? = null

    /** The play state MultiStepCoroutine case 22 resets before it plays the film from its start. */
    @JvmField val uiState = MutableStateFlow(PlayUiState())

    val progress: StateFlow<WatchStatus> = profiles.profileFlow()
        .flatMapLatest { progressDao.observeForChannels(it.orEmpty(), sourceId, listOf(channelId)) }
        .map { PlayerUtils.classifyWatchProgress(positions(it), WatchItem(channelId, 0, 0)) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, NotStartedState)

    init {
        viewModelScope.launch {
            selectedChannel = channelDao.findChannel(sourceId, channelId)
            val vod = content.fetchVod(sourceId, channelId) ?: return@launch
            val own = Movie(vod.sourceId, vod.channelId, vod.title, vod.year, vod.posterUrl, vod.plot, vod.genre, vod.durationMinutes,
                cast = castOf(vod.cast))
            movie.value = own
            movie.value = enricher.enrichMovie(own)
        }
    }

    fun play(onPlay: () -> Unit) {
        viewModelScope.launch {
            val film = channelDao.findChannel(sourceId, channelId) ?: return@launch
            player.queue.play(listOf(PlaybackRequest(sourceId, film.toChannel())), 0, PlaybackMode.DIRECT)
            onPlay()
        }
    }

    /** ChannelCallbackTask kind 0: the film played (or resumed), then [callback]. */
    fun execute(callback: Clock2) = play { callback.invoke() }
}

/** The film detail's model under the name the detail screen gives it; the first commit's is ChannelOwner. */
typealias VodDetailViewModel = ChannelOwner

/**
 * A series' detail: its own details and seasons (ContentRepository.fetchSeries, the Xtream series info), what the
 * enrichment adds, and each episode's saved position; the summary (PlayerUtils.summarizeWatchProgress) names the episode
 * to go on with. An episode plays among the series' episodes under its progress key ("episode-" + id).
 */
@OptIn(ExperimentalCoroutinesApi::class)
open class SeriesDetailViewModel(
    handle: SavedStateHandle,
    private val content: ContentRepository,
    private val enricher: MediaEnricher,
    progressDao: ProgressDao,
    profiles: ProfileRepository2,
    private val channelDao: ChannelDao,
    private val player: PlaybackViewModel,
) : BaseViewModel() {
    private val key = splitHomeKey(handle.get<String>("key").orEmpty())
    val sourceId = key?.first.orEmpty()
    val channelId = key?.second.orEmpty()

    /** The series, null until its details are read. */
    val series = MutableStateFlow<Series?>(null)
    val seasons = MutableStateFlow<List<SeasonModel>>(emptyList())

    /** The episodes' saved positions by progress key. */
    val progress: StateFlow<Map<String, WatchProgress>> = combine(profiles.profileFlow(), seasons) { profile, seasons -> profile to seasons }
        .flatMapLatest { (profile, seasons) ->
            progressDao.observeForChannels(profile.orEmpty(), sourceId, seasons.flatMap { it.episodes }.map { progressKey(it) })
        }
        .map { positions(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    val summary: StateFlow<WatchSummary> = combine(seasons, progress) { seasons, progress ->
        PlayerUtils.summarizeWatchProgress(ArrayList(seasons.flatMap { it.episodes }.map { item(it) }), progress)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, WatchSummary.EMPTY)

    init {
        viewModelScope.launch {
            val model = content.fetchSeries(sourceId, channelId) ?: return@launch
            val own = Series(model.sourceId, model.channelId, model.title, model.year, model.posterUrl, model.plot, model.genre,
                cast = castOf(model.cast))
            series.value = own
            seasons.value = model.seasons
            series.value = enricher.enrichShow(own)
        }
    }

    fun status(episode: EpisodeModel, progress: Map<String, WatchProgress>): WatchStatus =
        PlayerUtils.classifyWatchProgress(progress, item(episode))

    /** Plays [episode] with the series' other episodes after it, then [onPlay]. */
    fun play(episode: EpisodeModel, onPlay: () -> Unit) {
        viewModelScope.launch {
            val show = channelDao.findChannel(sourceId, channelId) ?: return@launch
            val episodes = seasons.value.flatMap { it.episodes }
            player.queue.play(episodeRequests(show, episodes), episodes.indexOf(episode).coerceAtLeast(0), PlaybackMode.DIRECT)
            onPlay()
        }
    }

    private fun item(episode: EpisodeModel) = WatchItem(progressKey(episode), episode.seasonNumber, episode.episodeNumber)

    companion object {
        /** The key an episode's progress is saved under (ProgressDao.observeSeriesProgress joins on it). */
        fun progressKey(episode: EpisodeModel) = "episode-" + episode.episodeId
    }
}

/** The order of a facet's titles (FacetDao's sortMode: 0 newest, 2 best rated, otherwise by name). */
class PageFilter(@JvmField val sortMode: Int)

/** Paging's configuration of a facet's pages. */
class PageConfig(@JvmField val config: PagingConfig = PagingConfig(pageSize = 40))

/** A facet's page source, made anew for each selection. */
class PageSourceFactory(
    private val create: () -> PagingSource<Int, ChannelEntity>,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : () -> PagingSource<Int, ChannelEntity> {
    override fun invoke() = create()
}

/** Paging's Pager over a page source's factory: its [flow] of pages. */
class PageStream(factory: PageSourceFactory, config: PageConfig) {
    val flow: Flow<PagingData<ChannelEntity>> = Pager(config.config, null, factory).flow
}

/**
 * The titles of a facet ([facetType] GENRE, CAST or YEAR, and its [term]) that the profile may see, and their count
 * (FacetCountCoroutine, over FacetDao), by name.
 */
@OptIn(ExperimentalCoroutinesApi::class)
open class FacetQuery(handle: SavedStateHandle, @JvmField val facetDao: FacetDao, profiles: ProfileRepository2) : BaseViewModel() {
    @JvmField val facetType: String = handle.get<String>("kind").orEmpty()
    @JvmField val term: String = handle.get<String>("term").orEmpty()
    @JvmField val year: Int? = if (facetType == "YEAR") term.toIntOrNull() else null

    val filter = MutableStateFlow(PageFilter(1))
    private val profileId = profiles.profileFlow().map { it.orEmpty() }

    @Suppress("UNCHECKED_CAST")
    val pages: Flow<PagingData<ChannelEntity>> = combine(profileId, filter) { profile, filter -> op2(profile, filter) }
        .transformLatest { FacetCountCoroutine(this@FacetQuery, 0)(this, it) }
        .map { it as PagingData<ChannelEntity> }
        .cachedIn(viewModelScope)

    val count: StateFlow<Int> = profileId
        .transformLatest { FacetCountCoroutine(this@FacetQuery, 1)(this, it) }
        .map { it as Int }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    fun createPageSource(key: String, filter: PageFilter): PagingSource<Int, ChannelEntity> =
        if (facetType == "YEAR" && year != null) facetDao.pagingByYear(key, year, filter.sortMode)
        else facetDao.pagingByTerm(facetType, term, key, filter.sortMode)
}

/** VodDetailViewModel, as Hilt binds it. */
class ng4(
    handle: SavedStateHandle, content: ContentRepository, enricher: MediaEnricher, progressDao: ProgressDao, profiles: ProfileRepository2,
    channelDao: ChannelDao, player: PlaybackViewModel,
) : VodDetailViewModel(handle, content, enricher, progressDao, profiles, channelDao, player)

/** SeriesDetailViewModel, as Hilt binds it. */
class nl3(
    handle: SavedStateHandle, content: ContentRepository, enricher: MediaEnricher, progressDao: ProgressDao, profiles: ProfileRepository2,
    channelDao: ChannelDao, player: PlaybackViewModel,
) : SeriesDetailViewModel(handle, content, enricher, progressDao, profiles, channelDao, player)

/** BrowseResultsViewModel, as Hilt binds it. */
class ew(handle: SavedStateHandle, facetDao: FacetDao, profiles: ProfileRepository2) : FacetQuery(handle, facetDao, profiles)
