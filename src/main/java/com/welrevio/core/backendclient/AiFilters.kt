/*
 * Serializable filters whose fields all have defaults, so missing JSON keys still decode.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

@Serializable
data class AiFilters(
    val genres: List<String> = emptyList(),
    val yearMin: Int? = null,
    val yearMax: Int? = null,
    val sort: String? = null,
)
