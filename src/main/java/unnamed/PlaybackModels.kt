package unnamed

import androidx.media3.common.PlaybackParameters

/** What a channel row holds: live, a film (VOD) or a series. */
enum class ContentType { LIVE, MOVIE, SERIES }

/** HTTP headers a stream asks for: user agent, referer and any others. */
data class StreamHeaders(val userAgent: String?, val referer: String?, val extra: Map<String, String> = emptyMap())

/** A channel's catch-up: mode (shift, xtream, append, or none for a plain template), template and days kept. */
data class Catchup(val mode: String?, val template: String?, val days: Int?) {
    fun isDisabled(): Boolean = mode.isNullOrBlank() && template.isNullOrBlank()
}

/** Per-channel attributes, such as the M3U #KODIPROP lines (key=value). */
data class ChannelMetadata(val attributes: Map<String, String>)

/** A playable channel, film or series as the player sees it. */
data class Channel(
    val sourceId: String,
    @JvmField
    val id: String,
    @JvmField
    val name: String,
    val url: String,
    @JvmField
    val logo: String?,
    val group: String?,
    val epgId: String?,
    val epgOffsetHours: Double?,
    @JvmField
    val type: ContentType,
    val headers: StreamHeaders,
    val catchup: Catchup,
    val metadata: ChannelMetadata,
)

/** A past programme to play from the channel's catch-up: its start, end and title. */
data class Replay(@JvmField val startMs: Long, @JvmField val endMs: Long, @JvmField val title: String? = null)

/** One entry of the play queue: a channel of a source, optionally a past programme or a series episode. */
data class PlaybackRequest(
    @JvmField
    val sourceId: String,
    @JvmField
    val channel: Channel,
    @JvmField
    val replay: Replay? = null,
    @JvmField
    val episode: EpisodeContext? = null,
) {
    /** The constructor as MultiStepCoroutine case 22 calls it: [mask] 12 leaves replay and episode null. */
    constructor(sourceId: String, channel: Channel, replay: Replay?, episode: EpisodeContext?, @Suppress("UNUSED_PARAMETER") mask: Int) :
        this(sourceId, channel, replay, episode)
}

typealias PlaybackItem = PlaybackRequest

/** How a queue is started: straight into the full-screen player, or in the preview pane. */
enum class PlaybackMode { DIRECT, PREVIEW }

/** Identifies what is playing: source, channel, episode ("2x5") and replay start. */
data class PlaybackKey(val sourceId: String, val channelId: String, val episode: String?, val replayStartMs: Long?)

/** The player's display: idle, a muted preview pane or full screen. */
enum class DisplayMode { IDLE, PREVIEW, FULLSCREEN }

data class PlayerDisplay(@JvmField val mode: DisplayMode, @JvmField val muted: Boolean)

/** Picture scaling on the player surface. */
enum class ScaleMode {
    FIT, FILL, ZOOM;

    companion object {
        /** The entries as the player's Java overlay iterates them. */
        @JvmField val entries = EntryList(values().asList())
    }
}

/** Playback speeds offered by the player; DEFAULT is normal speed. */
enum class PlaybackSpeed(@JvmField val speed: Float, @JvmField val label: String) {
    SLOW(0.5f, "0.5\u00d7"),
    SLOWER(0.75f, "0.75\u00d7"),
    DEFAULT(1.0f, "1\u00d7"),
    FASTER(1.25f, "1.25\u00d7"),
    FAST(1.5f, "1.5\u00d7"),
    DOUBLE(2.0f, "2\u00d7");

    val playbackParameters: PlaybackParameters get() = PlaybackParameters(speed)

    companion object {
        /** The entries as the player's Java overlay iterates them. */
        @JvmField val entries = EntryList(values().asList())
    }
}

typealias PlaybackSettings = PlaybackSpeed

/** Buffer sizes of the player's load control, in ms: how much to keep and how much before (re)starting. */
enum class BufferProfile(
    val minBufferMs: Int,
    val maxBufferMs: Int,
    val bufferForPlaybackMs: Int,
    val bufferForPlaybackAfterRebufferMs: Int,
) {
    REACTIVE(15_000, 30_000, 1_000, 2_000),
    BALANCED(30_000, 60_000, 2_500, 5_000),
    STABLE(50_000, 120_000, 5_000, 10_000);

    companion object {
        /** The entries as the player's Java overlay iterates them. */
        @JvmField val entries = EntryList(values().asList())
    }
}

typealias SortKey = BufferProfile

/** Stream settings of the player: an own HTTP client and the user agent to send when a channel names none. */
data class StreamSettings(val useCustomClient: Boolean, val userAgent: String?) {
    companion object {
        @JvmField
        val DEFAULT = StreamSettings(false, null)
    }
}

/** Seeking faster: direction and speed multiplier. */
enum class SeekDirection { REWIND, FORWARD }

data class SeekBoost(val direction: SeekDirection, val multiplier: Int) {
    companion object {
        /** The multipliers that pressing the same direction again steps through. */
        @JvmField
        val MULTIPLIERS: List<Int> = listOf(2, 4, 8, 16, 32)
    }
}

/** Where playback stood when an error was shown, so a retry can resume there. */
class FocusState {
    var active = false
    var seekPending = false
    var resumePending = false
    var positionMs = 0L
    var durationMs = 0L
    var timestampMs = 0L
}

/** A stretch of live watching of one channel, counted into the watch statistics when it ends. */
class WatchSession(val item: PlaybackRequest, val startedAtMs: Long)

/** The queue position of the player: its items and the current index; live channels wrap around. */
class PlaylistCursor(@JvmField var index: Int, @JvmField val items: List<Any?>) {
    @JvmField
    var previousIndex = index

    fun hasNext(): Boolean = index < items.size - 1

    fun moveNext() {
        previousIndex = index
        index++
    }

    fun next() {
        if (items.isEmpty()) return
        previousIndex = index
        index = (index + 1) % items.size
    }

    fun previous() {
        if (items.isEmpty()) return
        previousIndex = index
        index = (index - 1 + items.size) % items.size
    }
}

/** What the user asked to play; the player screen and the preview pane start from it. */
class PlaybackQueue {
    @Volatile
    var items: List<PlaybackRequest> = emptyList()
        private set

    @Volatile
    var index = 0
        private set

    @Volatile
    var mode = PlaybackMode.DIRECT
        private set

    val position: Int get() = index

    fun play(list: List<PlaybackRequest>, index: Int, mode: PlaybackMode) {
        this.items = list
        this.index = index
        this.mode = mode
    }
}
