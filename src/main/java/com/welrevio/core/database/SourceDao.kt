package com.welrevio.core.database

import kotlinx.coroutines.flow.Flow

/**
 * Suspending DAO for sources. Each Object-returning method may return the coroutine suspension
 * marker instead of its declared result.
 */
interface SourceDao {
    suspend fun allSourceIds(): List<String>

    suspend fun delete(sourceId: String)

    suspend fun epgLastRefreshAt(sourceId: String): Long?

    suspend fun epgOffsets(): List<SourceEpgOffset>

    suspend fun findById(sourceId: String): SourceEntity?

    /**
     * Hiding and unhiding are keyed by source id plus group title. unhideGroup takes both values
     * directly instead of an entity.
     */
    suspend fun hideGroup(group: HiddenGroupEntity)

    suspend fun markEpgSynced(sourceId: String, epgSyncedAt: Long)

    suspend fun markSynced(sourceId: String, channelCount: Int, syncedAt: Long)

    /**
     * Both observe methods return streams that emit a fresh snapshot when their data changes,
     * rather than a single result.
     */
    fun observeAll(): Flow<List<SourceEntity>>

    fun observeHiddenGroups(sourceId: String): Flow<List<String>>

    /** Marks sources left in the importing state as incomplete and returns how many were changed. */
    suspend fun promoteImportingToIncomplete(): Int

    suspend fun resetEpgRefresh(sourceId: String)

    suspend fun setImportState(sourceId: String, importState: String)

    suspend fun unhideGroup(sourceId: String, groupTitle: String)

    suspend fun upsert(source: SourceEntity)
}
