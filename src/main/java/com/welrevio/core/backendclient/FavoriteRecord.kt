/*
 * One serializable favorite entry for a profile and stream URL, with ordering, update time, a
 * deleted flag and an optional deletion time.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteRecord(
    val profileId: String,
    val streamUrl: String,
    val space: String,
    val order: Int,
    val updatedAt: Long,
    val deleted: Boolean = false,
    val deletedAt: Long? = null,
)
