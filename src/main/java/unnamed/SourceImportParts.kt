package unnamed

import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.model.SourceConfig
import com.welrevio.data.repository.ChannelSink
import com.welrevio.data.repository.ImportCoordinator
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable

// What SystemIdInfoStore's kind 4 (a source's import, runImport) works on, written from its body and its
// callers (ImportWorker, the home refresh): the sources, the importer of the source's kind, the channel sink
// of a source and the import lock.

typealias ImportRepository = SourceRepository

/** The stored config of a source (null when there is none). */
val SourceRepository.profileLookup get() = remoteSource

suspend fun RemoteSourceClient.findProfile(id: String) = fetchSourceConfig(id)

suspend fun SourceRepository.recordImportResult(sourceId: String, count: Int, nowMillis: Long) = markSourceSynced(sourceId, count, nowMillis)

/** The importer: fetches the source with its config and hands each batch of rows on; returns the count. */
typealias ImportSettings = suspend (String, SourceConfig, suspend (List<ChannelEntity>) -> Unit) -> Int

typealias SourceFactory = (String) -> ChannelSink

typealias ImportSource = ChannelSink

typealias ImportLimiter = ImportCoordinator

/** Gets the running count of imported rows. */
typealias ImportCallback = suspend (Int) -> Unit

/** A source without a stored config. */
class ImportException(@Suppress("UNUSED_PARAMETER") reason: Int) : Exception()

/** One import's sink, its progress callback and its count. */
class FileImport(val sink: ImportSource, val callback: ImportCallback) {
    var importedCount = 0
}

enum class ImportTimeSource {
    SYSTEM;

    fun read(): Any = System.currentTimeMillis()
}

object NonCancelJob {
    @JvmField val INSTANCE = NonCancellable
}

object CoroutineUtils {
    suspend fun <T> withContext(context: CoroutineContext, block: suspend (CoroutineScope) -> T): T =
        kotlinx.coroutines.withContext(context, block)
}

/** The import itself, under the import lock: the old rows go, each batch is written and counted, the sink ends even on failure. */
class ImportWork(
    private val store: SystemIdInfoStore,
    private val sourceId: String,
    private val config: SourceConfig,
    private val import: FileImport,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        val importer = store.secondary as ImportSettings
        val target = import.sink
        target.begin()
        try {
            importer(sourceId, config) { rows ->
                target.write(rows)
                import.importedCount += rows.size
                import.callback(import.importedCount)
            }
        } finally {
            kotlinx.coroutines.withContext(NonCancellable) { target.finish() }
        }
    }
}

/** Kind 25: a failed import's state. */
class ScopedTask(
    private val store: SystemIdInfoStore,
    private val sourceId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (store.primary as ImportRepository).sourceDao.setImportState(sourceId, SourceImportState.FAILED.name)
    }
}
