/*
 * Loads pages for a database query in two modes chosen by loadedCount. The first load() starts a
 * TableInvalidationCollector job in the database's coroutine scope. While loadedCount is -1 it
 * runs InitialLoadBlock inside a DatabaseBlock; otherwise it runs a limit/offset query from the
 * count already loaded. Any Exception thrown by either path comes back as PageResult.ErrorResult
 * instead of being thrown.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PagingDataSource(
    val tables: Array<String>,
    val pagingSourceBase: PagingSourceBase,
    val converter: RowConverter
) {

    // -1 makes load() take the initial-load path.
    val loadedCount = AtomicInteger(-1)
    /**
     * Flips from false to true once and never back, so the invalidation job is launched at most
     * once per instance.
     */
    val started = AtomicBoolean(false)

    val db = pagingSourceBase.db
    val sourceQuery = pagingSourceBase.sourceQuery

    /**
     * Runs in the constructor, so the invalidated callback is registered before any load() call.
     */
    init {
        pagingSourceBase.registerInvalidatedCallback(
            InvalidatedCallback(4, this)
        )
    }

    companion object {
        @JvmField
        val INVALID_RESULT = InvalidResult()
    }

    var job: Job? = null

    suspend fun load(params: LoadParams): PageResult {
        // Only the first load starts the invalidation job.
        val initialized = started.compareAndSet(false, true)

        if (initialized) {
            job = db.getCoroutineScope().launch(block = TableInvalidationCollector(this, null, 0))
        }

        val numAdded = loadedCount.get()
        val res = try {
            // Example: -1 takes the initial path; 40 calls incrementalLoad(params, 40).
            if (numAdded == -1) {
                withContext(
                    db.getCoroutineScope().coroutineContext,
                    DatabaseBlock(db, InitialLoadBlock(this, params, null, 6), null, 24)
                )
            } else {
                incrementalLoad(params, numAdded)
            }
        } catch (e: Exception) {
            PageResult.ErrorResult(e)
        }

        return res
    }

    suspend fun incrementalLoad(params: LoadParams, numAdded: Int): PageResult {
        val incrementalDataFuture = LimitOffsetBuilder.runQuery(
            params,
            sourceQuery,
            numAdded,
            converter
        )

        withContext(db.getCoroutineScope().coroutineContext, TableInvalidationCollector(this, null, 1))

        // The invalid flag is read after the query and the collector have run, so a page from a
        // source invalidated in the meantime is replaced by the shared INVALID_RESULT.
        return if (pagingSourceBase.invalid) {
            INVALID_RESULT
        } else {
            incrementalDataFuture
        }
    }
}
