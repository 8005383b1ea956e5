package unnamed

import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.model.`SourceConfig$Xtream` as Xtream
import com.welrevio.data.sources.xtream.XtreamLiveStream
import com.welrevio.data.sources.xtream.XtreamSeries
import com.welrevio.data.sources.xtream.XtreamVodStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import okhttp3.OkHttpClient

/** Makes the clients of Xtream accounts over one OkHttpClient. */
class XtreamClientFactory(private val client: OkHttpClient) {
    /** Null when the account lacks a portal URL or credentials. */
    fun create(config: Xtream): XtreamXmltvClient? {
        if (config.portalUrl.isBlank() || config.username.isBlank()) return null
        return XtreamXmltvClient(XtreamRepository(config, client, config.identifier?.ifBlank { null }))
    }
}

/** An Xtream account's client: its requests and its XMLTV guide URL. */
class XtreamXmltvClient(val repository: XtreamRepository) {
    fun xmltvUrl(): String = repository.requestFactory.xmltvUrl().toString()
}

/**
 * What one Xtream catalogue import works with: the account's requests, the source, its stream
 * extension; XtreamFetchContinuation reads [repository] and hands the entries to XtreamResultLambda.
 */
class XtreamImportController(val repository: XtreamRepository, val sourceId: String, val config: Xtream) {

    /**
     * Streams the catalogue of [kind] (0 VOD, 1 series, else live) to [emit] as channel rows;
     * [categories] maps category ids to names.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetch(kind: Int, categories: Map<String, String>, emit: suspend (ChannelEntity) -> Unit) {
        val lambda = XtreamFetchContinuation(this, categories, null, kind) as suspend (suspend (Any?) -> Unit) -> Unit
        lambda { emit(it as ChannelEntity) }
    }

    fun liveRow(stream: XtreamLiveStream, categories: Map<String, String>): ChannelEntity? {
        val id = stream.streamId ?: return null
        val name = stream.name?.trim().orEmpty().ifEmpty { return null }
        val archive = (stream.tvArchive ?: 0) > 0
        return ChannelEntity(
            sourceId = sourceId,
            channelId = id.toString(),
            name = name,
            streamUrl = repository.requestFactory.buildStreamUrl("live", config.streamExtension.ifBlank { "ts" }, id) ?: return null,
            logoUrl = stream.streamIcon?.ifBlank { null },
            groupTitle = stream.categoryId?.let { categories[it] },
            epgId = stream.epgChannelId?.ifBlank { null },
            tvgShift = null,
            catchupType = if (archive) "xtream" else null,
            catchupSource = null,
            catchupDays = if (archive) stream.tvArchiveDuration else null,
            userAgent = null,
            referrer = null,
            kodiProps = null,
            contentType = "LIVE",
            searchName = NameNormalizer.searchText(name),
        )
    }

    fun vodRow(stream: XtreamVodStream, categories: Map<String, String>): ChannelEntity? {
        val id = stream.streamId ?: return null
        val name = stream.name?.trim().orEmpty().ifEmpty { return null }
        val extension = stream.containerExtension?.ifBlank { null } ?: "mp4"
        return ChannelEntity(
            sourceId = sourceId,
            channelId = "movie-$id",
            name = name,
            streamUrl = repository.requestFactory.buildStreamUrl("movie", extension, id) ?: return null,
            logoUrl = stream.streamIcon?.ifBlank { null },
            groupTitle = stream.categoryId?.let { categories[it] },
            epgId = null, tvgShift = null, catchupType = null, catchupSource = null, catchupDays = null,
            userAgent = null, referrer = null, kodiProps = null,
            contentType = "MOVIE",
            searchName = NameNormalizer.searchText(name),
        )
    }

    fun seriesRow(series: XtreamSeries, categories: Map<String, String>): ChannelEntity? {
        val id = series.seriesId ?: return null
        val name = series.name?.trim().orEmpty().ifEmpty { return null }
        return ChannelEntity(
            sourceId = sourceId,
            channelId = "series-$id",
            name = name,
            // A series plays through its episodes, whose URLs come with its details: its row holds the address of those
            // details (a blank one would make the search's onPlay, ChannelViewModel.playChannel, pass it by).
            streamUrl = repository.requestFactory.u("get_series_info", mapOf("series_id" to id.toString())).toString(),
            logoUrl = series.cover?.ifBlank { null },
            groupTitle = series.categoryId?.let { categories[it] },
            epgId = null, tvgShift = null, catchupType = null, catchupSource = null, catchupDays = null,
            userAgent = null, referrer = null, kodiProps = null,
            contentType = "SERIES",
            searchName = NameNormalizer.searchText(name),
        )
    }
}

/**
 * The per-entry handler of XtreamFetchContinuation: turns one decoded entry of [kind] (0 VOD,
 * 1 series, else live) into a channel row and hands it to [emit]; entries without id or name are
 * dropped.
 */
class XtreamResultLambda(
    private val controller: XtreamImportController,
    private val categories: Map<String, String>,
    private val emit: Function2<*, *, *>?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?, continuation: Any?): Any? =
        (suspend { handle(item) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    @Suppress("UNCHECKED_CAST")
    private suspend fun handle(item: Any?) {
        val row = when (kind) {
            0 -> controller.vodRow(item as XtreamVodStream, categories)
            1 -> controller.seriesRow(item as XtreamSeries, categories)
            else -> controller.liveRow(item as XtreamLiveStream, categories)
        } ?: return
        (emit as (suspend (Any?) -> Unit)?)?.invoke(row)
    }
}
