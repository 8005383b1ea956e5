package com.welrevio.core.database

import androidx.room.Entity

/** Accumulated watch time (ms) per channel. */
@Entity(tableName = "watch_stats", primaryKeys = ["profileId", "sourceId", "channelId"])
data class WatchStatEntity(
    val profileId: String,
    val sourceId: String,
    val channelId: String,
    val totalMs: Long,
    val lastWatchedAt: Long
)
