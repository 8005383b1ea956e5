/*
 * Room table caching metadata for one series, keyed by source and series channel, with fetchedAt
 * stored on every row.
 */
package com.welrevio.core.database

import androidx.room.Entity
import androidx.room.Index

/** Cached metadata for a series-row channel. */
@Entity(
    tableName = "series_info",
    primaryKeys = ["sourceId", "seriesChannelId"],
    indices = [Index("sourceId", "seriesChannelId")],
)
/**
 * The composite key allows one row per series within each source; all metadata fields except
 * fetchedAt are nullable.
 */
data class SeriesInfoEntity(
    val sourceId: String,
    val seriesChannelId: String,
    val plot: String?,
    val cast: String?,
    val director: String?,
    val genre: String?,
    val year: Int?,
    val rating: Double?,
    val posterUrl: String?,
    val fetchedAt: Long,
)
