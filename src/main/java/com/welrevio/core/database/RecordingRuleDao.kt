package com.welrevio.core.database

import kotlinx.coroutines.flow.Flow

/**
 * Object results with a trailing Continuation mark these as suspending calls; observeActive alone
 * returns a Flow.
 */
interface RecordingRuleDao {
    fun observeActive(): Flow<List<RecordingRuleEntity>>

    suspend fun active(): List<RecordingRuleEntity>

    suspend fun get(id: String): RecordingRuleEntity?

    suspend fun upsert(recordingRuleEntity: RecordingRuleEntity)

    suspend fun deactivate(id: String)
}
