/*
 * Serializable search request; no field has a default, so each must be supplied.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

@Serializable
data class AiSearchRequest(
    val query: String,
    val lang: String,
    val requestId: String,
)
