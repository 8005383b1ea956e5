package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

/**
 * A profile as exchanged with the backend. Deleted profiles are kept as tombstones
 * (`deleted` + `deletedAt`) so deletions sync as well.
 */
@Serializable
data class ProfileRecord(
    val profileId: String,
    val name: String,
    val kids: Boolean,
    val pinHash: String? = null,
    val pinSalt: String? = null,
    val updatedAt: Long,
    val deleted: Boolean = false,
    val deletedAt: Long? = null,
)
