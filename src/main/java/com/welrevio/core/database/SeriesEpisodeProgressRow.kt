package com.welrevio.core.database

/** Series episode joined with its optional watch progress. */
data class SeriesEpisodeProgressRow(
    val seriesChannelId: String,
    val sourceId: String,
    val seriesName: String,
    val seriesLogo: String?,
    val episodeId: String,
    val seasonNumber: Int,
    val episodeNum: Int,
    val positionMs: Long?,
    val durationMs: Long?,
    val progressUpdatedAt: Long?,
)
