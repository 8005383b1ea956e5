package unnamed

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import com.welrevio.feature.recording.RecordingService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * RecordingService's job (kind 21): goes foreground with the recording notification, captures the
 * recording until the service is asked to stop, then clears the controller's state and stops the
 * service. Kinds 0 and 1 are RecordingsViewModel's: deactivate the rule, delete the recording with
 * this id.
 */
class RecordingCoroutine(
    private val host: Any,
    private val id: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> return (host as RecordingsViewModel).deactivateRule(id)
            1 -> return (host as RecordingsViewModel).deleteRecording(id)
        }
        val service = host as RecordingService
        val app = service.application as AppContainer
        try {
            val entity = app.recordingDao.get(id)
            val stop = PendingIntent.getService(
                service, 0,
                Intent(service, RecordingService::class.java).setAction("com.welrevio.recording.STOP"),
                PendingIntent.FLAG_IMMUTABLE,
            )
            val notification = RecordingNotifications.createRecordingNotification(service, entity?.channelName ?: "", stop)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                service.startForeground(NOTIFICATION_ID, notification)
            }
            ImageTarget(app).processRecording(id) { service.stopRequested }
        } finally {
            app.workCoordinator.clearIfRecording(id)
            service.recordingJob = null
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            service.stopSelf()
        }
    }

    private companion object {
        const val NOTIFICATION_ID = 4711
    }
}
