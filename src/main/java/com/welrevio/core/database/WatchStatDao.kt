package com.welrevio.core.database

import kotlinx.coroutines.flow.Flow

/**
 * Suspend-style data access: each Object-returning method takes a Continuation last and may return
 * a suspension marker instead of its result. The Flow methods do not suspend; they return streams.
 */
interface WatchStatDao {
    suspend fun upsert(entity: WatchStatEntity)

    suspend fun get(profileId: String, sourceId: String, channelId: String): WatchStatEntity?

    suspend fun topWatched(profileId: String, limit: Int): List<ChannelEntity>

    fun observeTopWatched(profileId: String, limit: Int): Flow<List<ChannelEntity>>

    suspend fun recentWatched(profileId: String, limit: Int): List<ChannelEntity>

    fun observeMostRecent(profileId: String): Flow<ChannelEntity?>

    /**
     * Passes every argument unchanged to addWatch in CacheMutations, so any implementation that
     * does not override addWatch gets this shared behaviour.
     */
    suspend fun addWatch(profileId: String, sourceId: String, channelId: String, durationMs: Long, lastWatchedAt: Long) {
        addWatch(this, profileId, sourceId, channelId, durationMs, lastWatchedAt)
    }
}
