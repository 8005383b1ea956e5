package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.welrevio.full.R

/**
 * The ongoing-recording notification (NavRailUtils.buildRecordingNotification, which is not in the
 * build yet) where the recording service and worker reach it.
 */
object RecordingNotifications {
    /** [text] is the channel name; the stop action is added only when [stopIntent] is given. */
    @JvmStatic
    fun createRecordingNotification(context: Context, text: String, stopIntent: PendingIntent?): Notification {
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel("recordings", context.getString(R.string.recording_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val builder = NotificationCompat.Builder(context, "recordings")
            .setSmallIcon(android.R.drawable.presence_video_online)
            .setContentTitle(context.getString(R.string.recording_ongoing))
            .setContentText(text)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
        if (stopIntent != null) builder.addAction(0, context.getString(R.string.recording_stop), stopIntent)
        return builder.build()
    }
}
