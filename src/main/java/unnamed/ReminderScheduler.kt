/*
 * Turns stored EPG reminders into alerts: each due reminder becomes the pending alert, is posted
 * as a notification and is then deleted, and reminders well past their start are simply deleted.
 * The scan runs once when the scheduler is built and again each time the reminders setting turns
 * on. When the user acts on an alert, tuneToChannel clears it, starts direct playback of the
 * matching channel and signals on eventFlow.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.welrevio.core.database.ChannelDao
import com.welrevio.core.database.EpgDao
import com.welrevio.core.database.toChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

open class ReminderScheduler(
    private val settings: SettingsRepository,
    private val channelDao: ChannelDao,
    private val playbackController: PlaybackQueue,
    epgDao: EpgDao,
    private val notifier: ReminderNotifier,
    preferences: ChannelKeyDefsB,
) : BaseViewModel() {

    private val clock: () -> Long = { System.currentTimeMillis() }
    /**
     * One slot of extra buffer lets tryEmit hand off an event without suspending when a subscriber
     * is slow; with no subscribers the event is dropped.
     */
    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val epgDao: EpgDao = epgDao
    /**
     * Starts as false, so the collector below only rescans once the stored setting reports true.
     */
    private val isActive: StateFlow<Boolean> = preferences.store.observe()
        .map { it.remindersEnabled }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    private val pendingAlert = MutableStateFlow<PlaybackAlert?>(null)
    val eventFlow: LicenseConfig = LicenseConfig(events)
    val pendingAlertFlow: ReadOnlyFlow<PlaybackAlert?> = ReadOnlyFlow(pendingAlert)

    init {
        // This first scan runs whatever the setting holds.
        viewModelScope.launch { processReminders() }
        viewModelScope.launch {
            isActive.collect { active -> if (active) processReminders() }
        }
    }

    private suspend fun processReminders() {
        val now = clock()
        for (entity in epgDao.allReminders()) {
            when {
                // With a 5 minute lead and a 20 minute tail, a reminder starting at 10:00 stays
                // pending until 9:55, shows from 9:55 to 10:20 inclusive, and is stale after that.
                now < entity.startMs - PRE_NOTIFY_MS -> NotificationState.PENDING
                now <= entity.startMs + REPLAY_WINDOW_MS -> NotificationState.SHOW
                else -> NotificationState.STALE
            }.let { state ->
                when (state) {
                    NotificationState.PENDING -> Unit
                    NotificationState.SHOW -> {
                        // Only one alert is held, so if several reminders are due in one scan, the
                        // last one wins.
                        pendingAlert.value = PlaybackAlert(
                            sourceId = entity.sourceId,
                            channelId = entity.channelId,
                            channelName = entity.channelName,
                            programTitle = entity.title,
                            startMs = entity.startMs
                        )
                        notifier.notify(entity.id, entity.channelName, entity.title)
                        // Deleting right after notifying keeps the same reminder from firing again
                        // on the next scan.
                        epgDao.deleteReminder(entity.id)
                    }
                    NotificationState.STALE -> epgDao.deleteReminder(entity.id)
                }
            }
        }
    }

    suspend fun tuneToChannel(alert: PlaybackAlert) {
        // Cleared before the lookup, so the alert is dismissed even when the channel no longer
        // exists.
        pendingAlert.value = null
        channelDao.findChannel(alert.sourceId, alert.channelId)?.let { channel ->
            playbackController.play(listOf(PlaybackRequest(channel.sourceId, channel.toChannel())), 0, PlaybackMode.DIRECT)
            // Emitted only when a channel was found and playback was requested.
            events.tryEmit(Unit)
        }
    }

    private enum class NotificationState {
        PENDING,
        SHOW,
        STALE
    }

    private companion object {
        const val PRE_NOTIFY_MS = 300000L
        const val REPLAY_WINDOW_MS = 1200000L
    }
}
