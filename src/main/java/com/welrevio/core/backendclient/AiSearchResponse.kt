/*
 * Serializable search result with defaults everywhere: absent keys yield empty filters, empty
 * titles and zero counters.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

@Serializable
data class AiSearchResponse(
    val filters: AiFilters = AiFilters(),
    val titles: List<String> = emptyList(),
    val balance: Int = 0,
    val freeRemaining: Int = 0,
    val quotaRemaining: Int = 0,
)
