/*
 * Refreshes programme-guide data for each stored source through syncRunner, which is built from
 * references to DAO queries and to this class's download and parseIntoRoom. refreshAll handles the
 * source ids one at a time and tallies each SyncOutcome into an EpgRefreshCounts. lastResultCount
 * is shared state: refreshSource resets it before each run, and parseIntoRoom stores the programme
 * count it parsed.
 */
package unnamed

import com.welrevio.core.database.EpgDao
import com.welrevio.core.database.SourceDao
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EpgSyncRepository(
    val sourceDao: SourceDao,
    val epgDao: EpgDao,
    val timeSource: RemoteSourceClient,
    val clock: () -> Long,
    val logger: HttpTransport,
) {
    /**
     * The references are passed in this order: last-refresh lookup, a lambda bound to this
     * repository, download, parseIntoRoom, purgeProgrammesBefore, markEpgSynced, and then
     * SyncRunnerLambda.
     */
    val syncRunner: CoroutineScopeHolder = CoroutineScopeHolder(
        TwoArgFunctionReference(
            2, sourceDao, SourceDao::class.java, "epgLastRefreshAt",
            "epgLastRefreshAt(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 2,
        ),
        EpgRepositoryLambda(this, null, 0),
        TwoArgFunctionReference(
            2, this, EpgSyncRepository::class.java, "download",
            "download(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 3,
        ),
        ThreeArgFunctionReference(
            3, this, EpgSyncRepository::class.java, "parseIntoRoom",
            "parseIntoRoom(Ljava/lang/String;Ljava/io/InputStream;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0, 0, 0,
        ),
        TwoArgFunctionReference(
            2, epgDao, EpgDao::class.java, "purgeProgrammesBefore",
            "purgeProgrammesBefore(JLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 4,
        ),
        ThreeArgFunctionReference(
            3, sourceDao, SourceDao::class.java, "markEpgSynced",
            "markEpgSynced(Ljava/lang/String;JLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 1,
        ),
        SyncRunnerLambda.INSTANCE,
    )

    /**
     * -1 means no programme count has been recorded since the last reset in refreshSource.
     */
    var lastResultCount: Int = -1

    /**
     * Sources run one after another, so an exception from one source stops the loop. For example,
     * SyncSuccess with count 120, then SyncNone, then SyncFailure gives successCount 1, itemCount
     * 120, noneCount 1 and failureCount 1. With no sources, every count stays 0.
     */
    suspend fun refreshAll(force: Boolean): EpgRefreshCounts {
        var result = EpgRefreshCounts(0, 0, 0, 0, 0)
        for (sourceId in sourceDao.allSourceIds()) {
            result = when (val outcome = refreshSource(sourceId, force)) {
                is SyncSuccess -> result.copy(
                    successCount = result.successCount + 1,
                    itemCount = result.itemCount + outcome.count,
                )
                SyncNone -> result.copy(noneCount = result.noneCount + 1)
                SyncPartial -> result.copy(partialCount = result.partialCount + 1)
                SyncFailure -> result.copy(failureCount = result.failureCount + 1)
            }
        }
        return result
    }

    suspend fun refreshSource(sourceId: String, force: Boolean): SyncOutcome {
        // The reset comes first so that a count left by an earlier source is not read as this
        // source's count when parseIntoRoom does not run.
        lastResultCount = -1
        val outcome: SyncOutcome = syncRunner.run(sourceId, force)
        lastResultCount.takeIf { it >= 0 }?.toString()
        outcome::class.simpleName
        return outcome
    }

    /** Opens the guide at [url]; the caller closes the stream. */
    suspend fun download(url: String): InputStream = withContext(Dispatchers.IO) { logger.open(url) }

    /** Reads an XMLTV guide into epg_channels and epg_programs; returns the programmes stored. */
    suspend fun parseIntoRoom(sourceId: String, input: InputStream): Int = withContext(Dispatchers.IO) {
        // Rows reach epgDao through the two insert references, and only the totals come back.
        val counts = XmltvParser.parse(sourceId, input, epgDao::insertChannels, epgDao::insertProgrammes)
        lastResultCount = counts.programmes
        counts.programmes
    }
}
