/*
 * Serializable activation payload of license code, device ID and platform, all required.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

@Serializable
data class ActivateRequest(
    val licenseCode: String,
    val deviceId: String,
    val platform: String
)
