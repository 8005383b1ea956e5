package com.welrevio.core.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Aufnahme-Regel: wiederkehrende Vorlage. Tageszeiten sind Minuten seit 00:00.
 */
@Entity(tableName = "recording_rule", indices = [Index("sourceId")])
data class RecordingRuleEntity(
    @PrimaryKey val id: String,
    val sourceId: String,
    val channelId: String,
    val channelName: String,
    val title: String,
    val recurrence: String,
    val startMinuteOfDay: Int,
    val endMinuteOfDay: Int,
    val weekdayAnchor: Int,
    val createdAt: Long,
    val active: Boolean = true,
)
