package unnamed

import androidx.media3.common.PlaybackException
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.text.CueGroup
import androidx.media3.common.VideoSize
import com.welrevio.core.database.EpgProgramEntity
import com.welrevio.core.database.PlaybackProgressEntity
import javax.net.ssl.SSLException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The coroutines PlaybackViewModel launches, under the names its calls give them; the trailing
// Continuation argument of each constructor is the compiled lambda's and is always null here.

/** What the saved progress of a film says: not started, in progress at a position, or watched. */
object NotStartedState : unnamed.watch.WatchStatus

object WatchedState : unnamed.watch.WatchStatus

data class InProgressState(val positionMs: Long) : unnamed.watch.WatchStatus

/** Resolves and starts an item (kind 4), or resumes a film where the profile left it (kind 3, MultiStepCoroutine case 3). */
class ck2 private constructor(
    private val kind: Int,
    private val vm: PlaybackViewModel,
    private val item: PlaybackRequest,
    private val player: s01?,
) : suspend (CoroutineScope) -> Unit {

    constructor(vm: PlaybackViewModel, item: PlaybackRequest, continuation: Continuation<*>?, kind: Int) :
        this(kind, vm, item, null)

    constructor(vm: PlaybackViewModel, item: PlaybackRequest, player: s01, continuation: Continuation<*>?, kind: Int) :
        this(kind, vm, item, player)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 3) {
            // The film resumed where the profile left it: MultiStepCoroutine case 3, launched under R8's name of its class.
            MultiStepCoroutine(vm, item, player, null, 3).runInPlace()
            return
        }
        vm.playerState.update { it.copy(isBuffering = true) }
        // The source's own user agent and TLS setting apply to its streams.
        val settings = withContext(Dispatchers.IO) { vm.remoteQueryRepository.lookup(item.sourceId) }
        vm.config = StreamSettings(settings.allowInvalidTls, settings.userAgent)
        // Each portal (mirror) of the source is tried in turn until one gives a URL.
        val portals = withContext(Dispatchers.IO) { vm.streamUrlResolver.countChannels(item) }.coerceAtLeast(1)
        vm.maxRetries = portals
        var result: ResolveResult = ResolveResult.Failure(ResolveError.NETWORK)
        for (index in 0 until portals) {
            vm.retryCount = index
            result = withContext(Dispatchers.IO) { vm.streamUrlResolver.resolvePlayback(item, index) }
            if (result is ResolveResult.Success) break
        }
        // A newer item may have been loaded meanwhile.
        if (vm.currentItem !== item) return
        vm.onResolved(item, result)
    }
}

/**
 * Loads the guide of a channel for the player: six hours back, twelve ahead, kept for the record button (RecordingSource);
 * then the now/next line follows the guide as it changes, minute by minute (ProgrammesLoader, LiveProgressUpdater).
 */
class qu2(
    private val vm: PlaybackViewModel,
    private val epgId: String,
    private val fromMs: Long,
    private val toMs: Long,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val programmes = withContext(Dispatchers.IO) { vm.epgDao.programmesInWindow(listOf(epgId), fromMs, toMs) }
        vm.cache.put(epgId, programmes)
        ProgrammesLoader(vm, epgId, fromMs, toMs)()
    }
}

/** The player's loops: progress saving (kind 0), the seek-boost steps (kind 2), the active profile (kind 3). */
class lu2(private val kind: Int, continuation: Continuation<*>?, private val vm: PlaybackViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ticker = PlaybackTicker(vm)
        when (kind) {
            0 -> ticker.saveLoop()
            2 -> ticker.rewindLoop()
            else -> ticker.liveUpdate()
        }
    }
}

/** Runs the stall watcher over the player. */
class ju2(private val vm: PlaybackViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        StreamStallWatcher(vm).invoke(scope)
    }
}

/** Moves the programme progress of the channel on, every fifteen seconds, from the guide already loaded. */
class mu2(private val vm: PlaybackViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(15_000L)
            val epgId = vm.currentItem?.takeIf { it.replay == null }?.channel?.epgId ?: continue
            val programmes = vm.cache.get(epgId) ?: continue
            LiveProgressUpdater(vm, 0).emit(programmes)
        }
    }
}

/** Writes watch time of a live channel (kind 0) or the position of a film (kind 1) for the profile. */
class nu2(
    private val vm: PlaybackViewModel,
    private val profileId: String,
    private val item: PlaybackRequest,
    private val first: Long,
    private val second: Long,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            vm.watchStatDao.addWatch(profileId, item.sourceId, item.channel.id, first, second)
        } else {
            vm.progressRepository.progressDao.upsert(
                PlaybackProgressEntity(profileId, item.sourceId, item.channel.id, first, second, System.currentTimeMillis())
            )
        }
    }
}

/** Offers to resume an episode where the profile left it (kind 14), or stores the chosen buffer profile (kind 16). */
class ey0 private constructor(private val kind: Int, private val vm: PlaybackViewModel, private val profile: BufferProfile?) :
    suspend (CoroutineScope) -> Unit {

    constructor(vm: PlaybackViewModel, continuation: Continuation<*>?, kind: Int) : this(kind, vm, null)

    constructor(vm: PlaybackViewModel, profile: BufferProfile, continuation: Continuation<*>?, kind: Int) : this(kind, vm, profile)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 16) {
            vm.prefKeys.store.setBufferProfile(profile!!)
            return
        }
        val item = vm.currentItem ?: return
        if (item.episode == null) return
        val state = withContext(Dispatchers.IO) {
            vm.progressRepository.getProgressState(vm.profileId, item.channel.id, item.sourceId)
        }
        if (state is InProgressState && vm.currentItem === item) {
            vm.playerState.update { it.copy(resumePromptMs = state.positionMs) }
        }
    }
}

/** Runs one job for the item at hand; binding another item cancels the job before starting it again. */
class ItemJob(private val scope: CoroutineScope, private val block: suspend CoroutineScope.() -> Unit) {
    var job: Job? = null

    fun bind(index: Int, item: PlaybackRequest) {
        job?.cancel()
        job = scope.launch(block = block)
    }
}

/** The player's listener: state, tracks, subtitles, size and errors go to the view model (kind 0). */
class PlayerEventForwarder(private val kind: Int, private val vm: PlaybackViewModel) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        val player = vm.playerFlow.value
        vm.playerState.update {
            it.copy(
                isBuffering = playbackState == Player.STATE_BUFFERING,
                finished = playbackState == Player.STATE_ENDED,
                durationMs = player.duration.coerceAtLeast(0L),
            )
        }
        // A live channel whose stream ends is reconnected when the settings ask for it.
        if (playbackState == Player.STATE_ENDED && vm.liveItem() != null) {
            vm.scope.launch { PlaybackTicker(vm).watchEnabled() }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        vm.updatePlayingState()
    }

    /** The stream's audio and subtitle tracks as the overlay lists them; the subtitles start with "off". */
    override fun onTracksChanged(tracks: Tracks) {
        fun entries(type: Int) = tracks.groups.filter { it.type == type }.flatMapIndexed { groupIndex, group ->
            (0 until group.length).map { TrackInfo(PlaybackViewModel.trackLabel(group, it), group.isTrackSelected(it), it, groupIndex) }
        }
        val audio = entries(C.TRACK_TYPE_AUDIO)
        val text = entries(C.TRACK_TYPE_TEXT)
        vm.audioTracks = audio
        vm.textTracks = text
        val subtitles = if (text.isEmpty()) emptyList() else listOf(TrackInfo("", text.none { it.selected }, -1, -1)) + text
        vm.playerState.update { it.copy(audioTracks = audio, subtitleTracks = subtitles) }
    }

    /** The subtitle lines on screen. */
    override fun onCues(cueGroup: CueGroup) {
        vm.playerState.update { state -> state.copy(subtitleCues = cueGroup.cues.mapNotNull { it.text?.toString() }) }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        vm.playerState.update { it.copy(videoWidth = videoSize.width, videoHeight = videoSize.height) }
    }

    override fun onPlayerError(error: PlaybackException) {
        vm.onPlaybackError(categoryOf(error), vm.errorDetail(error))
    }

    companion object {
        fun categoryOf(error: PlaybackException): ErrorCategory {
            if (generateSequence(error.cause) { it.cause }.any { it is SSLException }) return ErrorCategory.TLS
            return when (error.errorCode) {
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
                PlaybackException.ERROR_CODE_TIMEOUT,
                PlaybackException.ERROR_CODE_IO_UNSPECIFIED -> ErrorCategory.NETWORK
                PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
                PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE,
                PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
                PlaybackException.ERROR_CODE_IO_NO_PERMISSION,
                PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED -> ErrorCategory.HTTP
                in 3000..3999 -> ErrorCategory.SOURCE
                in 4000..4999 -> ErrorCategory.DECODER
                else -> ErrorCategory.UNKNOWN
            }
        }
    }
}

/** What the stall watcher decides on a tick: nothing, try to reconnect, report the stall, or playback moved again. */
enum class StallState { NONE, RECOVER, FAIL, RESUMED }

/** The stall watcher's baseline: last position and buffered position seen, when they last moved, what was done. */
class StallTracker {
    var active = false
    var lastPosition = 0L
    var lastBuffered = 0L
    var lastProgressAt = 0L
    var recoveryTried = false
    var failed = false
}
