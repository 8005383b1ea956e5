/*
 * Builds a MappedFlow from one sync-config key while holding the state mutex, then queues it.
 * Label 0 takes the primary key, passes 1 to BlockingFetch and prepends; other labels take the
 * secondary key, pass 0 and append.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

class SuspendStepLambda(private val label: Int, private val group: RequestQueue) {

    // Construit le flux sous le verrou de l'état, puis le transmet à la file.
    suspend fun invoke() {
        val state: SyncState = group.syncState
        val mutex: Mutex = state.mutex
        mutex.lock()
        val source: MappedFlow
        try {
            val config = state.config
            val unencryptedKey = if (label == 0) config.primaryKey else config.secondaryKey
            val decodedKey = MapUtils.toHandle(unencryptedKey)
            val requestFactory: BlockingFetch = BlockingFetch(config, null, if (label == 0) 1 else 0)
            source = MappedFlow(decodedKey, requestFactory)
        } finally {
            mutex.unlock()
        }
        // Enqueue runs after the unlock, so the mutex is not held during it.
        group.enqueue(source, if (label == 0) InsertMode.PREPEND else InsertMode.APPEND)
    }
}
