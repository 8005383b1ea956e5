/*
 * Room table storing VOD details per channel, with one row for each sourceId and channelId pair,
 * since those two columns form the key.
 */
package com.welrevio.core.database

import androidx.room.Entity

@Entity(
    tableName = "vod_info",
    primaryKeys = ["sourceId", "channelId"]
)
/**
 * Every detail field is nullable, so a row may hold only part of the metadata; only the key
 * columns and fetchedAt must be set.
 */
data class VodInfoEntity(
    val sourceId: String,
    val channelId: String,
    val plot: String?,
    val cast: String?,
    val director: String?,
    val genre: String?,
    val year: Int?,
    val rating: Double?,
    val durationSecs: Int?,
    val containerExtension: String?,
    val posterUrl: String?,
    val fetchedAt: Long
)
