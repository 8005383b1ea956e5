/*
 * Holds one favorite: a profile, a source's channel, content type, position and add time.
 */
package com.welrevio.core.database

data class FavoriteEntity(
    val profileId: String,
    val sourceId: String,
    val channelId: String,
    val contentType: String,
    val position: Int,
    val addedAt: Long
)
