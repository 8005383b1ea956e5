package com.welrevio.data.sources.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "info" object of get_vod_info, also the "info" of a series episode. Every key may be missing.
 */
@Serializable
data class XtreamVodInfoDetail(
    @SerialName("movie_image") val cover: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val genre: String? = null,
    @SerialName("releasedate") val releaseDate: String? = null,
    val rating: Double? = null,
    @SerialName("duration_secs") val durationSecs: Int? = null,
)
