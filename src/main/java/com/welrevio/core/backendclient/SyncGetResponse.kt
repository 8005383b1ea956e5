/*
 * Decoding needs kind and version; blob and updatedAt fall back to null when absent.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

@Serializable
data class SyncGetResponse(
    val kind: String,
    val version: Int,
    val blob: String? = null,
    val updatedAt: String? = null,
)
