/*
 * Serializable request pairing a device ID with its platform; both required.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

@Serializable
data class TrialRequest(
    val deviceId: String,
    val platform: String,
)
