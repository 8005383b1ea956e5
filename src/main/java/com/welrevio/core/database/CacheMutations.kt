package com.welrevio.core.database

/**
 * Multi-step DAO operations for watch-stat accumulation, facet maintenance
 * and the VOD detail cache.
 */

// ---------------------------------------------------------------- watch stats

suspend fun addWatch(
    dao: WatchStatDao, profileId: String, sourceId: String,
    channelId: String, durationMs: Long, lastWatchedAt: Long
) {
    // Zero or negative durations return early, so the total never shrinks and lastWatchedAt is not
    // moved by an empty session.
    if (durationMs <= 0) return
    val existing = dao.get(profileId, sourceId, channelId)
    // A missing row counts as 0, so 30000 ms gives 30000; an existing 60000 plus 30000 gives
    // 90000.
    dao.upsert(WatchStatEntity(
        profileId = profileId, sourceId = sourceId, channelId = channelId,
        totalMs = (existing?.totalMs ?: 0L) + durationMs,
        lastWatchedAt = lastWatchedAt
    ))
}

// --------------------------------------------------------------------- facets

suspend fun replaceTermsOfKind(
    dao: FacetDao, sourceId: String, field: String, subjectId: String, terms: List<ContentFacetTermEntity>
) {
    // Delete runs before insert, so an empty list just clears that kind.
    dao.deleteTermsOfKind(sourceId, field, subjectId)
    if (terms.isNotEmpty()) dao.insertTerms(terms)
}

suspend fun clearForSource(dao: FacetDao, sourceId: String) {
    dao.clearContentForSource(sourceId)
    dao.clearTermsForSource(sourceId)
}

// ------------------------------------------------------------------ VOD cache

/** Replace a series' info and episode list (drops removed episodes). */
suspend fun replaceSeries(
    dao: VodCacheDao, info: SeriesInfoEntity, episodes: List<SeriesEpisodeEntity>
) {
    // Deleting first removes episodes absent from the new list; an empty list leaves none.
    dao.deleteEpisodesForSeries(info.sourceId, info.seriesChannelId)
    dao.upsertSeriesInfo(info)
    if (episodes.isNotEmpty()) dao.upsertEpisodes(episodes)
}

/** Drop every cached VOD row for a source. */
suspend fun clearForSource(dao: VodCacheDao, sourceId: String) {
    dao.clearVodInfo(sourceId)
    dao.clearSeriesInfo(sourceId)
    dao.clearEpisodes(sourceId)
}

/** Drop the cached VOD and series info rows for a source, keeping episodes. */
suspend fun clearMetadataForSource(dao: VodCacheDao, sourceId: String) {
    dao.clearVodInfo(sourceId)
    dao.clearSeriesInfo(sourceId)
}
