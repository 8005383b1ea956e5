package com.welrevio.data.repository

import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.UpIpDatabase
import com.welrevio.core.database.beginBulkChannelImport
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.DbTaskCoroutine

/** An import that failed for a reason the UI names: [message] is the reason key. */
class SourceImportException(reason: String) : Exception(reason)

/** Where the channel rows of one import go. */
interface ChannelSink {
    /** Before the first batch: the source's old rows are dropped. */
    suspend fun begin()

    suspend fun write(rows: List<ChannelEntity>)

    /** After the last batch, and after a failure too. */
    suspend fun finish()
}

/** The application as ImportWorker sees it: it hands out the sink of a source's channels. */
interface ChannelSinkHost : unnamed.ApplicationRef {
    fun channelSink(sourceId: String): ChannelSink
}

/**
 * Rows into the channels table as one bulk import: the full-text triggers are set aside while the
 * rows are written and the index is rebuilt at the end.
 */
class DatabaseChannelSink(val database: UpIpDatabase, private val sourceId: String) : ChannelSink {
    override suspend fun begin() {
        beginBulkChannelImport(database)
        database.channelDao().clearSource(sourceId)
    }

    override suspend fun write(rows: List<ChannelEntity>) {
        database.channelDao().insertAll(rows)
    }

    override suspend fun finish() {
        DbTaskCoroutine(13, this)()
    }
}

/** Runs one import at a time. */
class ImportCoordinator {
    private val mutex = Mutex()

    suspend fun <T> runExclusive(block: suspend () -> T): T = mutex.withLock { block() }
}

/** One import of a source: the first commit's kind 4 of SystemIdInfoStore (its runImport). */
typealias SourceImporter = unnamed.SystemIdInfoStore
