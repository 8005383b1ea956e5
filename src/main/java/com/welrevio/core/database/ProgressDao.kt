package com.welrevio.core.database

import kotlinx.coroutines.flow.Flow

interface ProgressDao {

    suspend fun upsert(entity: PlaybackProgressEntity)

    suspend fun get(profileId: String, sourceId: String, channelId: String): PlaybackProgressEntity?

    suspend fun clear(profileId: String, sourceId: String, channelId: String)

    /**
     * Ids are scoped to one source; getForChannels is the one-shot form of this observed query.
     */
    fun observeForChannels(profileId: String, sourceId: String, channelIds: List<String>): Flow<List<PlaybackProgressEntity>>

    /**
     * limit caps how many rows are emitted.
     */
    fun observeResumable(profileId: String, limit: Int): Flow<List<ChannelWithProgress>>

    suspend fun getForChannels(profileId: String, sourceId: String, channelIds: List<String>): List<PlaybackProgressEntity>

    fun observeSeriesProgress(profileId: String): Flow<List<SeriesEpisodeProgressRow>>

    fun observeAllProgress(profileId: String): Flow<List<PlaybackProgressEntity>>
}
