/*
 * Serializable snapshot of license state: type, plan, validation day and server time, revocation
 * flag, and last verdict or failure.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable
import unnamed.LicenseType

/**
 * Only kind and the two epoch-day fields lack defaults, so decoding requires them.
 */
@Serializable
data class AccessSnapshot(
    val kind: LicenseType,
    val plan: String = "standard",
    val daysRemainingAtValidation: Int? = null,
    val lastValidationEpochDay: Long,
    val maxEpochDaySeen: Long,
    val revoked: Boolean = false,
    /** Server time (ms) at last validation. */
    val lastValidationServerMs: Long? = null,
    val verdictCode: String? = null,
    val reenrollReason: ReenrollReason? = null,
    val lastFailure: String? = null
)
