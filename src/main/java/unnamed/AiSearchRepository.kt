/*
 * Builds search results from an AI search response. Each title the AI suggests is normalized and
 * looked up in the region's cache, and the response's genre, year and sort filters drive a local
 * database query as a fallback. The two lists are then merged under a limit that depends on the
 * number of AI matches. search calls the backend first and maps each outcome to a result object;
 * only a success reaches searchTitles, which gets the language argument as its region.
 */
package unnamed

import com.welrevio.core.backendclient.AiSearchResponse

class AiSearchRepository(
    private val backend: SourceHolder2,
    private val cache: SearchCache,
    private val database: FacetStore
) {
    suspend fun searchTitles(
        query: String,
        response: AiSearchResponse,
        region: String
    ): Any? {
        val cachedAiResults = response.titles.mapNotNull { title ->
            val normalized = TitleNormalizer.normalize(title) ?: return@mapNotNull null
            // Titles that normalize to null are skipped, and takeIf drops titles with no cache
            // hits, so each kept entry is a non-empty list of at most 10 rows.
            cache.lookup(normalized, region, 10).takeIf { it.isNotEmpty() }
        }

        // One requested genre can expand to several, and distinct keeps the list passed to the DAO
        // free of repeats.
        val genres = response.filters.genres
            .flatMap { expandGenre(it) }
            .distinct()

        val hasFilters = genres.isNotEmpty() ||
                response.filters.yearMin != null ||
                response.filters.yearMax != null
        // The fallback query runs only when a genre, yearMin or yearMax is set; otherwise every
        // result comes from the AI matches.
        val localFallback = if (hasFilters) {
            val sort = response.filters.sort?.uppercase()
            // The sort is matched without regard to case, so "rating" becomes 2, while null or an
            // unknown value falls back to 0.
            val sortKey = when {
                sort == "ALPHA" -> 1
                sort == "RATING" -> 2
                else -> 0
            }
            if (genres.isNotEmpty()) {
                // Both fallback queries are capped at 200 rows.
                database.dao.resultsByGenres(region, genres, response.filters.yearMin, response.filters.yearMax, sortKey, 200)
            } else {
                database.dao.resultsByYearRange(region, response.filters.yearMin, response.filters.yearMax, sortKey, 200)
            }
        } else {
            emptyList()
        }

        // The merge limit is at least 20 and otherwise twice the number of AI matches.
        val maxResults = maxOf(20, mergeResults(Int.MAX_VALUE, cachedAiResults, emptyList()).size * 2)
        // With 15 AI matches the limit is 30; with 5 it is max(20, 10) = 20.
        val mergedSources = mergeResults(maxResults, cachedAiResults, localFallback)

        // An empty result still carries the balance and quotas, so the caller keeps them even when
        // nothing matched.
        return if (mergedSources.isEmpty()) {
            ResultsWithoutItems(
                balance = response.balance,
                freeRemaining = response.freeRemaining,
                quotaRemaining = response.quotaRemaining,
                query = query
            )
        } else {
            Results(
                query,
                mergedSources,
                response.balance,
                response.freeRemaining,
                response.quotaRemaining
            )
        }
    }

    suspend fun search(
        query: String,
        region: String,
        filter: String,
        language: String
    ): Any? {
        val bridged = backend.source.aiSearch(
            query = query.trim(),
            lang = region,
            requestId = filter
        )

        return when (bridged) {
            is AiSearchSuccess -> {
                searchTitles(query.trim(), bridged.response, language)
            }

            AiSearchPaymentRequired -> EmptyResult

            AiSearchFailed -> FailedResult

            AiSearchNotConfigured -> NotFoundResult

            AiSearchRateLimited -> TimedOutResult
        }
    }
}
