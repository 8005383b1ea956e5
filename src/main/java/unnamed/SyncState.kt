package unnamed

// What SyncWorker.sync() last did, as its state flow tells it.

sealed interface SyncState

/** No sync has run yet. */
object IdleState : SyncState

/** Sync is switched off in the settings. */
object DisabledState : SyncState

/** No backend session (access token), so nothing was synced. */
object SkipState : SyncState

object RunningState : SyncState

/** The last sync finished at [finishedAt] (wall clock, ms); the next waits for a change. */
data class WaitingState(val finishedAt: Long) : SyncState

/** The last sync failed. */
object FailedState : SyncState
