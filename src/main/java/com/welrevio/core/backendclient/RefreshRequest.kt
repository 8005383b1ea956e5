/*
 * Serializable holder for one refresh token string, with no default value.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

@Serializable
data class RefreshRequest(val refreshToken: String)
