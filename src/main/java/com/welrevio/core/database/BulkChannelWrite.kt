package com.welrevio.core.database

import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteDatabase

// Backs up and drops the channel FTS sync triggers so a bulk import does not update the index row by row.
suspend fun beginBulkChannelImport(database: UpIpDatabase) {
    database.withTransaction {
        val db = database.openHelper.writableDatabase
        val triggers = captureChannelFtsTriggers(db)
        val backupDao = database.ftsTriggerBackupDao()
        // With no matching triggers they are already dropped, so the old backup is kept rather
        // than losing the only copy of their SQL.
        if (triggers.isNotEmpty()) {
            backupDao.clear()
            backupDao.upsertAll(triggers.map { FtsTriggerBackupEntity(name = it.first, sql = it.second) })
            // Dropped only after the backup is written, in the same transaction, so both commit or
            // roll back together.
            triggers.forEach { db.execSQL("DROP TRIGGER IF EXISTS `${it.first}`") }
        }
    }
}

// Returns (trigger name, trigger SQL) pairs for the channel FTS content sync triggers.
private fun captureChannelFtsTriggers(db: SupportSQLiteDatabase): List<Pair<String, String>> =
    buildList {
        db.query(
            "SELECT name, sql FROM sqlite_master WHERE type='trigger' AND name LIKE 'room_fts_content_sync_channels_fts_%' AND sql IS NOT NULL",
        ).use { cursor ->
            while (cursor.moveToNext()) {
                add(Pair(cursor.getString(0), cursor.getString(1)))
            }
        }
    }

// Rebuilds the channel FTS index and restores the triggers saved by beginBulkChannelImport.
suspend fun finishBulkChannelImport(database: UpIpDatabase) {
    database.withTransaction {
        val db = database.openHelper.writableDatabase
        // Rebuild fills the index from channels, covering rows written while the triggers were
        // gone.
        db.execSQL("INSERT INTO `channels_fts`(`channels_fts`) VALUES('rebuild')")
        val backupDao = database.ftsTriggerBackupDao()
        backupDao.all().forEach { backup ->
            db.execSQL("DROP TRIGGER IF EXISTS `${backup.name}`")
            db.execSQL(backup.sql)
        }
        backupDao.clear()
    }
}

// Finishes an import that was interrupted before its triggers were restored; returns true if one was found.
suspend fun recoverInterruptedChannelFts(database: UpIpDatabase): Boolean {
    val backupDao = database.ftsTriggerBackupDao()
    // Leftover backup rows mean the triggers are still dropped.
    if (backupDao.count() == 0) return false
    finishBulkChannelImport(database)
    return true
}
