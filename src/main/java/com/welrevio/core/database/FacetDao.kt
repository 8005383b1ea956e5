package com.welrevio.core.database

import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

interface FacetDao {

    suspend fun upsertContent(row: ContentFacetEntity)

    suspend fun insertContentIfAbsent(rows: List<ContentFacetEntity>)

    /**
     * yearFrom and yearTo may be null, while sortMode and limit are plain ints that always need a
     * value.
     */
    suspend fun resultsByGenres(profileId: String, names: List<String>,
            yearFrom: Int?, yearTo: Int?, sortMode: Int, limit: Int): List<ChannelEntity>

    suspend fun resultsByYearRange(profileId: String, yearFrom: Int?,
            yearTo: Int?, sortMode: Int, limit: Int): List<ChannelEntity>

    suspend fun insertTerms(rows: List<ContentFacetTermEntity>)

    suspend fun clearContentForSource(sourceId: String)

    suspend fun clearTermsForSource(sourceId: String)

    /**
     * Unlike the suspending methods, the count and paging lookups return a Flow or a PagingSource
     * at once and do not suspend.
     */
    fun countByTerm(kind: String, value: String, profileId: String): Flow<Int>

    fun pagingByTerm(kind: String, value: String, profileId: String, sortMode: Int): PagingSource<Int, ChannelEntity>

    fun countByYear(profileId: String, year: Int): Flow<Int>

    fun pagingByYear(profileId: String, year: Int, sortMode: Int): PagingSource<Int, ChannelEntity>

    suspend fun countAllContent(): Int

    suspend fun countAllTerms(): Int

    suspend fun contentForBackfill(sourceId: String): List<BackfillRow>

    suspend fun deleteTermsOfKind(sourceId: String, channelId: String, kind: String)

    /**
     * Both default bodies hand the dao itself to CacheMutations, so an implementation forwarding
     * here runs those routines against its own queries.
     */
    suspend fun clearForSource(sourceId: String) {
        clearForSource(this, sourceId)
    }

    suspend fun replaceTermsOfKind(sourceId: String, channelId: String, kind: String,
            terms: List<ContentFacetTermEntity>) {
        replaceTermsOfKind(this, sourceId, channelId, kind, terms)
    }
}
