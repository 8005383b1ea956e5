/*
 * Serializable wrapper carrying one required blob string and no other fields.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

@Serializable
data class SyncPutRequest(val blob: String)
