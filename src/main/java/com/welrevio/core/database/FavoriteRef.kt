/*
 * Points to a favorite by source and channel ids plus position, with no profile or timestamps.
 */
package com.welrevio.core.database

data class FavoriteRef(
    val sourceId: String,
    val channelId: String,
    val position: Int
)
