// The app's limit/offset PagingSource over a Room query (room-paging is not served): counts the
// query's rows, reads each page through convertRows, and invalidates itself when a listed table changes.
package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.performSuspending
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Pages a Room raw query by LIMIT and OFFSET, with keys that are row offsets. Each load counts the
 * wrapped query's rows, derives the page window from the load type and the key, and hands the
 * windowed query to the subclass's convertRows. The first load registers an observer that
 * invalidates the source when a listed table changes; invalidation unregisters it.
 */
abstract class RoomPagingSource<Value : Any>(
    private val sourceQuery: RoomRawQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {
    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }
    private val observing = AtomicBoolean(false)

    init {
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    override val jumpingSupported: Boolean
        get() = true

    /** Maps the rows of one page; limitOffsetQuery is the source query with LIMIT and OFFSET added. */
    protected abstract suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<@JvmSuppressWildcards Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        // compareAndSet makes only the first load add the observer.
        if (observing.compareAndSet(false, true)) db.invalidationTracker.addObserver(observer)
        return try {
            // The count is taken again on every load, so the page window and itemsAfter follow the
            // current table.
            val itemCount = performSuspending(db, true, false) { connection ->
                connection.prepare("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )").use { stmt ->
                    sourceQuery.getBindingFunction().invoke(stmt)
                    if (stmt.step()) stmt.getLong(0).toInt() else 0
                }
            }
            val key = params.key ?: 0
            // A prepend reads the rows before the key. With key 10 and loadSize 20 it reads 10
            // rows at offset 0; with key 30 it reads 20 rows at offset 10.
            val limit = if (params is LoadParams.Prepend) minOf(key, params.loadSize) else params.loadSize
            // A refresh key past the end moves back to show the last page: key 100, 50 rows and
            // loadSize 20 give offset 30.
            val offset = when (params) {
                is LoadParams.Prepend -> maxOf(0, key - params.loadSize)
                is LoadParams.Append -> key
                is LoadParams.Refresh -> if (key >= itemCount) maxOf(0, itemCount - params.loadSize) else key
            }
            val page = RoomRawQuery(
                "SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $limit OFFSET $offset",
                sourceQuery.getBindingFunction(),
            )
            val data = convertRows(page, itemCount)
            // A table change during conversion yields Invalid, so the page is reloaded rather than
            // shown stale.
            if (invalid) return LoadResult.Invalid()
            val end = offset + data.size
            // With offset 20, 20 rows and a count of 50, nextKey is 40 and itemsAfter is 10.
            LoadResult.Page(
                data = data,
                prevKey = if (data.isEmpty() || offset <= 0) null else offset,
                nextKey = if (data.isEmpty() || data.size < limit || end >= itemCount) null else end,
                itemsBefore = offset,
                itemsAfter = maxOf(0, itemCount - end),
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Centres the refresh on the anchor: anchor 75 with initialLoadSize 60 gives key 45.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
