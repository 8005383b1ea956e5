/*
 * Fills movie and series items with details from a cache-backed remote lookup. resolveMedia reads
 * the enrichment setting, then the DAO row for the source and item, and serves that row while it
 * is under 30 days old. Otherwise it parses the title, fetches from remoteSource and stores either
 * a matched row or an empty unmatched row, depending on isConfidentMatch. Stored rows keep genres
 * joined with ";" and cast as JSON, and toDetails turns them back into MediaDetails. updateCredits
 * runs whenever a match is served from cache or freshly stored.
 */
package unnamed

import com.welrevio.core.database.EnrichmentDao
import com.welrevio.core.database.EnrichmentEntity
import com.welrevio.data.repository.CastMember
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * When creditsUpdater is null, lookups and cache writes still run, but no credits are backfilled.
 */
class MediaEnricher(
    private val dao: EnrichmentDao,
    private val remoteSource: RemoteSource,
    private val settings: SettingsRepository,
    private val creditsUpdater: FacetBackfiller? = null
) {

    /**
     * Every fetchedAt written and every age check read this one clock, so cache expiry compares
     * like with like.
     */
    private val clock: () -> Long = { System.currentTimeMillis() }
    /**
     * ignoreUnknownKeys lets stored cast JSON that carries extra fields still decode rather than
     * fail.
     */
    private val encoder = kotlinx.serialization.json.Json { ignoreUnknownKeys = true }

    companion object {
        private val castListSerializer =
            kotlinx.serialization.builtins.ListSerializer(CastMember.serializer())

        /** Joins the non-blank entries of [list] with ", ", or null if none remain. */
        fun joinNonBlank(list: List<String>): String? =
            list.filter { !it.isBlank() }.takeIf { it.isNotEmpty() }?.joinToString(", ")

        /**
         * Keeps [existing] when its trimmed text is at least 40 characters long; otherwise a
         * non-blank [fetched], falling back to [existing].
         */
        fun pickOverview(existing: String?, fetched: String?): String? {
            // Example: an existing "Short." trims to 6 characters, so a non-blank fetched overview
            // replaces it. An existing text of 40 or more trimmed characters is kept even when one
            // was fetched.
            if (existing != null && !existing.isBlank() && existing.trim().length >= 40) return existing
            return fetched?.takeUnless(String::isBlank) ?: existing
        }
    }
    /**
     * This is 2,592,000,000 ms, which exceeds Int's maximum, so the 30L literal keeps the product
     * in Long arithmetic.
     */
    private val cacheTtlMillis = 30L * 24L * 60L * 60L * 1000L
    /** Returns [item] filled in with cached or fetched details, or unchanged if none are found. */
    suspend fun enrichMovie(item: Movie): Movie {
        // A null here covers several cases: enrichment is off, the row is unmatched, the title is
        // blank, or no confident result came back. In each case the item is returned untouched.
        val details = resolveMedia("movie", item.sourceId, item.itemId, item.title, item.year) ?: return item
        // Runtime keeps the item's value if it is at least 5, else a positive fetched value, else
        // the original. Item 2 with fetched 95 gives 95; item 2 with fetched 0 stays 2. Backdrop,
        // rating, votes and cast are overwritten from details even when those are null.
        return item.copy(
            posterUrl = details.posterUrl ?: item.posterUrl,
            overview = pickOverview(item.overview, details.overview),
            genres = item.genres?.takeUnless(String::isBlank) ?: joinNonBlank(details.genres),
            year = item.year ?: details.year,
            runtime = item.runtime?.takeIf { it >= 5 } ?: details.runtime?.takeIf { it > 0 } ?: item.runtime,
            backdropUrl = details.backdropUrl,
            rating = details.rating,
            votes = details.votes,
            cast = details.cast,
            isEnriched = true
        )
    }

    /** Returns [item] filled in with cached or fetched details, or unchanged if none are found. */
    suspend fun enrichShow(item: Series): Series {
        // Same merge as enrichMovie with kind "tv", but runtime is not touched.
        val details = resolveMedia("tv", item.sourceId, item.itemId, item.title, item.year) ?: return item
        return item.copy(
            posterUrl = details.posterUrl ?: item.posterUrl,
            overview = pickOverview(item.overview, details.overview),
            genres = item.genres?.takeUnless(String::isBlank) ?: joinNonBlank(details.genres),
            year = item.year ?: details.year,
            backdropUrl = details.backdropUrl,
            rating = details.rating,
            votes = details.votes,
            cast = details.cast,
            isEnriched = true
        )
    }

    /**
     * Hands the genres, year, rating and cast names of [details] to the backfiller, if one is set.
     * Also called when a fresh cache entry is served.
     */
    suspend fun updateCredits(sourceId: String, itemId: String, details: MediaDetails) {
        // No backfiller means nothing to do.
        val sink = creditsUpdater ?: return
        sink.upsertContentWithTerms(
            sourceId,
            itemId,
            details.genres,
            details.year,
            details.rating,
            details.cast.map { it.name }
        )
    }

    /**
     * Returns matched details from cache or network, or null. A stale matched row is still
     * returned when the title is blank or the fetch finds nothing.
     */
    suspend fun resolveMedia(
        kind: String,
        sourceId: String,
        itemId: String,
        rawTitle: String,
        year: Int?
    ): MediaDetails? {
        // Reads the setting once per call. When it is off, even the cache is skipped.
        if (!settings.store.observe().map { it.enrichmentEnabled }.first()) return null
        val entity = dao.get(sourceId, itemId)

        // Serve cache if not expired
        if (entity != null && (clock() - entity.fetchedAt < cacheTtlMillis)) {
            // toDetails gives null for unmatched rows, so a recent "not matched" row blocks
            // refetching until it expires. Credits are pushed again on every fresh hit.
            return toDetails(entity)?.also { updateCredits(sourceId, itemId, it) }
        }

        // Search by title/year
        val parsed = parseTitle(rawTitle)
        // A title that parses to blank cannot be searched, so the existing row, if matched, is the
        // best answer.
        if (parsed.title.isBlank()) {
            return entity?.let { toDetails(it) }
        }

        // Prefer year extracted from title if available, else param
        val searchYear = parsed.year ?: year

        val details = remoteSource.fetch(kind, parsed.title, searchYear)

        if (details == null) {
            // No result - return the cached entry if one exists
            return entity?.let { toDetails(it) }
        }

        // Validate
        if (!isConfidentMatch(parsed.title, searchYear, details)) {
            // Save "Not Matched"
            val emptyEntity = EnrichmentEntity(
                sourceId,
                itemId,
                matched = false,
                posterUrl = null,
                backdropUrl = null,
                overview = null,
                rating = null,
                votes = null,
                runtime = null,
                genres = null,
                cast = null,
                year = null,
                fetchedAt = clock()
            )
            // This overwrites any stale matched row, and its fresh fetchedAt suppresses retries
            // for 30 days.
            dao.upsert(emptyEntity)
            return null
        }

        // Save Match
        val newEntity = details.toEntity(sourceId, itemId, clock())
        // The row is written before the credits push, so the cache holds the match even if the
        // backfiller throws.
        dao.upsert(newEntity)
        updateCredits(sourceId, itemId, details)

        return details
    }

    /**
     * Same lookup as [resolveMedia], but reports whether a row was written.
     *
     * @return true if a fetched result was stored, matched or not.
     */
    suspend fun refreshMedia(
        kind: String,
        sourceId: String,
        itemId: String,
        rawTitle: String,
        year: Int?
    ): Boolean {
        // Unlike resolveMedia, this never serves stale data. It returns false for disabled, fresh
        // cache, blank title or no fetch result.
        if (!settings.store.observe().map { it.enrichmentEnabled }.first()) return false
        val entity = dao.get(sourceId, itemId)

        if (entity != null && (clock() - entity.fetchedAt < cacheTtlMillis)) {
            // A fresh hit still refreshes credits but counts as no write.
            toDetails(entity)?.let { updateCredits(sourceId, itemId, it) }
            return false
        }

        val parsed = parseTitle(rawTitle)
        if (parsed.title.isBlank()) return false
        val searchYear = parsed.year ?: year

        val details = remoteSource.fetch(kind, parsed.title, searchYear) ?: return false

        if (!isConfidentMatch(parsed.title, searchYear, details)) {
            // Overwrites the stale row with an unmatched one.
            dao.upsert(
                EnrichmentEntity(
                    sourceId,
                    itemId,
                    matched = false,
                    posterUrl = null,
                    backdropUrl = null,
                    overview = null,
                    rating = null,
                    votes = null,
                    runtime = null,
                    genres = null,
                    cast = null,
                    year = null,
                    fetchedAt = clock()
                )
            )
            return true
        }

        dao.upsert(details.toEntity(sourceId, itemId, clock()))
        updateCredits(sourceId, itemId, details)
        return true
    }

    /**
     * Genres are stored ";"-joined without blanks, so ["Drama"," ","Crime"] becomes "Drama;Crime".
     * An empty genre or cast list is stored as null.
     */
    fun MediaDetails.toEntity(sourceId: String, itemId: String, fetchedAt: Long): EnrichmentEntity {
        return EnrichmentEntity(
            sourceId,
            itemId,
            matched = true,
            posterUrl = this.posterUrl,
            backdropUrl = this.backdropUrl,
            overview = this.overview,
            rating = this.rating,
            votes = this.votes,
            runtime = this.runtime,
            genres = this.genres.filter { it.isNotBlank() }.ifEmpty { null }?.joinToString(";"),
            cast = this.cast.takeIf { it.isNotEmpty() }
                ?.let { encoder.encodeToString(castListSerializer, it) },
            year = this.year,
            fetchedAt = fetchedAt
        )
    }

    /**
     * Unmatched rows map to null so callers treat them like a missing result. A null genres or
     * cast column becomes an empty list.
     */
    fun toDetails(entity: EnrichmentEntity): MediaDetails? {
        if (!entity.matched) return null
        return MediaDetails(
            true,
            null,
            year = entity.year,
            posterUrl = entity.posterUrl,
            backdropUrl = entity.backdropUrl,
            overview = entity.overview,
            rating = entity.rating,
            votes = entity.votes,
            runtime = entity.runtime,
            genres = entity.genres?.split(";")?.filter { it.isNotBlank() } ?: emptyList(),
            cast = entity.cast?.let {
                // Unreadable cast JSON yields an empty cast instead of failing the whole lookup.
                runCatching { encoder.decodeFromString(castListSerializer, it) }.getOrNull()
            } ?: emptyList()
        )
    }
}
