/*
 * Records a position and duration for one profile's channel in one source, plus an update time.
 */
package com.welrevio.core.database

data class PlaybackProgressEntity(
    val profileId: String,
    val sourceId: String,
    val channelId: String,
    val positionMs: Long,
    val durationMs: Long,
    val updatedAt: Long
)
