/*
 * Loads movie and series detail for a channel, serving a cached row if it is under 24 hours old
 * and otherwise refreshing it from the source's Xtream client. A refresh needs an Xtream config, a
 * client and a numeric id parsed from the channel id. If any of these is missing, or the request
 * throws IOException, the code falls back to the stale cached row and then to a bare model built
 * only from the channel row. Fresh responses are written to the cache before being mapped, so the
 * next call within the TTL skips the network. Series episodes are sorted, given stream URLs from
 * the client and grouped into seasons.
 */
package unnamed

import com.welrevio.core.database.ChannelDao
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.SeriesEpisodeEntity
import com.welrevio.core.database.SeriesInfoEntity
import com.welrevio.core.database.VodCacheDao
import com.welrevio.core.database.VodInfoEntity
import com.welrevio.data.sources.xtream.XtreamEpisode
import unnamed.StreamExtensions as StreamUtils
import unnamed.VodDetails as ChannelModel
import com.welrevio.core.model.`SourceConfig$Xtream` as Xtream
import java.io.IOException
import kotlin.time.Duration.Companion.hours

class ContentRepository(
    private val channelDao: ChannelDao,
    private val sourceConfigs: RemoteSourceClient,
    private val vodCacheDao: VodCacheDao,
    private val xtreamClients: XtreamClientFactory,
) {
    /**
     * One clock serves both the freshness checks and the fetchedAt stamps, so the age arithmetic
     * always compares like with like.
     */
    private val clock: () -> Long = { System.currentTimeMillis() }
    private val cacheTtl: Long = 24.hours.inWholeMilliseconds

    suspend fun fetchVod(sourceId: String, channelId: String): ChannelModel? {
        // Without a channel row there is no title or stream URL to build from, so a movie lookup
        // ends here before reading the cache or the network.
        val channelEntity = channelDao.findChannel(sourceId, channelId) ?: return null

        val cached = vodCacheDao.getVodInfo(sourceId, channelId)
        // For example, a row fetched 23 hours ago is returned as is. One fetched 25 hours ago
        // triggers a refresh but stays in hand as the fallback.
        if (cached != null && clock() - cached.fetchedAt < cacheTtl) {
            return toVodModel(cached, channelEntity)
        }

        val config = sourceConfigs.fetchSourceConfig(sourceId) as? Xtream
        // "movie-123" yields 123. "movie-abc" or an id without the prefix yields null, which
        // routes the call to the fallback below.
        val streamId = if (channelId.startsWith(VOD_PREFIX)) {
            channelId.removePrefix(VOD_PREFIX).toIntOrNull()
        } else {
            null
        }
        val client = config?.let { xtreamClients.create(it) }

        if (config == null || client == null || streamId == null) {
            // The stale cache is preferred over the bare channel model, which reports hasDetails =
            // false.
            return cached?.let { toVodModel(it, channelEntity) } ?: toChannelModel(channelEntity)
        }

        val response = try {
            client.repository.getVodInfo(streamId)
        } catch (_: IOException) {
            null
        }

        if (response == null) {
            return cached?.let { toVodModel(it, channelEntity) } ?: toChannelModel(channelEntity)
        }

        val detail = response.info
        val entity = VodInfoEntity(
            sourceId = sourceId,
            channelId = channelId,
            posterUrl = detail?.cover?.takeIf { it.isNotBlank() },
            plot = detail?.plot,
            cast = detail?.cast,
            director = detail?.director,
            year = extractYear(detail?.releaseDate),
            rating = detail?.rating,
            durationSecs = detail?.durationSecs,
            containerExtension = response.movieData?.containerExtension?.takeIf { it.isNotBlank() },
            genre = detail?.genre,
            fetchedAt = clock(),
        )
        // The row is written before returning, so a repeat call within 24 hours is served from the
        // cache.
        vodCacheDao.upsertVodInfo(entity)
        return toVodModel(entity, channelEntity)
    }

    suspend fun fetchSeries(sourceId: String, channelId: String): SeriesModel? {
        // Unlike fetchVod, a missing channel row does not stop the lookup: a cached series can
        // still be returned, just with an empty title.
        val channelEntity = channelDao.findChannel(sourceId, channelId)
        val config = sourceConfigs.fetchSourceConfig(sourceId) as? Xtream
        // The client is built before the cache check because toSeriesModel needs it to build
        // episode URLs, even for cached episodes.
        val client = config?.let { xtreamClients.create(it) }

        val cachedInfo = vodCacheDao.getSeriesInfo(sourceId, channelId)
        if (cachedInfo != null &&
            clock() - cachedInfo.fetchedAt < cacheTtl
        ) {
            val cachedEpisodes = vodCacheDao.episodesForSeries(sourceId, channelId)
            return toSeriesModel(cachedInfo, cachedEpisodes, channelEntity, client)
        }

        val seriesId = if (channelId.startsWith(SERIES_PREFIX)) {
            channelId.removePrefix(SERIES_PREFIX).toIntOrNull()
        } else {
            null
        }

        if (config == null || client == null || seriesId == null) {
            // Fallback order: stale series info with its cached episodes, then a detail-less stub
            // from the channel row, then null if neither exists.
            return cachedInfo?.let { info ->
                val cachedEpisodes = vodCacheDao.episodesForSeries(sourceId, channelId)
                toSeriesModel(info, cachedEpisodes, channelEntity, client)
            } ?: channelEntity?.let { toSeriesStub(it) }
        }

        val response = try {
            client.repository.getSeriesInfo(seriesId)
        } catch (_: IOException) {
            null
        }

        if (response == null) {
            return cachedInfo?.let { info ->
                val cachedEpisodes = vodCacheDao.episodesForSeries(sourceId, channelId)
                toSeriesModel(info, cachedEpisodes, channelEntity, client)
            } ?: channelEntity?.let { toSeriesStub(it) }
        }

        val detail = response.info
        val infoEntity = SeriesInfoEntity(
            sourceId = sourceId,
            seriesChannelId = channelId,
            plot = detail?.plot,
            cast = detail?.cast,
            director = detail?.director,
            genre = detail?.genre,
            year = extractYear(detail?.releaseDate),
            rating = detail?.rating,
            posterUrl = detail?.cover?.takeIf { it.isNotBlank() },
            fetchedAt = clock(),
        )

        val episodeEntities = (response.episodes as Map<String, List<XtreamEpisode>>).flatMap { (seasonKey, episodes) ->
            episodes.mapNotNull { episode ->
                val episodeId = episode.id?.toString() ?: return@mapNotNull null
                SeriesEpisodeEntity(
                    sourceId = sourceId,
                    episodeId = episodeId,
                    seriesChannelId = channelId,
                    seasonNumber = episode.season ?: seasonKey.toIntOrNull() ?: 0,
                    episodeNum = episode.episodeNum ?: 0,
                    title = episode.title?.takeIf { it.isNotBlank() },
                    containerExtension = episode.containerExtension?.takeIf { it.isNotBlank() },
                    durationSecs = episode.info?.durationSecs,
                )
            }
        }

        // Series info and its whole episode list are handed over in one call, rather than being
        // upserted episode by episode.
        vodCacheDao.replaceSeries(infoEntity, episodeEntities)
        return toSeriesModel(infoEntity, episodeEntities, channelEntity, client)
    }

    private fun toSeriesModel(
        info: SeriesInfoEntity,
        episodes: List<SeriesEpisodeEntity>,
        channel: ChannelEntity?,
        client: XtreamXmltvClient?,
    ): SeriesModel {
        val enriched = episodes
            .sortedWith(compareBy<SeriesEpisodeEntity>({ it.seasonNumber }, { it.episodeNum }))
            .map { episode ->
                val extension = episode.containerExtension?.takeIf { it.isNotBlank() } ?: "mp4"
                val episodeIntId = episode.episodeId?.toIntOrNull()
                // streamUrl becomes an empty string when there is no client, the episode id is not
                // numeric, or the builder returns null.
                val url = if (client != null && episodeIntId != null) {
                    client.repository.requestFactory.buildStreamUrl(
                        pathSegment = "series",
                        extension = extension,
                        streamId = episodeIntId,
                    ) ?: ""
                } else {
                    ""
                }

                // Durations of 600 seconds or more become whole minutes (5400 becomes 90, 659
                // becomes 10). Smaller positive values pass through unchanged, and zero or
                // negative values become null.
                val duration = episode.durationSecs
                    ?.takeIf { it > 0 }
                    ?.let { secs ->
                        if (secs >= 10 * 60) secs / 60 else secs
                    }

                EpisodeModel(
                    sourceId = episode.sourceId,
                    episodeId = episode.episodeId,
                    seriesId = episode.seriesChannelId,
                    seasonNumber = episode.seasonNumber,
                    episodeNumber = episode.episodeNum,
                    title = episode.title,
                    durationMinutes = duration,
                    containerExtension = episode.containerExtension,
                    streamUrl = url,
                )
            }

        // toSortedMap orders seasons ascending, so episodes defaulted to season 0 come first.
        // Episodes inside each season keep the sort order applied above.
        val seasons = enriched.groupBy { episode -> episode.seasonNumber }
            .toSortedMap()
            .map { (seasonNumber, eps) ->
                SeasonModel(seasonNumber = seasonNumber, episodes = eps)
            }

        return SeriesModel(
            sourceId = info.sourceId,
            channelId = info.seriesChannelId,
            title = channel?.name ?: "",
            posterUrl = info.posterUrl ?: channel?.logoUrl,
            plot = info.plot,
            cast = info.cast,
            director = info.director,
            genre = info.genre,
            year = info.year,
            rating = info.rating,
            seasons = seasons,
            hasDetails = true,
        )
    }

    private fun toVodModel(entity: VodInfoEntity, channelEntity: ChannelEntity): ChannelModel {
        val durationMinutes = entity.durationSecs
            ?.takeIf { it > 0 }
            ?.let { secs ->
                if (secs >= 10 * 60) secs / 60 else secs
            }
        return ChannelModel(
            sourceId = entity.sourceId,
            channelId = entity.channelId,
            title = channelEntity.name,
            streamUrl = channelEntity.streamUrl,
            posterUrl = entity.posterUrl ?: channelEntity.logoUrl,
            plot = entity.plot,
            cast = entity.cast,
            director = entity.director,
            genre = entity.genre,
            year = entity.year,
            rating = entity.rating,
            durationMinutes = durationMinutes,
            containerExtension = entity.containerExtension
                ?: StreamUtils.extensionOf(channelEntity.streamUrl),
            hasDetails = true,
        )
    }

    /**
     * Used only when no series info exists at all; hasDetails = false with empty seasons marks it
     * as a placeholder.
     */
    private fun toSeriesStub(channel: ChannelEntity): SeriesModel = SeriesModel(
        sourceId = channel.sourceId,
        channelId = channel.channelId,
        title = channel.name,
        posterUrl = channel.logoUrl,
        plot = null,
        cast = null,
        director = null,
        genre = null,
        year = null,
        rating = null,
        seasons = emptyList(),
        hasDetails = false,
    )

    /**
     * This is the movie counterpart of toSeriesStub. It carries only the channel row's fields,
     * plus an extension taken from its stream URL.
     */
    private fun toChannelModel(channel: ChannelEntity): ChannelModel = ChannelModel(
        sourceId = channel.sourceId,
        channelId = channel.channelId,
        title = channel.name,
        streamUrl = channel.streamUrl,
        posterUrl = channel.logoUrl,
        plot = null,
        cast = null,
        director = null,
        genre = null,
        year = null,
        rating = null,
        durationMinutes = null,
        containerExtension = StreamUtils.extensionOf(channel.streamUrl),
        hasDetails = false,
    )

    private companion object {
        // Channel ids with these prefixes followed by digits are the only ones that can be
        // refreshed from the network.
        private const val VOD_PREFIX = "movie-"
        private const val SERIES_PREFIX = "series-"
    }
}
