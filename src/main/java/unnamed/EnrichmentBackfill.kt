package unnamed

import com.welrevio.core.database.EnrichmentDao

/**
 * Runs a one-off enrichment pass over the backfill candidates. It first checks whether a run is
 * allowed and how many candidates it may take. Then it refreshes each candidate in turn, pausing
 * between items. A failed check or a failed refresh counts as "no".
 *
 * Returns the number of candidates that were updated.
 */
internal class EnrichmentBackfill(
    private val enrichmentDao: EnrichmentDao,
    private val enricher: MediaEnricher,
    private val runBudgetAndLoginCheck: AppVersionCoroutine,
    private val runKeyCapAndQuotaCheck: AppVersionCoroutine,
    private val delayer: DelayScheduler,
) {
    suspend fun runBackfill(): Int {
        // A throw, or a result that is not a Boolean, counts as not allowed, so nothing is fetched
        // or refreshed.
        val capped = runCatching { runKeyCapAndQuotaCheck() as Boolean }.getOrDefault(false)
        if (!capped) return 0
        // The budget caps how many candidates are fetched; a throw or a non-numeric result gives
        // 0, which ends the run.
        val contentBudget = runCatching { (runBudgetAndLoginCheck() as Number).toInt() }.getOrDefault(0)
        if (contentBudget <= 0) return 0
        val candidates = enrichmentDao.backfillCandidates(contentBudget)
        var enriched = 0
        // The 3 s pause falls only between items, so three candidates wait 6 s in total and a
        // single one never waits.
        candidates.forEachIndexed { i, candidate ->
            val normalized = ChannelNameMapper.parse(candidate.name)
            // A throwing refresh counts as not updated, and the loop carries on with the next
            // candidate.
            val updated = runCatching {
                enricher.refreshMedia(
                    kind = if (candidate.contentType == "SERIES") "tv" else "movie",
                    sourceId = candidate.sourceId, itemId = candidate.channelId,
                    rawTitle = candidate.name, year = normalized.year,
                )
            }.getOrDefault(false)
            if (updated) enriched++
            if (i < candidates.size - 1) delayer.delay(3_000L)
        }
        return enriched
    }
}
