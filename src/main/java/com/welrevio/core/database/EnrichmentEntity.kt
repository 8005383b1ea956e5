/*
 * Room table row storing descriptive metadata found for one channel of a source, with a matched
 * flag and its fetch time.
 */
package com.welrevio.core.database

import androidx.room.Entity

/**
 * Keyed by source and channel, so each channel holds at most one enrichment row.
 */
@Entity(tableName = "enrichment", primaryKeys = ["sourceId", "channelId"])
data class EnrichmentEntity(
    val sourceId: String,
    val channelId: String,
    val matched: Boolean,
    val posterUrl: String?,
    val backdropUrl: String?,
    val overview: String?,
    val rating: Double?,
    val votes: Int?,
    val runtime: Int?,
    val genres: String?,
    val cast: String?,
    val year: Int?,
    val fetchedAt: Long,
)
