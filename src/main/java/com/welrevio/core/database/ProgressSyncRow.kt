package com.welrevio.core.database

/**
 * Resume-Position eines Streams für ein Profil.
 */
data class ProgressSyncRow(
    val profileId: String,
    val streamUrl: String,
    val positionMs: Long,
    val durationMs: Long,
    val updatedAt: Long,
)
