package unnamed

import android.net.Uri
import com.welrevio.UpIpApplication
import com.welrevio.core.database.RecordingDao
import com.welrevio.core.database.toChannel
import com.welrevio.di.ServiceGraphExposed
import kotlinx.coroutines.flow.first

/** The application as the recording service and worker see it (UpIpApplication). */
interface AppContainer {
    val recordingDao: RecordingDao
    val workCoordinator: RecordingController
}

/** The scheduled recording's stop check: only the end time or cancelled work ends it. */
class ProcessingCallback(@Suppress("UNUSED_PARAMETER") kind: Int) : StopCheck {
    override fun isCancelled(): Boolean = false
}

/** Captures one stored recording: its channel is looked up and handed, with the recording's end as deadline, to StreamRecorder. */
class ImageTarget(private val app: AppContainer) {

    suspend fun processRecording(recordingId: String, stopCheck: StopCheck): CaptureResult {
        val graph = (app as UpIpApplication).entryPointServiceGraph as ServiceGraphExposed
        val recorder = graph.streamRecorder.get()
        val entity = app.recordingDao.get(recordingId) ?: return CaptureResult.FAILED
        val channel = graph.database.get().channelDao().findChannel(entity.sourceId, entity.channelId)
            ?: return recorder.markFailed(recordingId, "CHANNEL_MISSING", null)
        val folder = RecordingFolderSettings(graph.settingsDataStore.get()).folder.first()
        val job = RecordingJob(
            entity.id,
            entity.title,
            folder?.let { Uri.parse(it) },
            PlaybackRequest(channel.sourceId, channel.toChannel()),
            userAgent = channel.userAgent,
            referer = channel.referrer,
            deadlineMs = entity.endMs,
        )
        return recorder.record(job, stopCheck)
    }
}
