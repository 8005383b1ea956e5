package com.welrevio.core.database

import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

/**
 * Channels of every source, with the first-seen, hidden-group and profile-locked-group tables
 * their queries join. A null sourceId, contentType or groupTitle drops that filter.
 */
interface ChannelDao {
    suspend fun insertAll(channels: List<ChannelEntity>)

    suspend fun clearSource(sourceId: String)

    suspend fun clearFirstSeen(sourceId: String)

    suspend fun recordFirstSeen(sourceId: String, firstSeenAt: Long)

    suspend fun countForSource(sourceId: String): Int

    fun observeGroups(sourceId: String?): Flow<List<String>>

    fun observeGroupsForType(sourceId: String?, contentType: String?): Flow<List<String>>

    fun observeRecentAdditions(profileId: String, limit: Int): Flow<List<ChannelEntity>>

    suspend fun distinctGroups(sourceId: String): List<String>

    suspend fun findChannel(sourceId: String, channelId: String): ChannelEntity?

    suspend fun snapshotVisibleByName(sourceId: String?): List<ChannelEntity>

    suspend fun snapshotVisibleByGroupThenName(sourceId: String?): List<ChannelEntity>

    fun pagingVisibleByName(sourceId: String?): PagingSource<Int, ChannelEntity>

    fun pagingVisibleByGroupThenName(sourceId: String?): PagingSource<Int, ChannelEntity>

    suspend fun snapshotForProfileByName(
        sourceId: String?,
        profileId: String,
        contentType: String?,
        groupTitle: String?,
    ): List<ChannelEntity>

    suspend fun snapshotForProfileByGroupThenName(
        sourceId: String?,
        profileId: String,
        contentType: String?,
        groupTitle: String?,
    ): List<ChannelEntity>

    fun pagingForProfileByName(
        sourceId: String?,
        profileId: String,
        contentType: String?,
        groupTitle: String?,
    ): PagingSource<Int, ChannelEntity>

    fun pagingForProfileByGroupThenName(
        sourceId: String?,
        profileId: String,
        contentType: String?,
        groupTitle: String?,
    ): PagingSource<Int, ChannelEntity>
}
