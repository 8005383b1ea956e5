package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrevio.core.database.ChannelDao
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.EpgDao
import com.welrevio.core.database.ProgressDao
import com.welrevio.core.database.SourceDao
import com.welrevio.core.database.WatchStatDao
import com.welrevio.core.database.toChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.logging.Logger

open class ChannelHomeRepository(private val appScope: AppScope, private val settingsStore: ProfileRepository2, val watchStatDao: WatchStatDao, val progressDao: ProgressDao, val channelDao: ChannelDao, private val epgDao: EpgDao, val sourceDao: SourceDao, private val channelFilter: ChannelFilter, private val appLogger: Logger, private val clock: ContentRepository, val sourceSelector: PlaybackViewModel, val cacheWindow: PreferenceKeys2, val sourceSync: SourceSync, val channelSync: EpgSyncRepository) : qf4() {
    val isRefreshing = MutableStateFlow(false)

    val isHomeEnabled: StateFlow<Boolean> = cacheWindow.prefs.asFlow()
        .map { it.homeEnabled }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * This emits once and then completes. It does not tick repeatedly.
     */
    val clockTicks: Flow<Long> = flow { emit(System.currentTimeMillis()) }

    // ── Listings state (reactive — updates when isRefreshing changes) ────────
    // Combines the built home state with isRefreshing so UI shows spinner during
    // background sync.
    val listingsState: StateFlow<HomeState> = combine(
        settingsStore.profileFlow()
            .flatMapLatest { sourceId ->
                if (sourceId != null) HomeObservers.createRawHomeFlow(sourceId, channelDao, channelFilter, watchStatDao, progressDao, epgDao, sourceDao, clock)
                    .map { buildHomeState(it) }
                else flowOf(HomeState())
            },
        isRefreshing,
    ) { state, refreshing ->
        state.copy(isRefreshing = refreshing)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), HomeState())

    private val _selectedChannel = MutableStateFlow<ChannelModel?>(null)
    val pendingChannel = _selectedChannel

    private suspend fun buildHomeState(raw: RawHome): HomeState {
        // One timestamp is shared by every item, so all programme progress is measured at the same
        // instant.
        val now = System.currentTimeMillis()
        val heroKey = raw.hero?.let { it.sourceId to it.channelId }

        // ── Channel rows ───────────────────────────────────────────────────────
        val hero = raw.hero?.let { buildChannelItem(it, now, includeProgramme = true) }
        // The hero's source and channel pair is excluded so it does not appear twice. At most 3
        // channels remain.
        val top = raw.top
            .filter { (it.sourceId to it.channelId) != heroKey }
            .take(3)
            .map { buildChannelItem(it, now, includeProgramme = true) }

        // ── Continue watching ──────────────────────────────────────────────────
        val rawItems = ArrayList<ResumeItem>()
        for (p in raw.resume) {
            val ch = p.channel
            val dur = p.progressDurationMs
            val pos = p.progressPositionMs
            // A zero or negative duration gives 0 instead of dividing by it. A position past the
            // end is clamped, so 90000 of 60000 shows 1.0.
            val fraction = if (dur > 0L) (pos.toFloat() / dur).coerceIn(0f, 1f) else 0f
            rawItems += ResumeItem(
                sourceId = ch.sourceId,
                channelId = ch.channelId,
                channelName = ch.name,
                channelLogoUrl = ch.logoUrl,
                progressFraction = fraction,
                isSeries = false,
                nextSeasonNumber = 0,
                nextEpisodeNumber = 0,
                nextEpisodeId = null,
                updatedAt = p.progressUpdatedAt,
            )
        }
        // groupBy never produces an empty group, so first() cannot throw. The series name, logo
        // and source come from whichever episode is listed first.
        for ((_, episodes) in raw.series.groupBy { it.sourceId to it.seriesChannelId }) {
            val first = episodes.first()
            val progressMap = episodes
                .mapNotNull { ep ->
                    val pos = ep.positionMs ?: return@mapNotNull null
                    val dur = ep.durationMs ?: return@mapNotNull null
                    val updatedAt = ep.progressUpdatedAt ?: 0L
                    ep.episodeId to ProgressSnapshot(pos, dur, updatedAt)
                }
                .toMap()
            val playerEpisodes = episodes.map { PlayerEpisode(it.episodeId, it.seasonNumber, it.episodeNum) }
            val progress = buildSeriesProgress(playerEpisodes, progressMap)
            // A series with no next episode is left out of continue watching.
            val nextId = progress.nextEpisodeId ?: continue
            rawItems += ResumeItem(
                sourceId = first.sourceId,
                channelId = first.seriesChannelId,
                channelName = first.seriesName,
                channelLogoUrl = first.seriesLogo,
                progressFraction = progress.progressFraction,
                updatedAt = progress.updatedAt,
                isSeries = true,
                nextSeasonNumber = progress.nextSeasonNumber,
                nextEpisodeNumber = progress.nextEpisodeNumber,
                nextEpisodeId = nextId,
            )
        }
        // Single channels and series are merged, sorted newest first, and capped at 12.
        val resume = rawItems.sortedWith(compareByDescending { it.updatedAt }).take(12)

        // ── Movies / Series rows ───────────────────────────────────────────────
        val postFilterMovies = raw.recent
            .filter { it.name.isNotBlank() && it.contentType == "MOVIE" }
            .take(12)
        val movies = postFilterMovies
            .map { buildChannelItem(it, now, includeProgramme = false) }
        val postFilterSeries = raw.recent
            .filter { it.name.isNotBlank() && it.contentType == "SERIES" }
            .take(12)
        val seriesRow = postFilterSeries
            .map { buildChannelItem(it, now, includeProgramme = false) }

        // The arguments are positional, so their order must match HomeState's constructor.
        return HomeState(
            hero,
            top,
            resume,
            movies,
            seriesRow,
            raw.lastSyncAt,
            raw.hasAnySource,
        )
    }

    /**
     * Look up the requested channel among the recently watched channels of the active
     * source and return that list with the channel's index; otherwise return the
     * channel alone at index 0, or null when it does not exist.
     */
    private suspend fun findChannelPosition(sourceId: String, channelId: String): Pair<List<PlaybackItem>, Int>? {
        val activeSourceId = getActiveSourceId()
        // With no active source, the recents lookup is skipped and the direct lookup below is
        // used.
        val recentByStats = if (activeSourceId.isEmpty()) {
            emptyList()
        } else {
            watchStatDao.recentWatched(activeSourceId, 5)
        }
        // Joining the two ids with a separator keeps pairs like "a"+"bc" and "ab"+"c" from
        // matching each other.
        val targetKeyStats = "$sourceId␟$channelId"
        val indexStats = recentByStats.indexOfFirst {
            "${it.sourceId}␟${it.channelId}" == targetKeyStats
        }
        if (indexStats >= 0) {
            val channels = recentByStats.map { PlaybackItem(it.sourceId, it.toChannel()) }
            return channels to indexStats
        }
        val entity = channelDao.findChannel(sourceId, channelId) ?: return null
        return listOf(PlaybackItem(sourceId, entity.toChannel())) to 0
    }

    private suspend fun getActiveSourceId(): String = settingsStore.profileFlow().first() ?: ""

    // Builds a row item; when requested, attaches the programme airing now and its progress.
    private suspend fun buildChannelItem(entity: ChannelEntity, now: Long, includeProgramme: Boolean): ChannelModel {
        var current: CurrentProgramme? = null
        if (includeProgramme) {
            val epgId = entity.epgId
            if (!epgId.isNullOrBlank()) {
                val programme = epgDao.currentProgramme(epgId, now)
                if (programme != null) {
                    // Clamping the span to at least 1 ms keeps a zero-length or inverted programme
                    // from dividing by zero. For example, start 1000, end 2000 and now 1500 give
                    // 0.5.
                    val duration = (programme.end - programme.start).coerceAtLeast(1L)
                    current = CurrentProgramme(programme.title, ((now - programme.start).toFloat() / duration).coerceIn(0f, 1f))
                }
            }
        }
        return ChannelModel(entity.sourceId, entity.channelId, entity.name, entity.logoUrl, current)
    }

    // ── What the home screen reads (HomeViewModel) ────────────────────────────
    /** The refresh of every source (DbTaskCoroutine kind 8) sets and clears it. */
    val refreshing: MutableStateFlow<Boolean> get() = isRefreshing

    /** The channel home plays in the featured card's preview. */
    val selectedChannel: MutableStateFlow<ChannelModel?> get() = _selectedChannel

    /** The screen's state: loading (a) until the rows are first read, then the rows in its sections. */
    val uiState: StateFlow<HomeUiState> = listingsState
        .map { HomeUiState.of(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), HomeUiState.LOADING)

    /** The key (source id ␟ channel id) of the channel the preview plays; null when none. */
    val playingKey: StateFlow<String?> = _selectedChannel
        .map { it?.let { channel -> homeKey(channel.a, channel.b) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The sync button: every source imported again, then the guide (DbTaskCoroutine kind 8), in this model's scope. */
    fun refresh() {
        viewModelScope.launch { DbTaskCoroutine(this@ChannelHomeRepository, null, 8).invoke(this) }
    }

    /** Plays a channel among the recently watched ones (so the player can step to its neighbours), then opens the player. */
    fun play(sourceId: String, channelId: String, onPlay: la1) {
        viewModelScope.launch {
            val (items, index) = findChannelPosition(sourceId, channelId) ?: return@launch
            sourceSelector.queue.play(items, index, PlaybackMode.DIRECT)
            onPlay.a()
        }
    }

    /** Plays a series at the episode to go on with, then opens the player. */
    fun playEpisode(key: String, season: Int, episode: Int, title: String, onPlay: la1) {
        val (sourceId, channelId) = splitHomeKey(key) ?: return
        viewModelScope.launch {
            val series = channelDao.findChannel(sourceId, channelId) ?: return@launch
            // The series' own row has no stream: its episodes play, from this one on (the detail's queue).
            val episodes = clock.fetchSeries(sourceId, channelId)?.seasons.orEmpty().flatMap { it.episodes }
            val index = episodes.indexOfFirst { it.seasonNumber == season && it.episodeNumber == episode }
            if (index < 0) return@launch
            sourceSelector.queue.play(episodeRequests(series, episodes), index, PlaybackMode.DIRECT)
            onPlay.a()
        }
    }

    /** A film or series chosen on home: a series opens (onOpenMedia with its key and name), anything else plays. */
    fun open(key: String, name: String, onPlay: la1, onOpenMedia: qa1) {
        val (sourceId, channelId) = splitHomeKey(key) ?: return
        viewModelScope.launch {
            val entity = channelDao.findChannel(sourceId, channelId) ?: return@launch
            if (entity.contentType == "SERIES") onOpenMedia.d(key, name) else play(sourceId, channelId, onPlay)
        }
    }

    /**
     * The featured card's preview: while the switch is on, the featured channel plays muted in the card (the player
     * in preview mode); off, or with nothing featured, the preview stops. The full-screen player keeps what it plays.
     */
    fun showPreview(channel: ChannelModel?, enabled: Boolean) {
        if (!enabled || channel == null) {
            stopPreview()
            return
        }
        val mode = sourceSelector.uiState.value.mode
        if (mode == DisplayMode.FULLSCREEN) return
        val current = _selectedChannel.value
        if (mode == DisplayMode.PREVIEW && current != null && current.a == channel.a && current.b == channel.b) return
        _selectedChannel.value = channel
        viewModelScope.launch {
            val entity = channelDao.findChannel(channel.a, channel.b) ?: return@launch
            if (_selectedChannel.value !== channel) return@launch
            sourceSelector.queue.play(listOf(PlaybackItem(entity.sourceId, entity.toChannel())), 0, PlaybackMode.PREVIEW)
            sourceSelector.openPreview()
        }
    }

    /** Leaving preview mode stops the preview player. */
    fun stopPreview() {
        if (sourceSelector.uiState.value.mode == DisplayMode.PREVIEW) sourceSelector.stop()
        _selectedChannel.value = null
    }
}
