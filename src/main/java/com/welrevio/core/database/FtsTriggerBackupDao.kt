package com.welrevio.core.database

interface FtsTriggerBackupDao {
    suspend fun all(): List<FtsTriggerBackupEntity>

    suspend fun clear()

    suspend fun count(): Int

    /**
     * A row clashing on a unique key replaces the stored one rather than failing.
     */
    suspend fun upsertAll(rows: List<FtsTriggerBackupEntity>)
}
