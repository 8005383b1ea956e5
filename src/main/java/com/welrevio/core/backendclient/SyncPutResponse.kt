/*
 * Serializable pair of a kind string and integer version, both required.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

@Serializable
data class SyncPutResponse(
    val kind: String,
    val version: Int,
)
