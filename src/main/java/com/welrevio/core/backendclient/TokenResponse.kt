/*
 * Token pair with lifetimes for serialization; a missing maxDevices decodes as null.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse(
    val accessToken:      String,
    val refreshToken:     String,
    val expiresIn:        Long,
    val refreshExpiresIn: Long,
    val maxDevices:       Int? = null,
)
