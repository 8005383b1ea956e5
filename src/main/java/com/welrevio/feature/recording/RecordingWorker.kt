/*
 * A WorkManager coroutine worker that reads a "recording_id" from its input data, runs itself in
 * the foreground with a recording notification, and then passes that id to
 * ImageTarget.processRecording. getForegroundInfo looks the recording up through recordingDao only
 * to put its channel name into the notification. When the context is not an AppContainer or the id
 * is missing, the work ends without any processing.
 */
package com.welrevio.feature.recording

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.welrevio.UpIpApplication
import unnamed.AppContainer
import unnamed.ImageTarget
import unnamed.RecordingNotifications as NavRailUtils
import unnamed.ProcessingCallback

class RecordingWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Returning success rather than failure or retry keeps WorkManager from rerunning a job
        // that cannot proceed.
        val app = applicationContext as? AppContainer ?: return Result.success()
        val recordingId = inputData.getString("recording_id") ?: return Result.success()

        // Build foreground info
        val foregroundInfo = getForegroundInfo()
        // Promoting to the foreground happens before processing starts, so the whole processing
        // step runs under the notification.
        setForeground(foregroundInfo)

        // Do the actual processing
        val processor = ImageTarget(app)
        processor.processRecording(recordingId, ProcessingCallback(19))

        // Success is reported whenever processRecording returns; if it throws instead,
        // CoroutineWorker ends the work as failed.
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val context = applicationContext
        val recordingId = inputData.getString("recording_id")

        val container = context as? AppContainer
        val recording = if (recordingId != null && container != null) {
            (container as UpIpApplication).recordingDao.get(recordingId)
        } else null

        // When the id or container is missing, or the lookup returns null, the notification gets
        // an empty channel name.
        val channelName = recording?.channelName ?: ""
        val notification = NavRailUtils.createRecordingNotification(context, channelName, null)
        // Foreground service types exist only from API 29 (Q), so older releases pass 0.
        val serviceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        } else {
            0
        }

        return ForegroundInfo(
            4711,
            notification,
            serviceType
        )
    }
}
