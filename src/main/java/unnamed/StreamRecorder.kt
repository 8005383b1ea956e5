package unnamed

import android.net.Uri
import android.os.SystemClock
import android.provider.DocumentsContract
import android.util.Log
import com.welrevio.core.database.RecordingDao
import com.welrevio.core.database.RecordingState
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class StreamRecorder(
    val loader: StreamUrlResolver,
    @JvmField val httpClient: HttpClient,
    @JvmField val scheduler: Scheduler,
    @JvmField val outputStorage: OutputStorage,
    @JvmField val recordingDao: RecordingDao,
) {
    val retryBackoff = RetryBackoff()

    private val hlsNextSequence: MutableMap<RecordingSession, Long> =
        Collections.synchronizedMap(IdentityHashMap<RecordingSession, Long>())

    suspend fun record(job: RecordingJob, stopCheck: StopCheck): CaptureResult {
        val context = outputStorage.context
        val fileName = job.title + ".ts"
        val treeUri = job.outputTreeUri

        // Prefer the user-selected SAF folder, otherwise the app-specific recordings directory.
        var target: Uri? = null
        if (treeUri != null) {
            target = runCatching {
                val parent = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri))
                DocumentsContract.createDocument(context.contentResolver, parent, "video/mp2t", fileName)
            }.getOrNull()
            if (target == null) {
                Log.w("RecordingStorage", "SAF create failed \u2192 fallback to app-specific default")
            }
        }
        if (target == null) {
            target = runCatching {
                val dir = context.getExternalFilesDir("Recordings") ?: return@runCatching null
                val file = File(dir, fileName)
                if (!file.exists()) file.createNewFile()
                Uri.fromFile(file)
            }.getOrNull()
        }

        if (target == null) return markFailed(job.id, "OUTPUT_CREATE_FAILED", null)
        updateJob(job.id, target.toString())

        recordingDao.updateState(job.id, RecordingState.RECORDING)

        // Create output stream from the URI
        val outputStream = try {
            outputStorage.context.contentResolver.openOutputStream(target, "wa")
        } catch (e: Throwable) { null }

        if (outputStream == null) {
            return markFailed(job.id, "SAF_OPEN_FAILED", target)
        }

        val session = RecordingSession(this, job, target, outputStream)
        return try {
            outputStream.use { captureWithRetry(session, stopCheck) }
        } catch (cancellation: CancellationException) {
            finishRecording(session, if (session.bytesWritten > 0L) CaptureResult.COMPLETED else CaptureResult.CANCELLED, null)
            throw cancellation
        } catch (error: Throwable) {
            Log.w("StreamRecorder", "capture aborted (" + error.javaClass.simpleName + ")")
            finishRecording(session, CaptureResult.FAILED, error.javaClass.simpleName)
            CaptureResult.FAILED
        }
    }

    suspend fun captureWithRetry(session: RecordingSession, stopCheck: StopCheck): CaptureResult {
        var networkFailures = 0
        while (true) {
            coroutineContext.ensureActive()
            session.checkStopReason(stopCheck)?.let { return finishRecording(session, it, null) }
            val playback = loader.resolvePlayback(session.job.link, 0)
            val url = (playback as? PlaybackSuccess)?.url
            if (url == null) {
                val reason = (playback as? PlaybackFailure)?.code?.name ?: "UNKNOWN"
                return finishRecording(session, CaptureResult.FAILED, "LINK_$reason")
            }
            val beforeAttempt = session.bytesWritten
            val outcome = try {
                if (isM3u8Url(url)) fetchPlaylist(session, url, stopCheck) else downloadFile(session, url, stopCheck)
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (io: IOException) {
                null
            }
            if (outcome != null) return finishRecording(session, outcome.result, outcome.reason)
            if (session.bytesWritten > beforeAttempt) networkFailures = 0
            val delayMs = retryBackoff.delays.getOrNull(networkFailures)
                ?: return finishRecording(session, CaptureResult.FAILED, "RECONNECT_EXHAUSTED")
            delay(delayMs)
            networkFailures++
        }
    }

    suspend fun downloadFile(session: RecordingSession, sourceUrl: String, stopCheck: StopCheck): DownloadOutcome =
        HttpCall(session.httpClient, session.buildRequest(sourceUrl)).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val source = response.body?.source() ?: throw IOException("empty body")
            val input = source.inputStream()
            val buffer = ByteArray(65_536)
            while (true) {
                coroutineContext.ensureActive()
                session.checkStopReason(stopCheck)?.let { return DownloadOutcome(it) }
                val read = input.read(buffer)
                if (read < 0) break
                session.writeChunk(buffer, read)
            }
            // End of data is reported as an I/O failure so the caller reconnects.
            throw IOException("eof")
        }

    suspend fun fetchPlaylist(session: RecordingSession, playlistUrl: String, stopCheck: StopCheck): DownloadOutcome {
        val resumeSequence = hlsNextSequence[session]
        var nextSequence = resumeSequence ?: 0L
        var initialized = resumeSequence != null
        var currentPlaylistUrl = playlistUrl
        while (true) {
            coroutineContext.ensureActive()
            session.checkStopReason(stopCheck)?.let { return DownloadOutcome(it) }
            val body = HttpCall(session.httpClient, session.buildRequest(currentPlaylistUrl)).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                response.body?.string() ?: throw IOException("empty playlist")
            }
            val playlist = parsePlaylist(currentPlaylistUrl, body)
            if (playlist.isMaster) {
                currentPlaylistUrl = playlist.variantUrl ?: error("no variant")
                continue
            }
            // Encrypted or fMP4 media playlists are not captured.
            if (playlist.encrypted) {
                return if (session.bytesWritten > 0L) {
                    DownloadOutcome(CaptureResult.COMPLETED, "HLS_ENCRYPTED")
                } else {
                    DownloadOutcome(CaptureResult.FAILED, "HLS_ENCRYPTED")
                }
            }
            if (playlist.fmp4) {
                return if (session.bytesWritten > 0L) {
                    DownloadOutcome(CaptureResult.COMPLETED, "HLS_FMP4")
                } else {
                    DownloadOutcome(CaptureResult.FAILED, "HLS_FMP4")
                }
            }
            if (!initialized) {
                nextSequence = playlist.mediaSequence
                initialized = true
            }
            for (segment in playlist.segments) {
                if (segment.sequence < nextSequence) continue
                session.checkStopReason(stopCheck)?.let { return DownloadOutcome(it) }
                writeSegment(session, segment.url)
                nextSequence = segment.sequence + 1L
                hlsNextSequence[session] = nextSequence
            }
            if (playlist.endList) return DownloadOutcome(CaptureResult.COMPLETED)
            val waitMs = (playlist.targetDurationMs / 2L).coerceIn(1_000L, 6_000L)
            delay(waitMs)
        }
    }

    suspend fun writeSegment(session: RecordingSession, segmentUrl: String) {
        val request = session.buildRequest(segmentUrl)
        HttpCall(session.httpClient, request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val source = response.body?.source() ?: throw IOException("empty segment")
            val input = source.inputStream()
            val buffer = ByteArray(65_536)
            while (true) {
                coroutineContext.ensureActive()
                val read = input.read(buffer)
                if (read < 0) break
                session.writeChunk(buffer, read)
            }
        }
    }

    fun parsePlaylist(playlistUrl: String, body: String): PlaylistSnapshot {
        val lines = body.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.toList()
        if (lines.any { it.startsWith("#EXT-X-STREAM-INF") }) {
            // The variant is the first URI line after a stream-info tag.
            var afterStreamInf = false
            val variant = lines.firstOrNull { line ->
                if (afterStreamInf && !line.startsWith("#")) {
                    true
                } else {
                    if (line.startsWith("#EXT-X-STREAM-INF")) afterStreamInf = true
                    false
                }
            }
            return PlaylistSnapshot(true, variant?.let { resolveUrl(playlistUrl, it) }, 0L, 6_000L, false, false, false, emptyList())
        }
        var mediaSequence = 0L
        var sequence = 0L
        var initialized = false
        var targetDurationMs = 6_000L
        var endList = false
        var encrypted = false
        var fmp4 = false
        val segments = mutableListOf<Segment>()
        lines.forEach { line ->
            when {
                line.startsWith("#EXT-X-MEDIA-SEQUENCE") -> {
                    sequence = line.substringAfter(':', "").trim().toLongOrNull() ?: 0L
                    mediaSequence = sequence
                    initialized = true
                }
                line.startsWith("#EXT-X-TARGETDURATION") ->
                    line.substringAfter(':', "").trim().toDoubleOrNull()?.let { targetDurationMs = (it * 1_000.0).toLong() }
                line.startsWith("#EXT-X-ENDLIST") -> endList = true
                line.startsWith("#EXT-X-MAP") -> fmp4 = true
                line.startsWith("#EXT-X-KEY") -> {
                    val method = line.substringAfter("METHOD=", "").substringBefore(',').trim()
                    if (method.isNotEmpty() && !method.equals("NONE", ignoreCase = true)) encrypted = true
                }
                !line.startsWith("#") -> {
                    if (!initialized && segments.isEmpty()) sequence = mediaSequence
                    val segmentUrl = resolveUrl(playlistUrl, line)
                    val normalized = segmentUrl.substringBefore('?').substringBefore('#').lowercase(Locale.ROOT)
                    if (normalized.endsWith(".mp4") || normalized.endsWith(".m4s")) fmp4 = true
                    segments += Segment(sequence, segmentUrl)
                    sequence++
                }
            }
        }
        return PlaylistSnapshot(false, null, mediaSequence, targetDurationMs, endList, encrypted, fmp4, segments)
    }

    suspend fun markFailed(jobId: String, reason: String, target: Uri?): CaptureResult {
        recordingDao.get(jobId)?.let {
            recordingDao.upsert(it.copy(
                state = RecordingState.FAILED,
                errorReason = reason
            ))
        }
        if (target != null) outputStorage.release(target)
        Log.w("StreamRecorder", "recorder fail id=$jobId reason=$reason")
        return CaptureResult.FAILED
    }

    suspend fun finishRecording(session: RecordingSession, result: CaptureResult, failureReason: String?): CaptureResult {
        hlsNextSequence.remove(session)
        runCatching { session.output.flush() }
        recordingDao.get(session.job.id)?.let {
            recordingDao.upsert(it.copy(
                state = when (result) {
                    CaptureResult.COMPLETED -> RecordingState.COMPLETED
                    CaptureResult.FAILED -> RecordingState.FAILED
                    CaptureResult.CANCELLED -> RecordingState.CANCELLED
                    else -> RecordingState.RECORDING
                },
                sizeBytes = session.bytesWritten,
                durationMs = SystemClock.elapsedRealtime() - session.startedAt,
                errorReason = failureReason
            ))
        }
        if (result == CaptureResult.CANCELLED) outputStorage.release(session.target)
        return result
    }

    suspend fun updateJob(jobId: String, outputUri: String) {
        recordingDao.get(jobId)?.let {
            recordingDao.upsert(it.copy(
                uri = outputUri
            ))
        }
    }

    companion object {
        @JvmStatic
        fun isM3u8Url(url: String): Boolean {
            val normalized = url.substringBefore('?').substringBefore('#').lowercase(Locale.ROOT)
            return normalized.endsWith(".m3u8") || normalized.endsWith(".m3u")
        }
    }
}
