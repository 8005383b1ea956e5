/*
 * Room entity storing one recording per row, keyed by id, with its channel, scheduled window,
 * state and optional output details.
 */
package com.welrevio.core.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Separate indexes on sourceId, channelId and startMs serve queries that filter or sort by those
 * columns.
 */
@Entity(
    tableName = "recordings",
    indices = [Index("sourceId"), Index("channelId"), Index("startMs")],
)
/**
 * When omitted at construction, uri and errorReason start null, and sizeBytes and durationMs start
 * at zero.
 */
data class RecordingEntity(
    @PrimaryKey val id: String,
    val sourceId: String,
    val channelId: String,
    val channelName: String,
    val title: String,
    val startMs: Long,
    val endMs: Long,
    val state: RecordingState,
    val uri: String? = null,
    val sizeBytes: Long = 0,
    val durationMs: Long = 0,
    val createdAt: Long,
    val errorReason: String? = null,
)
