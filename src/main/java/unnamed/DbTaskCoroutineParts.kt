package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

// What DbTaskCoroutine's app kinds work on, written from their bodies and the launches of the tree.

/** R8's name of DbTaskCoroutine where the guide launches its clock (this, null, 6). */
typealias tl = DbTaskCoroutine

/** Kind 3: the database's opening. */
typealias DbInterface = () -> Any?

/** Kind 6: the guide's "now", moved on once a minute. */
typealias PeriodicClock = ChannelGuideViewModel

val ChannelGuideViewModel.currentTime get() = nowState
val ChannelGuideViewModel.timeSource get() = clock

/** Kind 13: a bulk import of channel rows, whose end rebuilds the full-text index. */
typealias BulkImportSession = com.welrevio.data.repository.DatabaseChannelSink

/** Kind 14: a loader run as a task. */
interface SuspendLoader {
    suspend fun load(): Any?
}

interface ChannelLoader : SuspendLoader

/** Kind 18, the start's watch of the sync switch and the backend session: the sync worker. */
typealias CellRepo = SyncWorker

val SyncWorker.settings get() = config
val ConfigHolder.store get() = preferences

fun SyncSetting.changes() = flow()

val SyncWorker.source get() = repository

fun LicenseRepository.updates() = tokenFlow()

/** A flow through SwitchSuspendLambda's case [kind] (24: the values that are not null). */
class FlowWrapper(upstream: Flow<*>, kind: Int) : Flow<Any?> by upstream.through(kind)

/** Both flows' latest values through [combiner]. */
class CombinedFlow(first: Flow<*>, second: Flow<*>, combiner: PairCombiner, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Flow<Boolean> by combine(first, second, { a, b -> combiner(a, b) })

/** Kind 3: on when both are (the switch and the session). */
class PairCombiner(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") arity: Int) {
    operator fun invoke(first: Any?, second: Any?): Boolean = first == true && second == true
}

fun <T> distinctValues(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

/** Kind 0: a sync each time the watch turns on. */
class RepoStateCollector(private val repo: SyncWorker, @Suppress("UNUSED_PARAMETER") kind: Int) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) repo.sync()
    }
}
