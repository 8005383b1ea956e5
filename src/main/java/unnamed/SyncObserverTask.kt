package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The start's watch of the sync switch and the backend session (kind 18 of the minified build's
 * DbTaskCoroutine): [syncWorker] syncs each time both turn on.
 */
class SyncObserverTask(
    private val syncWorker: SyncWorker,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        syncWorker.syncWhenEnabled()
    }
}
