/*
 * Syncs which tables are observed. collectTables compares each table's count with its active flag
 * under the shared lock, records ADD, REMOVE or NO_OP, and notifies the owner inside an immediate
 * transaction only when something changed. collectSource reads the invalidated table names inside
 * such a transaction. Both return early when a transaction is already open.
 */
package unnamed

import android.database.SQLException
import java.util.concurrent.locks.ReentrantLock

internal class TableInvalidationCoroutine(
    private val owner: TableInvalidator
) {
    suspend fun collectTables(
        flow: SharedFlowSource
    ) {
        if (flow.isInTransaction()) {
            return
        }

        val states = owner.tableStates
        val lock = states.lock as ReentrantLock
        val counts = states.counts as LongArray
        // The counts, the active flags and the dirty flag are read and written only while the lock
        // is held, and finally releases it even if the scan throws.
        lock.lock()
        // Works out which tables switched between observed and unobserved since the last sync.
        val tables = try {
            if (states.dirty) {
                states.dirty = false

                val tableCount = counts.size
                val changes = arrayOfNulls<TableChange>(size = tableCount)
                var anyChanged = false

                for (index in 0 until tableCount) {
                    // For example, a count of 2 with active false yields ADD and sets active to
                    // true, and a count of 0 with active true yields REMOVE.
                    val isTableInvalidated = counts[index] > 0
                    val active = states.active as BooleanArray
                    val isTableObserved = active[index]
                    if (isTableInvalidated != isTableObserved) {
                        active[index] = isTableInvalidated
                        changes[index] = if (isTableInvalidated) {
                            TableChange.ADD
                        } else {
                            TableChange.REMOVE
                        }
                        anyChanged = true
                    } else {
                        changes[index] = TableChange.NO_OP
                    }
                }

                // A null result means nothing switched, so no transaction is opened.
                if (anyChanged) {
                    changes.requireNoNulls()
                } else {
                    null
                }
            } else {
                null
            }
        } finally {
            lock.unlock()
        }

        if (tables != null) {
            // The notification runs after the lock is released.
            flow.withTransaction(TransactionMode.IMMEDIATE) {
                owner.notifyChanges(tables, flow)
            }
        }
    }

    suspend fun collectSource(
        flow: SharedFlowSource
    ): Set<String> {
        val isSync = flow.isInTransaction()

        if (isSync) {
            return emptySet()
        }

        return try {
            flow.withTransaction(TransactionMode.IMMEDIATE) { collectSwitching(it) }
        } catch (e: SQLException) {
            emptySet()
        }
    }

    suspend fun collectSwitching(
        delegate: SwitchingSourceDelegate
    ): Set<String> {
        return owner.readInvalidatedTables(delegate)
    }
}
