/*
 * Drives one media player for a playback queue of live channels, movies, series episodes and
 * replays, and publishes what the screen shows through three state flows: player details, display
 * mode and a loading flag. The queue is copied into a playlist cursor, and loadCurrent resets all
 * per-item state before launching a job that resolves the stream. That job feeds onResolved, which
 * builds the media source, applies any pending resume position and starts playback. Errors from
 * resolution or from the player become a PlaybackError through showError. Live watch time and
 * movie progress are flushed whenever the item changes, the player is replaced or playback stops.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.util.Pair
import com.welrevio.core.database.EpgDao
import com.welrevio.core.database.WatchStatDao
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import android.util.LruCache
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import com.welrevio.core.database.EpgProgramEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class PlaybackViewModel(
    val context: Context,
    @JvmField
    val queue: PlaybackQueue,
    val streamUrlResolver: StreamUrlResolver,
    val httpClient: pj2,
    val epgDao: EpgDao,
    val watchStatDao: WatchStatDao,
    val progressRepository: PlaybackProgressRepository,
    val profileRepository: ProfileRepository2,
    val remoteQueryRepository: RemoteQueryRepository,
    val settingsProvider: HttpClientProvider,
    val prefKeys: PreferenceKeys2,
) {

    /**
     * Set when full screen is entered from the preview, and cleared when a different item is
     * opened in preview or playback stops.
     */
    @JvmField
    var previewShown = false
    /**
     * Reset to 0 by loadCurrent for each new item.
     */
    var retryCount = 0
    var loadJob: ps3? = null
    var programmesJob: ps3? = null
    var liveWatchTracker: WatchSession? = null
    /**
     * Reset to 0 by loadCurrent for each new item.
     */
    var lastPositionMillis = 0L
    @JvmField
    var pendingSeekMillis: Long? = null
    @JvmField
    var countdownJob: ps3? = null
    /**
     * Set once offerNextEpisode has offered the next episode, so the offer is made only once per
     * item; loadCurrent clears it.
     */
    var skipPending = false
    @JvmField
    var released = false
    @JvmField
    var seekAction: SeekBoost? = null
    var seekJob: ps3? = null
    @JvmField
    var currentItem: PlaybackItem? = null
    /**
     * Identifies the loaded item by source, channel, episode label and replay start, so
     * openPreview can tell whether the queue's item is already loaded.
     */
    @JvmField
    var currentKey: PlaybackKey? = null
    /**
     * Wall-clock start of the current live watch session, with 0 meaning none; flushLiveWatch
     * reads it and sets it back to 0.
     */
    var liveStartMillis: Long = 0L
    var errorCount = 0
    var playbackSpeed = 0
    var fallbackAttempted = false
    var errorHint: String? = null
    /** When the player screen paused playback (0 when not paused); a live stream paused long is reloaded on resume. */
    @JvmField
    var pausedAt = 0L
    /** The channel number being typed on the remote's digit keys. */
    @JvmField
    val pinBuffer = InputBuffer(StringBuilder())
    /** The seek preview the remote's left/right keys move, before it is committed. */
    @JvmField
    var pendingRetry: SeekState? = null

    /**
     * Main-thread scope for player and state work; SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    val scope: ld0 = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    var profileId: String = ""
    /**
     * IO scope used by flushLiveWatch and saveMovieProgress for their nu2 jobs.
     */
    val lookupScope: ld0 = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val retryBackoff = RetryBackoff()
    val focusState = FocusState()
    val stallTracker = StallTracker()
    /**
     * Read by onResolved to pick the HTTP client and a fallback user agent.
     */
    var config: StreamSettings = StreamSettings.DEFAULT
    /**
     * Starts at 1; error details report it only when it is above 1.
     */
    var maxRetries = 1
    /**
     * The resolved stream URL plus its variants with other file extensions, filled once per item
     * by onResolved and emptied by loadCurrent.
     */
    var subtitleUrls: List<String> = emptyList()
    @JvmField
    var playlist = PlaylistCursor(0, emptyList())
    /**
     * Holds at most 10 programme lists, each under a string key.
     */
    val cache = LruCache<String, List<EpgProgramEntity>>(10)
    /**
     * Replaced by createPlayer every time a player is built, including the first one built for
     * playerFlow below.
     */
    var dataSourceFactory: fn0 = fn0(context)

    @JvmField
    val playerState = MutableStateFlow(PlayerUiState())
    val playerState2 = d53(playerState)

    @JvmField
    val uiState = MutableStateFlow(PlayerDisplay(DisplayMode.IDLE, true))
    val uiState2 = d53(uiState)

    @JvmField
    val loading = MutableStateFlow(false)
    val loading2 = d53(loading)

    var videoSize: PlaybackSettings = PlaybackSettings.DEFAULT
    var audioTracks: List<*> = emptyList<Any?>()
    var textTracks: List<*> = emptyList<Any?>()

    /**
     * Must be declared before playerFlow, because createPlayer registers it as a listener while
     * playerFlow is being initialised.
     */
    val eventForwarder = PlayerEventForwarder(0, this)
    @JvmField
    val playerFlow = MutableStateFlow(createPlayer(BufferProfile.REACTIVE))
    @JvmField
    val player = d53(playerFlow)
    /**
     * Bound to the current playlist index and item by loadCurrent, and its job is cancelled by
     * stop.
     */
    val autoSkipController = ItemJob(scope, ey0(this, null, 14))

    init {
        // Runs after every property above has been initialised, so the five jobs launched here can
        // read the flows and the player.
        fn.P(scope, null, null, lu2(3, null, this), 3)
        fn.P(scope, null, null, ju2(this, null), 3)
        fn.P(scope, null, null, { EnumSyncLambda(this@PlaybackViewModel).invoke() }, 3)
        fn.P(scope, null, null, lu2(0, null, this), 3)
        fn.P(scope, null, null, mu2(this, null), 3)
    }

    /**
     * Each press in the same direction moves to the next entry of SeekBoost.MULTIPLIERS. When the
     * current multiplier is the last entry or is not in the list, the value r40.R0 gives for the
     * list is used instead. A first press, or a press in the other direction, starts a new boost
     * at 2. The label pairs the direction prefix with the multiplier, so a forward boost of 2
     * shows the forward prefix followed by 2. Any earlier seek job is cancelled before a new lu2
     * job is launched, so only one seek loop runs at a time.
     */
    fun boostSeek(direction: SeekDirection) {
        val item = currentItem
        if (item == null || !isSeekable(item)) return
        val action = seekAction
        val boost = if (action != null) {
            val actionDirection = action.direction
            if (direction == actionDirection) {
                val steps = SeekBoost.MULTIPLIERS
                var index = steps.indexOf(action.multiplier)
                val next = if (index >= 0 && index != steps.size - 1) {
                    index++
                    steps[index]
                } else {
                    r40.R0(steps)
                }
                SeekBoost(actionDirection, (next as Number).toInt())
            } else {
                SeekBoost(direction, 2)
            }
        } else {
            SeekBoost(direction, 2)
        }
        seekAction = boost
        (playerFlow.getValue() as s01).z(false)
        val prefix = if (boost.direction == SeekDirection.REWIND) "\u23ea \u00d7" else "\u23e9 \u00d7"
        val stateFlow = playerState
        // Retries until l accepts the copy made from the value just read, so a concurrent change
        // to another field is not lost. The same loop shape is used for every playerState update
        // in this class.
        while (true) {
            val current = stateFlow.getValue()
            val updated = (current as PlayerUiState).copy(
                finished = false,
                fastForwardLabel = prefix + boost.multiplier,
            )
            if (stateFlow.l(current, updated)) break
        }
        seekJob?.g(null)
        seekJob = fn.P(scope, null, null, lu2(2, null, this), 3)
    }

    /**
     * Called with the outcome of resolving the item's stream. On success it picks the HTTP client,
     * headers and player settings and starts playback. On failure it maps the reason to a
     * PlaybackError. Any other result type, and any unresolved reason beyond ordinal 4, goes to
     * zs0.c().
     */
    fun onResolved(item: PlaybackItem, result: StreamResolution) {
        if (result is StreamResolved) {
            val settings = config
            // With useCustomClient on, the client from settingsProvider is used, and the shared
            // httpClient is used when that returns null.
            val client: pj2 = if (settings.useCustomClient) {
                settingsProvider.clientFor(httpClient) ?: httpClient
            } else {
                httpClient
            }
            var headers = item.channel.headers
            val userAgent = headers.userAgent
            // The configured user agent replaces the channel's own only when the channel's agent
            // is null or tu3.R holds for it, and the configured one is non-null and tu3.R does not
            // hold for it. The referer and extra headers are kept as they are.
            if (userAgent == null || tu3.R(userAgent)) {
                val configuredAgent = settings.userAgent
                if (configuredAgent != null && !tu3.R(configuredAgent)) {
                    headers = StreamHeaders(settings.userAgent, headers.referer, headers.extra)
                }
            }
            // Built only for seekable items that are not replays, and only while the list is still
            // empty, so a retry of the same item keeps the list from its first resolution.
            if (isSeekable(item) && item.replay == null && subtitleUrls.isEmpty()) {
                val url = result.url
                val extensions = StreamExtensions.ALTERNATIVES
                val currentExtension = StreamExtensions.extensionOf(url)
                subtitleUrls = if (currentExtension == null) {
                    s40.i0(url)
                } else {
                    // One URL per alternative file extension, the original first.
                    val urls = ArrayList<String>(extensions.size + 1)
                    urls.add(url)
                    val seen = HashSet<String>()
                    seen.add(currentExtension.lowercase(Locale.ROOT))
                    for (candidate in extensions) {
                        // Each alternative is skipped when it yields an empty extension or one
                        // already in seen. Since seen starts with the current extension in lower
                        // case, the stream's own extension is never added twice whatever its case.
                        val extension = tu3.Y(tu3.g0(candidate).toString(), ".")
                        if (extension.length == 0) continue
                        if (!seen.add(extension.lowercase(Locale.ROOT))) continue
                        // Finds the first '?' or '#', so the query and fragment are carried over
                        // unchanged. queryStart becomes -1 when neither occurs.
                        var queryStart = 0
                        while (true) {
                            if (queryStart >= url.length) {
                                queryStart = -1
                                break
                            }
                            val ch = url[queryStart]
                            if (ch == '?' || ch == '#') break
                            queryStart++
                        }
                        val path = if (queryStart >= 0) url.substring(0, queryStart) else url
                        val query = if (queryStart >= 0) url.substring(queryStart) else ""
                        val lastSlash = tu3.T(path, '/', 0, 6)
                        val lastDot = tu3.T(path, '.', 0, 6)
                        // When the last dot is not after the last slash, the URL is added
                        // unchanged for this alternative. Otherwise gh.t builds the candidate from
                        // the path up to and including that dot, the extension and the query.
                        val candidateUrl = if (lastDot <= lastSlash) {
                            url
                        } else {
                            gh.t(path.substring(0, lastDot + 1), tu3.Y(extension, "."), query)
                        }
                        urls.add(candidateUrl)
                    }
                    urls
                }
            }
            val context = this.context
            val url = result.url
            val httpFactory = pj4(client)
            val agent = headers.userAgent
            if (agent != null) {
                httpFactory.setUserAgent(agent)
            }
            val refererHeader = headers.referer
            // The referer is sent as the only default request property set here.
            if (refererHeader != null) {
                val map = Collections.singletonMap("Referer", refererHeader)
                httpFactory.setDefaultRequestProperties(map)
            }
            val upstreamFactory = tz2(context, httpFactory)
            val mediaItem = MediaItem.fromUri(url)
            val source = ul0(upstreamFactory, uk0()).createMediaSource(mediaItem)
            val exoPlayer = playerFlow.getValue() as s01
            // Replaces the player's media sources with the resolved stream.
            exoPlayer.setMediaSource(source)
            exoPlayer.u()
            // Re-applies the playback parameters held in videoSize, which loadCurrent resets to
            // the default for each item.
            exoPlayer.A(videoSize.playbackParameters)
            val resumeMs = pendingSeekMillis
            pendingSeekMillis = null
            // A pending resume position seeks first and clears buffering, error and finished.
            // Without one, only the error is cleared, and a movie launches a further ck2 job with
            // the player.
            if (resumeMs != null) {
                exoPlayer.w(resumeMs)
                exoPlayer.z(true)
                val stateFlow = playerState
                while (true) {
                    val current = stateFlow.getValue()
                    val updated = (current as PlayerUiState).copy(
                        isBuffering = false,
                        error = null,
                        finished = false,
                    )
                    if (stateFlow.l(current, updated)) break
                }
            } else {
                exoPlayer.z(true)
                val stateFlow = playerState
                while (true) {
                    val current = stateFlow.getValue()
                    val updated = (current as PlayerUiState).copy(
                        error = null,
                    )
                    if (stateFlow.l(current, updated)) break
                }
                if (item.channel.type == ContentType.MOVIE) {
                    fn.P(scope, null, null, ck2(this, item, exoPlayer, null, 3), 3)
                    return
                }
            }
            return
        }
        if (result is StreamUnresolved) {
            val reason = result.code
            val attempt = maxRetries
            // The attempt count is attached only when maxRetries is above 1; at the initial 1 it
            // is null.
            val shownAttempt: Int? = if (attempt > 1) attempt else null
            val detail = ErrorDetail(23, null, shownAttempt, null, null)
            // Only reasons 1 and 2 (unresolved and network) are built with the second argument
            // true.
            val error = when (reason.ordinal) {
                0 -> PlaybackError(PlaybackErrorKind.RESOLUTION_CONFIG, false, detail)
                1 -> PlaybackError(PlaybackErrorKind.RESOLUTION_UNRESOLVED, true, detail)
                2 -> PlaybackError(PlaybackErrorKind.NETWORK, true, detail)
                3 -> PlaybackError(PlaybackErrorKind.TLS, false, detail)
                4 -> PlaybackError(PlaybackErrorKind.REPLAY_UNAVAILABLE, false, detail)
                else -> {
                    zs0.c()
                    return
                }
            }
            showError(error)
            return
        }
        zs0.c()
    }

    /**
     * Publishes the display and mutes the player whenever the display is muted. setAudioAttributes
     * gets true as its second argument only in full screen. The loading flag is then recomputed,
     * because it depends on the new mode.
     */
    fun applyDisplay(display: PlayerDisplay) {
        uiState.m(display)
        val exoPlayer = playerFlow.getValue() as s01
        val volume = if (display.muted) 0.0f else 1.0f
        exoPlayer.volume = volume
        val fullscreen = if (display.mode == DisplayMode.FULLSCREEN) 1 else 0
        exoPlayer.setAudioAttributes(defaultScaleMode, fullscreen == 1)
        updatePlayingState()
    }

    /**
     * Builds a player whose load control uses the profile's four buffer durations and a fixed byte
     * target. It keeps the fn0 built here in dataSourceFactory and installs it as the track
     * selector. Decoder fallback is enabled, and extension renderers are preferred. Every player
     * built here reports to eventForwarder, so events from a replacement player reach this view
     * model as well.
     */
    fun createPlayer(profile: BufferProfile): s01 {
        val context = this.context
        val trackSelector = fn0(context)
        dataSourceFactory = trackSelector
        val renderersFactory = ym(context)
        renderersFactory.setEnableDecoderFallback(true)
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        val minBufferMs = profile.minBufferMs
        val maxBufferMs = profile.maxBufferMs
        val bufferForPlaybackMs = profile.bufferForPlaybackMs
        val bufferAfterRebufferMs = profile.bufferForPlaybackAfterRebufferMs
        // A profile must keep both playback thresholds at or above 0, minBufferMs at or above each
        // threshold, and maxBufferMs at or above minBufferMs. DefaultLoadControl.Builder checks each
        // value against its bound.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferAfterRebufferMs)
            .setTargetBufferBytes(144179200)
            .build()
        val builder = d01(context, renderersFactory)
        builder.setTrackSelector(trackSelector)
        builder.setLoadControl(loadControl)
        val exoPlayer = builder.build()
        exoPlayer.addListener(eventForwarder)
        return exoPlayer
    }

    /**
     * Returns the current item only for a live channel that is neither an episode nor a replay;
     * otherwise null.
     */
    fun liveItem(): PlaybackItem? {
        val item = currentItem
        if (item != null && item.episode == null && item.replay == null && item.channel.type == ContentType.LIVE) {
            return item
        }
        return null
    }

    /**
     * Collects what an error report shows: the response code of the first qi1 in the cause chain,
     * if one exists, and a name. The name is the cause's simple class name when there is a cause.
     * Otherwise it is the name for the error code, with unknown codes at or above 1000000 reported
     * as custom and all others as invalid. For example, a cause-less error with code 2004 is named
     * ERROR_CODE_IO_BAD_HTTP_STATUS.
     */
    fun errorDetail(error: c01): ErrorDetail {
        val match = generateSequence(error.cause) { it.cause }.filterIsInstance<qi1>().firstOrNull()
        val responseCode: Int? = match?.responseCode
        val cause = error.cause
        val name: String = if (cause != null) {
            cause.javaClass.simpleName
        } else {
            when (val code = error.errorCode) {
                -100 -> "ERROR_CODE_DISCONNECTED"
                -6 -> "ERROR_CODE_NOT_SUPPORTED"
                -4 -> "ERROR_CODE_PERMISSION_DENIED"
                -3 -> "ERROR_CODE_BAD_VALUE"
                -2 -> "ERROR_CODE_INVALID_STATE"
                7000 -> "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED"
                7001 -> "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED"
                -110 -> "ERROR_CODE_CONTENT_ALREADY_PLAYING"
                -109 -> "ERROR_CODE_END_OF_PLAYLIST"
                -108 -> "ERROR_CODE_SETUP_REQUIRED"
                -107 -> "ERROR_CODE_SKIP_LIMIT_REACHED"
                -106 -> "ERROR_CODE_NOT_AVAILABLE_IN_REGION"
                -105 -> "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED"
                -104 -> "ERROR_CODE_CONCURRENT_STREAM_LIMIT"
                -103 -> "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED"
                -102 -> "ERROR_CODE_AUTHENTICATION_EXPIRED"
                1000 -> "ERROR_CODE_UNSPECIFIED"
                1001 -> "ERROR_CODE_REMOTE_ERROR"
                1002 -> "ERROR_CODE_BEHIND_LIVE_WINDOW"
                1003 -> "ERROR_CODE_TIMEOUT"
                1004 -> "ERROR_CODE_FAILED_RUNTIME_CHECK"
                2000 -> "ERROR_CODE_IO_UNSPECIFIED"
                2001 -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
                2002 -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"
                2003 -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"
                2004 -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
                2005 -> "ERROR_CODE_IO_FILE_NOT_FOUND"
                2006 -> "ERROR_CODE_IO_NO_PERMISSION"
                2007 -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"
                2008 -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"
                3001 -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED"
                3002 -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED"
                3003 -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"
                3004 -> "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"
                4001 -> "ERROR_CODE_DECODER_INIT_FAILED"
                4002 -> "ERROR_CODE_DECODER_QUERY_FAILED"
                4003 -> "ERROR_CODE_DECODING_FAILED"
                4004 -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"
                4005 -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"
                4006 -> "ERROR_CODE_DECODING_RESOURCES_RECLAIMED"
                5001 -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"
                5002 -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"
                5003 -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED"
                5004 -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED"
                6000 -> "ERROR_CODE_DRM_UNSPECIFIED"
                6001 -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"
                6002 -> "ERROR_CODE_DRM_PROVISIONING_FAILED"
                6003 -> "ERROR_CODE_DRM_CONTENT_ERROR"
                6004 -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"
                6005 -> "ERROR_CODE_DRM_DISALLOWED_OPERATION"
                6006 -> "ERROR_CODE_DRM_SYSTEM_ERROR"
                6007 -> "ERROR_CODE_DRM_DEVICE_REVOKED"
                6008 -> "ERROR_CODE_DRM_LICENSE_EXPIRED"
                else -> if (code >= 1000000) "custom error code" else "invalid error code"
            }
        }
        val attempt = maxRetries
        val shownAttempt: Int? = if (attempt > 1) attempt else null
        // errorHint is carried into the detail as it stands; loadCurrent clears it for each new
        // item.
        return ErrorDetail(4, responseCode, shownAttempt, name, errorHint)
    }

    /** Leaving full screen ends the live watch session that entering it started. */
    fun exitFullscreen() {
        flushLiveWatch()
    }

    /**
     * Remembers whether full screen was reached from the preview. It then starts timing a live
     * session only for a live, non-replay item whose session has not already started. Entering
     * full screen a second time therefore keeps the first start time.
     */
    fun enterFullscreen() {
        val state = uiState
        if ((state.getValue() as PlayerDisplay).mode == DisplayMode.PREVIEW) {
            previewShown = true
        }
        val fullscreen = DisplayMode.FULLSCREEN
        applyDisplay(PlayerDisplay(fullscreen, false))
        val item = currentItem
        if (item != null && (state.getValue() as PlayerDisplay).mode == fullscreen &&
            item.channel.type == ContentType.LIVE && item.replay == null && liveStartMillis == 0L
        ) {
            liveStartMillis = System.currentTimeMillis()
        }
    }

    /**
     * Clears the session start before any check, so a second call cannot count the same session
     * twice. A session is recorded only for a live non-replay item, at least 120000 ms (two
     * minutes) long, with a profile id. For example, a start 90000 ms ago is dropped and a start
     * 150000 ms ago is saved with watched 150000.
     */
    fun flushLiveWatch() {
        val item = currentItem
        val start = liveStartMillis
        liveStartMillis = 0L
        if (item == null || start <= 0L) return
        if (item.channel.type != ContentType.LIVE || item.replay != null) return
        val now = System.currentTimeMillis()
        val watched = now - start
        if (watched < 120_000L) return
        if (profileId.length == 0) return
        fn.P(
            lookupScope,
            null,
            null,
            nu2(this, profileId, item, watched, now, null, 0),
            3
        )
    }

    /** The next-episode countdown has run out (RefreshLoopJob kind 0): the countdown goes, the next episode plays. */
    fun onCountdownFinished() {
        playerState.update { it.copy(autoplayCountdownSec = null, hasNextEpisode = false) }
        playNext()
    }

    /**
     * Cancels any running next-episode countdown, then moves the cursor one step and loads only
     * when the playlist has another item.
     */
    fun playNext() {
        val job = countdownJob
        job?.g(null)
        countdownJob = null
        if (!playlist.hasNext()) return
        playlist.moveNext()
        loadCurrent()
    }

    /**
     * When the queue's current item is already loaded and the display is not idle, only the
     * display changes to preview and nothing reloads. Otherwise the queue is started fresh in
     * preview.
     */
    fun openPreview() {
        val preview = DisplayMode.PREVIEW
        if (queue.items.isEmpty()) return
        val item = queue.items[queue.index] as PlaybackItem
        val episode = item.episode
        val episodeLabel = if (episode != null) "${episode.seasonNumber}x${episode.episodeNum}" else null
        val replay = item.replay
        val key = PlaybackKey(item.sourceId, item.channel.id, episodeLabel, replay?.startMs)
        val current = currentKey
        val mode = (uiState.getValue() as PlayerDisplay).mode
        if (mode != DisplayMode.IDLE && current != null && current == key) {
            applyDisplay(PlayerDisplay(preview, true))
            return
        }
        previewShown = false
        startQueue(PlayerDisplay(preview, true))
    }

    /**
     * Copies the queue's index and items into a new cursor, so later changes to the queue do not
     * move the playlist. The display is applied before loadCurrent, because loadCurrent reads the
     * mode to decide whether to start a live session.
     */
    fun startQueue(open: PlayerDisplay) {
        playlist = PlaylistCursor(queue.index, queue.items)
        applyDisplay(open)
        val stateFlow = playerState
        while (true) {
            val current = stateFlow.getValue()
            val updated = (current as PlayerUiState).copy(total = playlist.items.size)
            if (stateFlow.l(current, updated)) break
        }
        loadCurrent()
    }

    /**
     * The loading flag is true only when o() is true on the player and the display is not idle.
     */
    fun updatePlayingState() {
        val mode = (uiState.getValue() as PlayerDisplay).mode
        val isPlaying = (playerFlow.getValue() as s01).o()
        val shouldShow = isPlaying && mode != DisplayMode.IDLE
        loading.n(null, shouldShow)
    }

    /**
     * Reads duration and position from the current player, which is why callers that replace or
     * stop the player call this first.
     */
    fun saveMovieProgress() {
        val item = currentItem
        if (item != null && item.channel.type == ContentType.MOVIE) {
            if (profileId.length != 0) {
                val exoPlayer = playerFlow.getValue() as s01
                val duration = exoPlayer.k()
                val currentPos = exoPlayer.g()
                // Nothing is saved for a non-positive duration or an empty profile id.
                if (duration > 0L) {
                    fn.P(
                        lookupScope,
                        null,
                        null,
                        nu2(this, profileId, item, currentPos, duration, null, 1),
                        3
                    )
                }
            }
        }
    }

    /**
     * A profile equal to the current one does nothing. Otherwise the state takes the new profile,
     * and progress is saved from the old player before it is released. A new player is then built
     * and published, the current display and item are re-applied to it, and an ey0 job is launched
     * with the mode.
     */
    fun setBufferProfile(mode: BufferProfile) {
        if (mode == (playerState.getValue() as PlayerUiState).bufferPreset) return
        val flow = playerState
        while (true) {
            val old = flow.getValue()
            val updated = (old as PlayerUiState).copy(bufferPreset = mode)
            if (flow.l(old, updated)) break
        }
        // Releases the current player before a new one is built with the new buffer profile.
        saveMovieProgress()
        val exoPlayer = playerFlow.getValue() as s01
        exoPlayer.release()
        // The released player ignores any later call; applyDisplay and loadCurrent act on the one
        // built next.
        val target = playerFlow
        val replacement = createPlayer(mode)
        target.n(null, replacement)
        applyDisplay(uiState.getValue() as PlayerDisplay)
        loadCurrent()
        fn.P(scope, null, null, ey0(this, mode, null, 16), 3)
    }

    /**
     * Records the clamped position and the time since boot in focusState, with its active, seek
     * and resume flags set. It then publishes the error with buffering off and playback marked
     * paused. A negative position is stored as 0.
     */
    fun showError(error: PlaybackError) {
        val position = (playerFlow.getValue() as s01).g()
        val clamped = if (position < 0L) 0L else position
        val now = SystemClock.elapsedRealtime()
        val fs = focusState
        fs.active = true
        fs.seekPending = true
        fs.resumePending = true
        fs.positionMs = clamped
        fs.timestampMs = now
        val current = playerState
        while (true) {
            val old = current.getValue()
            val updated = (old as PlayerUiState).copy(
                isBuffering = false,
                error = error,
                isPaused = true,
            )
            if (current.l(old, updated)) break
        }
        val kind = error.kind
        val detail = PlaybackFormatting.describe(error.detail)
        tu3.g0("playback error kind=$kind $detail").toString()
    }

    /**
     * For a replay, any category except TLS is reported as the replay being unavailable. Only
     * network categories (ordinals 0 and 1) and UNKNOWN are built with the second argument true.
     * Ordinals beyond 5 go to zs0.c() and show nothing.
     */
    fun onPlaybackError(category: ErrorCategory, detail: ErrorDetail) {
        val item = currentItem
        if (item?.replay != null && category != ErrorCategory.TLS) {
            showError(PlaybackError(PlaybackErrorKind.REPLAY_UNAVAILABLE, false, detail))
            return
        }
        val failedCause = when (category.ordinal) {
            0, 1 -> PlaybackError(PlaybackErrorKind.NETWORK, true, detail)
            2 -> PlaybackError(PlaybackErrorKind.TLS, false, detail)
            3 -> PlaybackError(PlaybackErrorKind.SOURCE, false, detail)
            4 -> PlaybackError(PlaybackErrorKind.DECODER, false, detail)
            5 -> PlaybackError(PlaybackErrorKind.UNKNOWN, true, detail)
            else -> {
                zs0.c()
                return
            }
        }
        showError(failedCause)
    }

    /**
     * Progress and the live session are flushed before currentItem is cleared, because both read
     * it. Every job this class holds is cancelled, the player is stopped and emptied, the display
     * goes idle, and the player state returns to its defaults.
     */
    fun stop() {
        saveMovieProgress()
        flushLiveWatch()
        currentItem = null
        currentKey = null
        previewShown = false
        loadJob?.g(null)
        programmesJob?.g(null)
        countdownJob?.g(null)
        seekJob?.g(null)
        seekJob = null
        seekAction = null
        val controller = autoSkipController
        (controller.job as ps3?)?.g(null)
        controller.job = null
        val exoPlayer = playerFlow.getValue() as s01
        exoPlayer.G()
        exoPlayer.stop()
        // Removes every media item from the player.
        val emptied = playerFlow.getValue() as s01
        emptied.clearMediaItems()
        applyDisplay(PlayerDisplay(DisplayMode.IDLE, true))
        val flow = playerState
        while (true) {
            val current = flow.getValue()
            if (flow.l(current, PlayerUiState())) break
        }
    }

    /**
     * The player is resumed and the label cleared only when a boost was active; otherwise only the
     * seek job is cancelled.
     */
    fun cancelSeekBoost() {
        val job = seekJob
        job?.g(null)
        seekJob = null
        if (seekAction != null) {
            seekAction = null
            (playerFlow.getValue() as s01).z(true)
            val stateFlow = playerState
            while (true) {
                val current = stateFlow.getValue()
                val updated = (current as PlayerUiState).copy(
                    finished = false,
                    fastForwardLabel = null,
                )
                if (stateFlow.l(current, updated)) break
            }
        }
    }

    /**
     * Loads the item at the cursor and does nothing when the index is outside the list. The
     * previous item's progress and live session are flushed before currentItem changes, and all
     * per-item state is reset. A ck2 job is launched to resolve the stream. The item's details and
     * the programme guide are then published, and the auto-skip controller is bound to the new
     * index and item.
     */
    fun loadCurrent() {
        val cursor = playlist
        val item = r40.L0(cursor.index, cursor.items) as PlaybackItem? ?: return
        val episode = item.episode
        val replay = item.replay
        val channel = item.channel
        saveMovieProgress()
        flushLiveWatch()
        currentItem = item
        val type = channel.type
        val episodeLabel = if (episode != null) "${episode.seasonNumber}x${episode.episodeNum}" else null
        currentKey = PlaybackKey(item.sourceId, channel.id, episodeLabel, replay?.startMs)
        val mode = (uiState.getValue() as PlayerDisplay).mode
        // A live session starts here only when the item loads straight into full screen; otherwise
        // enterFullscreen starts it later.
        liveStartMillis = if (mode == DisplayMode.FULLSCREEN && type == ContentType.LIVE && replay == null) {
            System.currentTimeMillis()
        } else {
            0L
        }
        retryCount = 0
        errorCount = 0
        loadJob?.g(null)
        countdownJob?.g(null)
        skipPending = false
        released = false
        focusState.active = false
        focusState.positionMs = 0L
        focusState.durationMs = 0L
        focusState.timestampMs = 0L
        focusState.resumePending = false
        focusState.seekPending = false
        liveWatchTracker = null
        lastPositionMillis = 0L
        videoSize = PlaybackSettings.DEFAULT
        seekJob?.g(null)
        seekJob = null
        seekAction = null
        subtitleUrls = emptyList()
        playbackSpeed = 0
        fallbackAttempted = false
        errorHint = null
        // Episodes get previous when the index is above 0 and next when the cursor has one. A live
        // non-replay channel gets both when the playlist holds more than one item, and everything
        // else gets neither. For example, the first of three episodes shows no previous and a
        // next.
        val navigation: op2 = when {
            episode != null -> op2(playlist.index > 0, playlist.hasNext())
            type == ContentType.LIVE && replay == null -> op2(playlist.items.size > 1, playlist.items.size > 1)
            else -> op2(false, false)
        }
        val hasPrevious = navigation.k as Boolean
        val hasNext = navigation.l as Boolean
        loadJob = fn.P(scope, null, null, ck2(this, item, null, 4), 3)
        val stateFlow = playerState
        while (true) {
            val current = stateFlow.getValue()
            val position = playlist
            val updated = (current as PlayerUiState).copy(
                channelName = channel.name,
                channelLogoUrl = channel.logo,
                position = position.index + 1,
                total = position.items.size,
                videoWidth = 0,
                videoHeight = 0,
                error = null,
                contentType = channel.type,
                finished = false,
                positionMs = 0L,
                durationMs = 0L,
                isCatchup = replay != null,
                catchupTitle = replay?.title,
                catchupAiredMs = replay?.startMs ?: 0L,
                playbackSpeed = PlaybackSettings.DEFAULT,
                autoplayCountdownSec = null,
                hasNextEpisode = false,
                nextEpisodeLabel = null,
                fastForwardLabel = null,
                hasPreviousItem = hasPrevious,
                hasNextItem = hasNext,
            )
            if (stateFlow.l(current, updated)) break
        }
        // Replays get no programme guide, so their now and next titles stay cleared.
        val epgId: String? = if (replay != null) null else channel.epgId
        programmesJob?.g(null)
        while (true) {
            val current = stateFlow.getValue()
            val updated = (current as PlayerUiState).copy(
                nowTitle = null,
                nextTitle = null,
                nowProgress = 0.0f,
            )
            if (stateFlow.l(current, updated)) break
        }
        if (epgId != null && !tu3.R(epgId)) {
            val now = System.currentTimeMillis()
            // Programme guide window: six hours back, twelve hours ahead.
            programmesJob = fn.P(
                scope, null, null,
                qu2(this, epgId, now - 21_600_000L, now + 43_200_000L, null),
                3
            )
        }
        val index = playlist.index
        autoSkipController.bind(index, item)
    }

    /**
     * Reconnects the current item: its stream is resolved again and played from pendingSeekMillis
     * when that is set (the stall watcher sets it for seekable items), a live channel from now.
     */
    fun retryPlayback() {
        val item = currentItem ?: return
        loadJob?.cancel()
        loadJob = fn.P(scope, null, null, ck2(this, item, null, 4), 3)
    }

    companion object {
        @JvmField
        val ignoredErrorCodes = al.H0(551, 404)

        @JvmField
        val defaultScaleMode = AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build()

        // Offers the next episode once the current one is within 40 seconds of its end.
        @JvmStatic
        suspend fun offerNextEpisode(viewModel: PlaybackViewModel, positionMs: Long, durationMs: Long) {
            if (viewModel.skipPending || viewModel.released) return
            val item = viewModel.currentItem
            if (item?.episode == null || !viewModel.playlist.hasNext() || durationMs <= 0L) return
            val remainingMs = durationMs - positionMs
            if (1L > remainingMs || remainingMs >= 40001L || positionMs < 40000L) return
            val flow = viewModel.prefKeys.store.autoPlayNextFlow()
            val enabled = flow.first()
            if (!enabled) return
            viewModel.skipPending = true
            val cursor = viewModel.playlist
            val next = if (cursor.hasNext()) {
                r40.L0(cursor.index + 1, cursor.items) as PlaybackItem?
            } else {
                null
            }
            val nextEpisode = next?.episode
            // The label reads S, the season, E, the episode number, then a separator and the title
            // when there is one, such as S2E5 with no title.
            val label = if (nextEpisode != null) {
                val title = nextEpisode.title
                val suffix = if (title != null) " \u00b7 $title" else null
                "S" + nextEpisode.seasonNumber + "E" + nextEpisode.episodeNum + (suffix ?: "")
            } else {
                null
            }
            val stateFlow = viewModel.playerState
            while (true) {
                val current = stateFlow.getValue()
                val updated = (current as PlayerUiState).copy(
                    hasNextEpisode = true,
                    nextEpisodeLabel = label,
                )
                if (stateFlow.l(current, updated)) break
            }
            var seconds = (remainingMs / 1000L).toInt()
            if (seconds < 1) {
                seconds = 1
            }
            viewModel.skipPending = true
            viewModel.countdownJob?.g(null)
            viewModel.countdownJob = fn.P(viewModel.scope, null, null, RefreshLoopJob(seconds, viewModel), 3)
        }

        @JvmStatic
        fun isSeekable(item: PlaybackItem): Boolean {
            return item.channel.type == ContentType.MOVIE || item.replay != null || item.episode != null
        }

        @JvmStatic
        fun trackLabel(source: g54, position: Int): String {
            val info = source.getTrackFormat(position)
            val key = info.language
            if (key != null && !tu3.R(key) && key != "und") {
                return key
            }
            val label = info.label
            return if (label != null && !tu3.R(label))
                label
            else
                "#" + (position + 1)
        }
    }
}
