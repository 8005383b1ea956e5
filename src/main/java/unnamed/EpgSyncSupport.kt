package unnamed

import java.io.IOException
import java.io.InputStream
import com.welrevio.core.model.`SourceConfig$Xtream` as Xtream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The outcome of one source's EPG refresh. */
sealed interface SyncOutcome

/** Guide fetched and stored: [count] programmes. */
data class SyncSuccess(val count: Int) : SyncOutcome

/** The source has no guide URL. */
data object SyncNone : SyncOutcome

/** Skipped: the last refresh is recent and none was forced. */
data object SyncPartial : SyncOutcome

/** The guide could not be fetched or read. */
data object SyncFailure : SyncOutcome

/** What EpgSyncRepository.refreshAll counts: one counter per outcome, and the programmes stored. */
data class EpgRefreshCounts(
    val successCount: Int,
    val itemCount: Int,
    val noneCount: Int,
    val partialCount: Int,
    val failureCount: Int,
)

/**
 * One source's EPG refresh, from its steps: last refresh time, guide URL, download, parse into the
 * database, purge of old programmes, sync stamp, clock. A refresh is skipped within 12 hours of
 * the last unless forced; programmes that ended more than a day ago are purged.
 */
class CoroutineScopeHolder(
    lastRefreshAt: Any,
    resolveUrl: Any,
    download: Any,
    parseIntoRoom: Any,
    purgeBefore: Any,
    markSynced: Any,
    clock: Any,
) {
    @Suppress("UNCHECKED_CAST")
    private val lastRefreshAt = lastRefreshAt as suspend (String) -> Long?
    @Suppress("UNCHECKED_CAST")
    private val resolveUrl = resolveUrl as suspend (String) -> String?
    @Suppress("UNCHECKED_CAST")
    private val download = download as suspend (String) -> InputStream
    @Suppress("UNCHECKED_CAST")
    private val parseIntoRoom = parseIntoRoom as suspend (String, InputStream) -> Int
    @Suppress("UNCHECKED_CAST")
    private val purgeBefore = purgeBefore as suspend (Long) -> Unit
    @Suppress("UNCHECKED_CAST")
    private val markSynced = markSynced as suspend (String, Long) -> Unit
    @Suppress("UNCHECKED_CAST")
    private val clock = clock as () -> Long

    suspend fun run(sourceId: String, force: Boolean): SyncOutcome {
        val now = clock()
        val last = lastRefreshAt(sourceId)
        if (!force && last != null && now - last in 0 until REFRESH_INTERVAL_MS) return SyncPartial
        val url = resolveUrl(sourceId) ?: return SyncNone
        val count = try {
            download(url).use { parseIntoRoom(sourceId, it) }
        } catch (e: IOException) {
            return SyncFailure
        } catch (e: org.xmlpull.v1.XmlPullParserException) {
            return SyncFailure
        }
        purgeBefore(now - KEEP_PAST_MS)
        markSynced(sourceId, now)
        return SyncSuccess(count)
    }

    private companion object {
        const val REFRESH_INTERVAL_MS = 12 * 60 * 60 * 1000L
        const val KEEP_PAST_MS = 24 * 60 * 60 * 1000L
    }
}

/**
 * EpgSyncRepository's guide URL of a source (kind 0): the manual EPG URL when set, else an Xtream
 * account's xmltv.php; null for none.
 */
class EpgRepositoryLambda(
    private val repository: EpgSyncRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(sourceId: Any?, continuation: Any?): Any? =
        (suspend { resolve(sourceId as String) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<String?>)

    private suspend fun resolve(sourceId: String): String? {
        val config = repository.timeSource.fetchSourceConfig(sourceId) ?: return null
        config.manualEpgUrl?.trim()?.ifEmpty { null }?.let { return it }
        return if (config is Xtream) RequestBuilder(18, config).xmltvUrl().toString() else null
    }
}

/** The clock of the EPG refresh. */
object SyncRunnerLambda : () -> Long {
    val INSTANCE: SyncRunnerLambda get() = this

    override fun invoke(): Long = System.currentTimeMillis()
}
