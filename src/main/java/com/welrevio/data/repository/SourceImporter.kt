package com.welrevio.data.repository

import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.UpIpDatabase
import com.welrevio.core.database.beginBulkChannelImport
import com.welrevio.core.model.SourceConfig
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.DbTaskCoroutine
import unnamed.SourceImportState
import unnamed.SourceRepository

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

/**
 * One import of a source: its stored config, the importer that fetches it, the sink that stores
 * the rows; then the bookkeeping of SourceRepository.markSourceSynced. The import state reads
 * IMPORTING during the run, OK after it, FAILED after a failure.
 */
class SourceImporter(
    private val sources: SourceRepository,
    private val importer: suspend (String, SourceConfig, suspend (List<ChannelEntity>) -> Unit) -> Int,
    private val sink: (String) -> ChannelSink,
    private val coordinator: ImportCoordinator,
    private val clock: () -> Long = { System.currentTimeMillis() },
) {
    /** Returns the number of channels imported; [progress] gets the running count. */
    suspend fun runImport(sourceId: String, progress: suspend (Int) -> Unit): Int {
        sources.sourceDao.findById(sourceId) ?: throw SourceImportException("import_error_network")
        val config = sources.remoteSource.fetchSourceConfig(sourceId)
            ?: throw SourceImportException("import_error_network")
        sources.sourceDao.setImportState(sourceId, SourceImportState.IMPORTING.name)
        try {
            val total = coordinator.runExclusive {
                val target = sink(sourceId)
                var count = 0
                target.begin()
                try {
                    importer(sourceId, config) { rows ->
                        target.write(rows)
                        count += rows.size
                        progress(count)
                    }
                } finally {
                    withContext(NonCancellable) { target.finish() }
                }
                count
            }
            sources.markSourceSynced(sourceId, total, clock())
            sources.sourceDao.resetEpgRefresh(sourceId)
            sources.sourceDao.setImportState(sourceId, SourceImportState.OK.name)
            return total
        } catch (e: Throwable) {
            withContext(NonCancellable) { sources.sourceDao.setImportState(sourceId, SourceImportState.FAILED.name) }
            throw e
        }
    }
}
