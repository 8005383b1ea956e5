package com.welrevio.feature.epg

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The application as ReminderWorker sees it; its graph hands out the database and the overlay presenter. */
interface ReminderHost

/** How a due reminder reaches the user. */
enum class ReminderDelivery { IN_APP_OVERLAY, SYSTEM_NOTIFICATION }

/** A reminder shown over the running app. */
data class OverlayItem(
    val sourceId: String,
    val channelId: String,
    val channelName: String,
    val title: String,
    val startMs: Long,
)

/** Holds the reminder the app shows as an overlay; the UI collects [item]. */
class OverlayPresenter {
    private val current = MutableStateFlow<OverlayItem?>(null)
    val item: StateFlow<OverlayItem?> = current.asStateFlow()

    fun show(item: OverlayItem) {
        current.value = item
    }
}
