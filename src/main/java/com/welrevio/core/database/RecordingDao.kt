package com.welrevio.core.database

import kotlinx.coroutines.flow.Flow

/**
 * Each method that takes a Continuation is a suspending call, and its Object result can be the
 * suspension marker.
 */
interface RecordingDao {
    fun observeAll(): Flow<List<RecordingEntity>>
    suspend fun get(id: String): RecordingEntity?
    suspend fun upsert(r: RecordingEntity)
    suspend fun updateState(id: String, state: RecordingState)
    /**
     * Sets the byte count and millisecond count for the recording with this id.
     */
    suspend fun updateProgress(id: String, bytes: Long, ms: Long)
    suspend fun delete(id: String)
    fun observeScheduled(): Flow<List<RecordingEntity>>
    suspend fun activeAndScheduled(): List<RecordingEntity>
    suspend fun currentRecording(): RecordingEntity?
}
