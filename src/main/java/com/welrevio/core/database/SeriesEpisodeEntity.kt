package com.welrevio.core.database

import androidx.room.Entity
import androidx.room.Index

/** One episode belonging to a series. */
@Entity(
    tableName = "series_episode",
    primaryKeys = ["sourceId", "episodeId"],
    indices = [
        Index("sourceId", "seriesChannelId", "seasonNumber", "episodeNum"),
        Index("sourceId", "seriesChannelId"),
    ],
)
/**
 * Episode ids may repeat across sources; the wider index serves a series' episodes sorted by
 * season, then episode number.
 */
data class SeriesEpisodeEntity(
    val sourceId: String,
    val episodeId: String,
    /** Id of the channel row that owns this episode. */
    val seriesChannelId: String,
    val seasonNumber: Int,
    val episodeNum: Int,
    val title: String?,
    val containerExtension: String?,
    val durationSecs: Int?,
)
