/*
 * Room table row recording a reminder for a programme start time on a channel.
 */
package com.welrevio.core.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed only by the string id, so channel and start time may repeat.
 */
@Entity(tableName = "epg_reminders")
data class EpgReminderEntity(
    @PrimaryKey val id: String,
    val sourceId: String,
    val channelId: String,
    val epgId: String,
    val channelName: String,
    val title: String,
    val startMs: Long,
    val createdAt: Long,
)
