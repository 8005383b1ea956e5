/*
 * Runs a sync pass that checks the enabled preference and token flag outside the mutex. Under the
 * mutex it purges old tombstones, exchanges profiles, favorites and progress with the repository,
 * merges the results and publishes each phase to a read-only state flow.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.sync.Mutex

class SyncWorker(
    val repository: LicenseRepository,
    private val remoteSync: SyncPayloadHandler,
    val config: ConfigHolder
) {
    private val clock: () -> Long = System::currentTimeMillis
    private val _state = MapUtils.createState<SyncState>(IdleState)
    val state: ReadOnlyFlow<SyncState> = ReadOnlyFlow(_state)
    private val mutex = Mutex()

    suspend fun sync(): Boolean {
        val enabled = MapUtils.first(config.preferences.flow().filterNotNull())
        if (!enabled) {
            _state.updateState(null, DisabledState)
            return false
        }
        val token = MapUtils.first(repository.tokenFlow())
        if (!token) {
            _state.updateState(null, SkipState)
            return false
        }
        mutex.lock()
        try {
            _state.updateState(null, RunningState)
            // Drop tombstones older than 30 days
            remoteSync.syncDao.purgeTombstones(clock() - 30L * 24L * 60L * 60L * 1000L)
            // A null result skips the merge for that category. The three categories run in this
            // fixed order, and a throw in one skips the rest.
            repository.syncProfiles(remoteSync.exportProfiles())?.let {
                remoteSync.mergeProfiles(it.merged)
            }
            repository.syncFavorites(remoteSync.exportFavorites())?.let {
                remoteSync.mergeFavorites(it.merged)
            }
            repository.syncProgress(remoteSync.exportProgress())?.let {
                remoteSync.mergeProgress(it.merged)
            }
            _state.updateState(null, WaitingState(clock()))
            return true
        } catch (e: Exception) {
            _state.updateState(null, FailedState)
            // FailedState is published first, then cancellation is rethrown so callers still see
            // it. Other exceptions become false.
            if (e is CancellationException) throw e
            return false
        } finally {
            mutex.unlock(null)
        }
    }

}
