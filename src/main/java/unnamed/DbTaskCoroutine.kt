package unnamed

import android.util.Log
import androidx.work.CoroutineWorker
import com.welrevio.core.database.finishBulkChannelImport
import com.welrevio.core.database.toChannel
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Bodies of several coroutine tasks; [kind] selects the body and [payload] is the object it works on. */
class DbTaskCoroutine(
    private val kind: Int,
    private val payload: Any?,
    private val index: Int = 0,
) : suspend (CoroutineScope) -> Unit {
    /** The shape the launches write: (the object worked on, no continuation, the kind). */
    constructor(payload: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) : this(kind, payload)

    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }

    /**
     * Most kinds return Unit; kinds 1, 3, 14 and 15 return a value the caller may use.
     */
    suspend operator fun invoke(): Any? = when (kind) {
        3 -> {
            val openDb = payload as DbInterface
            try {
                openDb()
                true
            } catch (e: Throwable) {
                // Failure is reported as false, and only the exception's class name is logged, not
                // its message.
                Log.e("UpIpDb", "database open failed: " + e.javaClass.simpleName)
                false
            }
        }
        6 -> {
            // Refresh the published time once a minute, forever
            val clock = payload as PeriodicClock
            while (true) {
                delay(60000L)
                clock.currentTime.value = clock.timeSource.now()
            }
        }
        8 -> refreshAllSources(payload)
        13 -> {
            val session = payload as BulkImportSession
            finishBulkChannelImport(session.database)
            Unit
        }
        14 -> {
            val loader: SuspendLoader = payload as ChannelLoader
            loader.load()
        }
        18 -> {
            val repo = payload as CellRepo
            val settingsFlow = FlowWrapper(repo.settings.store.changes(), 24)
            val sourceFlow = repo.source.updates()
            val combined = distinctValues(CombinedFlow(settingsFlow, sourceFlow, PairCombiner(3, null, 2), 0))
            combined.collect(RepoStateCollector(repo, 0))
            Unit
        }
        // The library's kinds, and those nothing in the tree starts, are in DbTaskCoroutineLibraryKinds.kt, out of the build.
        else -> throw IllegalArgumentException("DbTaskCoroutine has no kind $kind")
    }
}
