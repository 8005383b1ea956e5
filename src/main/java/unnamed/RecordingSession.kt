package unnamed

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import java.io.File
import java.net.URI
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

// The capture chain's own types, as StreamRecorder and RecordingWriter name them.

/** The shared OkHttp client StreamRecorder is given. */
typealias HttpClient = OkHttpClient

/** StreamRecorder's name for the player's HTTP client provider (the same binding). */
typealias Scheduler = HttpClientProvider

/** A call of the shared client (OkHttpClient.newCall) under the name StreamRecorder calls. */
fun HttpCall(client: OkHttpClient, request: Request): Call = client.newCall(request)

/** StreamRecorder's names for StreamUrlResolver's answers. */
typealias PlaybackSuccess = ResolveResult.Success
typealias PlaybackFailure = ResolveResult.Failure

/** StreamRecorder's name for the capture session that RecordingWriter is. */
typealias RecordingSession = RecordingWriter

/** StreamRecorder's name for the capture request that RecordingWriter reads. */
typealias RecordingJob = CaptureRequest

val RecordingWriter.job: CaptureRequest get() = config
val RecordingWriter.startedAt: Long get() = startTimeMs

/** The session's client, built on first use (progressFlow). */
val RecordingWriter.httpClient: OkHttpClient get() = progressFlow.value

/** A playlist entry's URL against the playlist's own URL. */
fun resolveUrl(base: String, reference: String): String = URI(base).resolve(reference.trim()).toString()

/**
 * One recording to capture: the recording's id, the file title, the folder the user picked (null:
 * the app's own Recordings folder), the channel to resolve, the channel's request headers, the
 * wall-clock end (0: none), the byte reserve and whether the capture goes through the rate-limited
 * client.
 */
class CaptureRequest(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val outputTreeUri: Uri?,
    @JvmField val link: PlaybackRequest,
    @JvmField val userAgent: String? = null,
    @JvmField val referer: String? = null,
    @JvmField val deadlineMs: Long = 0L,
    @JvmField val minReserve: Long = 2L shl 30,
    @JvmField val rateLimited: Boolean = false,
)

/** Asked between reads whether the user stopped the capture. */
fun interface StopCheck {
    fun isCancelled(): Boolean
}

enum class CaptureResult { COMPLETED, FAILED, CANCELLED }

enum class StopReason { DISK_LOW, QUOTA_REACHED }

class DownloadOutcome(val result: CaptureResult, val reason: String? = null)

class Segment(val sequence: Long, val url: String)

class PlaylistSnapshot(
    val isMaster: Boolean,
    val variantUrl: String?,
    val mediaSequence: Long,
    val targetDurationMs: Long,
    val endList: Boolean,
    val encrypted: Boolean,
    val fmp4: Boolean,
    val segments: List<Segment>,
)

class StorageStats(@JvmField val availableBytes: Long, @JvmField val totalBytes: Long)

/**
 * RecordingWriter's lazily built session client (kotlin.Lazy under the callers' name): ActionDispatchLambda's
 * default case builds it, the shared client with a 30 s connect timeout, through the scheduler's wrapper for a
 * rate-limited capture.
 */
class ProgressFlow(initializer: () -> Any?) : Lazy<OkHttpClient> by lazy({ initializer() as OkHttpClient })

/** Where recordings are written; a recording that ends with nothing kept is released (its file deleted). */
class OutputStorage(@JvmField val context: Context) {
    fun release(uri: Uri) {
        runCatching {
            if (uri.scheme == "file") File(uri.path!!).delete()
            else DocumentsContract.deleteDocument(context.contentResolver, uri)
        }
    }

    /** A deleted recording's file (MultiStepCoroutine case 6). */
    fun delete(uri: Uri) = release(uri)
}
