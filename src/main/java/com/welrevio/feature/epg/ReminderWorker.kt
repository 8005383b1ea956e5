/*
 * Delivers a due EPG reminder. It loads the reminder by id from the EPG DAO and chooses delivery
 * channels from whether the process is at least STARTED. It always attempts a system notification,
 * and in the foreground it also shows an overlay and deletes the reminder row. Every exit returns
 * success, so a missing host, id or row simply ends the work without a retry.
 */
package com.welrevio.feature.epg

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.welrevio.UpIpApplication
import com.welrevio.di.ServiceGraphExposed
import com.welrevio.full.R

/**
 * Fires a due reminder. While the app is visible the reminder is shown as an
 * in-app overlay and as a system notification; otherwise only the system
 * notification is posted.
 */
class ReminderWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // Success rather than failure, so WorkManager does not reschedule a reminder that cannot
        // be delivered.
        val host = applicationContext as? ReminderHost ?: return Result.success()
        val reminderId = inputData.getString("reminder_id")
            ?: return Result.success()
        val app = host as UpIpApplication
        val database = (app.entryPointServiceGraph as ServiceGraphExposed).database.get()
        // A reminder already deleted, for example after an earlier foreground delivery, yields no
        // output.
        val reminder = database.epgDao().reminder(reminderId) ?: return Result.success()

        // The process lifecycle reaches STARTED only while some activity of the app is visible.
        val visible = ProcessLifecycleOwner.get().lifecycle.currentState
            .isAtLeast(Lifecycle.State.STARTED)
        // Visible app: overlay plus system notification; background: system notification only.
        val deliveries = if (visible) {
            setOf(ReminderDelivery.IN_APP_OVERLAY, ReminderDelivery.SYSTEM_NOTIFICATION)
        } else {
            setOf(ReminderDelivery.SYSTEM_NOTIFICATION)
        }

        if (ReminderDelivery.SYSTEM_NOTIFICATION in deliveries) {
            postSystemNotification(
                reminderId = reminderId,
                channelName = reminder.channelName,
                title = reminder.title,
            )
        }

        if (ReminderDelivery.IN_APP_OVERLAY in deliveries) {
            val overlay = (app.entryPointServiceGraph as ServiceGraphExposed).overlayPresenter
                .get()
            overlay.show(
                OverlayItem(
                    sourceId = reminder.sourceId,
                    channelId = reminder.channelId,
                    channelName = reminder.channelName,
                    title = reminder.title,
                    startMs = reminder.startMs,
                ),
            )
            // The row is deleted only on the overlay path, so a background delivery leaves the
            // reminder stored.
            database.epgDao().deleteReminder(reminderId)
        }
        return Result.success()
    }

    private fun postSystemNotification(reminderId: String, channelName: String, title: String) {
        val context = applicationContext
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Creating a channel again with the same id
        // does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.epg_reminder_channel),
                    NotificationManager.IMPORTANCE_HIGH,
                )
            )
        }
        val granted = ContextCompat.checkSelfPermission(
            context, android.Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        // Without the permission nothing is posted, yet doWork still reports success.
        if (!granted) return
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(context.getString(R.string.epg_reminder_now, channelName))
            .setContentText(title)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()
        val safeCompat = NotificationManagerCompat.from(context)
        // Hashing the reminder id gives each reminder a stable notification id, so a repeat
        // delivery replaces the earlier notification.
        safeCompat.notify(reminderId.hashCode(), notification)
    }

    companion object {
        /**
         * This id is shared by channel creation and the notification builder, and the two must
         * match for the notification to use this channel.
         */
        private const val CHANNEL_ID = "epg_reminders"
    }
}
