package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The start's collector (kind 6 of the minified build's merged lambda): every value of [flow] (a
 * move of the sync change token) asks [target], the SyncWorker, to sync.
 */
class CollectTask(
    private val flow: Flow<*>,
    private val target: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect { (target as SyncWorker).sync() }
    }
}
