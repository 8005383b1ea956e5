package com.welrevio.core.database

/**
 * A cheap change signature for synced data: a (count, aggregate) pair each for favorites,
 * progress and profiles. Comparing two tokens tells whether anything may have changed.
 */
data class SyncChangeToken(
    val favCount: Int,
    val favAgg: Long,
    val progCount: Int,
    val progAgg: Long,
    val profCount: Int,
    val profAgg: Long
)
