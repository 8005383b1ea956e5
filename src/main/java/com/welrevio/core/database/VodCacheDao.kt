package com.welrevio.core.database

/**
 * Cached VOD and series details per source: vod_info, series_info and series_episode.
 */
interface VodCacheDao {

    suspend fun getVodInfo(sourceId: String, channelId: String): VodInfoEntity?

    suspend fun upsertVodInfo(vod: VodInfoEntity)

    suspend fun getSeriesInfo(sourceId: String, seriesChannelId: String): SeriesInfoEntity?

    suspend fun upsertSeriesInfo(info: SeriesInfoEntity)

    /** Stores a series' info and its episode list. */
    suspend fun replaceSeries(info: SeriesInfoEntity, episodes: List<SeriesEpisodeEntity>) {
        // The default body makes three suspending calls. Nothing shown wraps them in one
        // transaction.
        replaceSeries(this, info, episodes)
    }

    suspend fun episodesForSeries(sourceId: String, seriesChannelId: String): List<SeriesEpisodeEntity>

    suspend fun upsertEpisodes(episodes: List<SeriesEpisodeEntity>)

    /** Deletes the episode rows of one series. */
    suspend fun deleteEpisodesForSeries(sourceId: String, seriesChannelId: String)

    suspend fun clearVodInfo(sourceId: String)

    suspend fun clearSeriesInfo(sourceId: String)

    suspend fun clearEpisodes(sourceId: String)

    /** Wipes all cached detail metadata for a source. */
    suspend fun clearMetadataForSource(sourceId: String) {
        // The default body makes two suspending DAO calls.
        clearMetadataForSource(this, sourceId)
    }

    /**
     * Unlike clearMetadataForSource, this also removes the source's episode rows.
     */
    suspend fun clearForSource(sourceId: String) {
        // The default body suspends at three points, one DAO call each, so a failure partway
        // leaves earlier deletions in place.
        clearForSource(this, sourceId)
    }
}
