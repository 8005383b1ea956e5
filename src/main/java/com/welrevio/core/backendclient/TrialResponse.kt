/*
 * Serializable trial status; only state is required, plan defaults to "standard", others null.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

@Serializable
data class TrialResponse(
    val state: String,
    val plan: String = "standard",
    val startedAt: String? = null,
    val expiresAt: String? = null,
    val daysRemaining: Int? = null,
)
