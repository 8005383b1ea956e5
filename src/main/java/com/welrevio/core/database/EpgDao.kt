package com.welrevio.core.database

import kotlinx.coroutines.flow.Flow

/**
 * Guide channels, programmes and reminders. insertChannels and insertProgrammes block the calling
 * thread and run in one transaction each; the other reads and writes suspend.
 */
interface EpgDao {
    suspend fun allReminders(): List<EpgReminderEntity>

    suspend fun channelsByNormalizedNames(sourceId: String, normalizedNames: List<String>): List<EpgChannelEntity>

    suspend fun countForEpgId(epgId: String): Int

    suspend fun countProgrammes(): Int

    suspend fun currentProgramme(epgId: String, time: Long): EpgProgramEntity?

    suspend fun deleteReminder(id: String)

    fun insertChannels(channels: List<EpgChannelEntity>)

    fun insertProgrammes(programmes: List<EpgProgramEntity>)

    fun observeProgrammes(epgId: String, from: Long, to: Long): Flow<List<EpgProgramEntity>>

    fun observeReminderIds(): Flow<List<String>>

    suspend fun programmesInWindow(epgIds: List<String>, from: Long, to: Long): List<EpgProgramEntity>

    suspend fun purgeProgrammesBefore(before: Long)

    suspend fun reminder(id: String): EpgReminderEntity?

    suspend fun upsertReminder(reminder: EpgReminderEntity)
}
