/*
 * Serializable wrapper for a list of profile records; schema version defaults to 2, items to
 * empty.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

@Serializable
data class ProfilesPayload(
    val schemaVersion: Int = 2,
    val items: List<ProfileRecord> = emptyList(),
)
