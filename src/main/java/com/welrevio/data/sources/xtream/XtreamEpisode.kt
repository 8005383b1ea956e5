package com.welrevio.data.sources.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.FlexibleStringSerializer

/** One episode of get_series_info, listed under its season's key in XtreamSeriesInfo.episodes. */
@Serializable
data class XtreamEpisode(
    @Serializable(with = FlexibleStringSerializer::class) val id: String? = null,
    val season: Int? = null,
    @SerialName("episode_num") val episodeNum: Int? = null,
    val title: String? = null,
    @SerialName("container_extension") val containerExtension: String? = null,
    val info: XtreamVodInfoDetail? = null,
)
