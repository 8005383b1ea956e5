package com.welrevio.core.database

/**
 * Cached enrichment (poster, overview, rating, cast ...) per source and channel.
 */
interface EnrichmentDao {
    suspend fun get(sourceId: String, channelId: String): EnrichmentEntity?

    /** Replaces the stored row of the same source and channel. */
    suspend fun upsert(entity: EnrichmentEntity)

    /** MOVIE and SERIES channels that have no enrichment row yet, at most limit of them. */
    suspend fun backfillCandidates(limit: Int): List<BackfillCandidate>

    suspend fun clearForSource(sourceId: String)
}
