/*
 * Serializable record of a millisecond position and duration for one profile and stream URL, with
 * a timestamp and a deleted flag that defaults to false.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

@Serializable
data class ProgressRecord(
    val profileId: String,
    val streamUrl: String,
    val positionMs: Long,
    val durationMs: Long,
    val updatedAt: Long,
    val deleted: Boolean = false,
)
