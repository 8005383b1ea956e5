/*
 * Serializable batch of favorite records; absent fields decode as schema version 2 with no items.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

@Serializable
data class FavoritesPayload(
    val schemaVersion: Int = 2,
    val items: List<FavoriteRecord> = emptyList(),
)
