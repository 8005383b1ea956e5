/*
 * Keys a favorite per profile by stream URL rather than source and channel ids.
 */
package com.welrevio.core.database

data class FavoriteSyncRow(
    val profileId: String,
    val streamUrl: String,
    val contentType: String,
    val position: Int,
    val updatedAt: Long
)
