package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

/**
 * License status as reported by the backend. `state` and `plan` fall back to
 * "active" and "standard" when absent; `expiresAt` and `daysRemaining` are optional.
 */
@Serializable
data class LicenseStatusResponse(
    val active: Boolean,
    val revoked: Boolean,
    val maxDevices: Int,
    val deviceCount: Int,
    val state: String = "active",
    val plan: String = "standard",
    val expiresAt: String? = null,
    val daysRemaining: Int? = null,
)
