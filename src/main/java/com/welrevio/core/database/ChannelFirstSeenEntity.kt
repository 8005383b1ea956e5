package com.welrevio.core.database

import androidx.room.Entity

/**
 * Мета-таблица: время первого появления канала в источнике.
 */
@Entity(tableName = "channel_first_seen", primaryKeys = ["sourceId", "channelId"])
data class ChannelFirstSeenEntity(
    val sourceId: String,
    val channelId: String,
    val firstSeenAt: Long,
)
