package unnamed

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.welrevio.full.R

/**
 * Posts a programme reminder as a system notification, in the channel and with the texts
 * ReminderWorker uses: "Starting now on <channel>" and the programme's title.
 */
class ReminderNotifier(private val context: Context) {

    /** Posting the same reminder again replaces its notification (the id is the reminder id's hash). */
    fun notify(reminderId: String, channelName: String, title: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.epg_reminder_channel), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(context.getString(R.string.epg_reminder_now, channelName))
            .setContentText(title)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(reminderId.hashCode(), notification)
    }

    private companion object {
        const val CHANNEL_ID = "epg_reminders"
    }
}

/** A due reminder the app shows until the user tunes to its channel or it is dismissed. */
data class PlaybackAlert(
    val sourceId: String,
    val channelId: String,
    val channelName: String,
    val programTitle: String,
    val startMs: Long,
)
