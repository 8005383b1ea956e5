package com.welrevio.data.sources.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.FlexibleStringSerializer

/** One entry of get_vod_streams. */
@Serializable
data class XtreamVodStream(
    val num: Int? = null,
    val name: String? = null,
    @SerialName("stream_id") val streamId: Int? = null,
    @SerialName("stream_icon") val streamIcon: String? = null,
    @SerialName("category_id") @Serializable(with = FlexibleStringSerializer::class) val categoryId: String? = null,
    @SerialName("container_extension") val containerExtension: String? = null,
    val rating: Double? = null,
    val added: String? = null,
)
