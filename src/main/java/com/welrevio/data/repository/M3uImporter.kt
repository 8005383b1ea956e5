/*
 * Fetches a source's channel list and turns each entry into a ChannelEntity, passing the rows to a
 * caller-supplied emit in batches of up to 500. import picks the path by config kind: an M3U
 * playlist is streamed over HTTP line by line into M3uParser; Xtream authenticates, then walks
 * live, VOD and series categories through a controller; Stalker pages through the genres of each
 * content type. Each Xtream or Stalker import uses one Batcher, whose pending rows and running
 * count make up that import's state. close must run after the last add so that the final partial
 * batch is emitted.
 */
package com.welrevio.data.repository

import com.welrevio.core.database.ChannelEntity
import java.io.BufferedReader
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import com.welrevio.core.model.SourceConfig
import com.welrevio.core.model.`SourceConfig$M3u` as M3u
import com.welrevio.core.model.`SourceConfig$Stalker` as Stalker
import com.welrevio.core.model.`SourceConfig$Xtream` as Xtream
import com.welrevio.data.sources.stalker.StalkerListItem
import com.welrevio.data.sources.xtream.XtreamCategory
import unnamed.NameNormalizer
import unnamed.OkHttpTransport
import unnamed.StalkerClient
import unnamed.StalkerConfigParser
import unnamed.XtreamClientFactory
import unnamed.XtreamImportController

/**
 * Fetches a source's channels and hands them on as channel rows in batches: an M3U playlist read
 * as it arrives; for Xtream and Stalker sources, their catalogues through XtreamRepository and
 * StalkerClient.
 */
class M3uImporter(private val client: OkHttpClient) {

    /** Returns the number of channels handed to [emit]. */
    suspend fun import(
        sourceId: String,
        config: SourceConfig,
        emit: suspend (List<ChannelEntity>) -> Unit,
    ): Int = when (config) {
        is M3u -> importPlaylist(sourceId, config.url, config.identifier, emit)
        is Xtream -> importXtream(sourceId, config, emit)
        is Stalker -> importStalker(sourceId, config, emit)
        else -> throw SourceImportException("import_error_network")
    }

    /** A non-2xx answer throws IOException. */
    suspend fun importPlaylist(
        sourceId: String,
        url: String,
        userAgent: String?,
        emit: suspend (List<ChannelEntity>) -> Unit,
    ): Int {
        // A null or blank userAgent adds no User-Agent header, so OkHttp's default is sent.
        val builder = Request.Builder().url(url).get()
        if (!userAgent.isNullOrBlank()) builder.header("User-Agent", userAgent)
        // execute() blocks, so it runs on the IO dispatcher. use closes the response even if
        // parsing or emit throws.
        val response = withContext(Dispatchers.IO) { client.newCall(builder.build()).execute() }
        return response.use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
            // A missing body throws IOException("empty body"). charStream decodes with the charset
            // from the response's Content-Type.
            val reader = it.body?.charStream()?.buffered() ?: throw IOException("empty body")
            M3uParser.parse(sourceId, reader, emit)
        }
    }

    /** Live, then VOD, then series; a login the panel refuses throws SourceImportException. */
    suspend fun importXtream(sourceId: String, config: Xtream, emit: suspend (List<ChannelEntity>) -> Unit): Int {
        // A null client or a null repository is reported as an auth failure, not a network
        // failure.
        val repository = XtreamClientFactory(client).create(config)?.repository
            ?: throw SourceImportException("import_error_auth")
        // Only auth == 1 passes. A null userInfo, a null auth or any other value throws.
        if (repository.authenticate().userInfo?.auth != 1) throw SourceImportException("import_error_auth")
        val controller = XtreamImportController(repository, sourceId, config)
        val batch = Batcher(emit)
        // All three fetches share one Batcher, so a batch can hold rows from the end of one kind
        // and the start of the next. Each fetch gets that kind's category map of id to name.
        controller.fetch(2, names(repository.getLiveCategories())) { batch.add(it) }
        controller.fetch(0, names(repository.getVodCategories())) { batch.add(it) }
        controller.fetch(1, names(repository.getSeriesCategories())) { batch.add(it) }
        return batch.close()
    }

    /** Live channels and VOD, genre by genre and page by page; the genre names the group. */
    suspend fun importStalker(sourceId: String, config: Stalker, emit: suspend (List<ChannelEntity>) -> Unit): Int {
        // A portal URL and MAC that the parser rejects (null) are reported as an auth failure.
        val portal = StalkerConfigParser.parse(config.portalUrl, config.mac)
            ?: throw SourceImportException("import_error_auth")
        val stalker = StalkerClient(portal, OkHttpTransport(client))
        val batch = Batcher(emit)
        for (type in listOf("itv", "vod")) {
            for (genre in stalker.fetchGenres(type)) {
                val genreId = genre.id ?: continue
                // Genres with a null id or the id "*" are skipped, so their items are not listed.
                if (genreId == "*") continue
                var page = 1
                while (true) {
                    val result = stalker.fetchOrderedList(type, genreId, page)
                    result.items.forEach { item -> stalkerRow(sourceId, type, genre.title, item)?.let { batch.add(it) } }
                    // Paging stops when a page is empty, the page size is not positive, or page *
                    // size reaches total. For example, with total 45 and size 20, page 1 gives 20
                    // < 45, page 2 gives 40 < 45, and page 3 gives 60 >= 45, so paging stops. A
                    // missing total counts as 0, so only page 1 is read.
                    val total = result.total ?: 0
                    val size = result.pageSize ?: result.items.size
                    if (result.items.isEmpty() || size <= 0 || page * size >= total) break
                    page++
                }
            }
        }
        return batch.close()
    }

    /**
     * Returns null, and the item is skipped, when the id, a non-blank name or cmd is missing. The
     * return inside ifEmpty and after cmd's elvis returns from stalkerRow itself.
     */
    private fun stalkerRow(sourceId: String, type: String, group: String?, item: StalkerListItem): ChannelEntity? {
        val id = item.id ?: return null
        val name = item.name?.trim().orEmpty().ifEmpty { return null }
        val live = type == "itv"
        // VOD ids are prefixed with "movie-", while live ids keep the portal id. Only live rows
        // get the resolveLink Kodi property. Blank logo, group and xmltv id become null.
        return ChannelEntity(
            sourceId = sourceId,
            channelId = if (live) id else "movie-$id",
            name = name,
            // The portal resolves the command into a stream URL when the channel plays.
            streamUrl = item.cmd ?: return null,
            logoUrl = item.logo?.ifBlank { null },
            groupTitle = group?.ifBlank { null },
            epgId = item.xmltvId?.ifBlank { null },
            tvgShift = null, catchupType = null, catchupSource = null, catchupDays = null,
            userAgent = null, referrer = null,
            kodiProps = if (live) "upip.stalker.resolveLink=1" else null,
            contentType = if (live) "LIVE" else "MOVIE",
            searchName = NameNormalizer.searchText(name),
        )
    }

    /**
     * Categories with a null id are dropped, and a missing name falls back to the id. If two
     * categories share an id, toMap keeps the last one.
     */
    @Suppress("UNCHECKED_CAST")
    private fun names(categories: java.io.Serializable): Map<String, String> =
        (categories as List<XtreamCategory>).mapNotNull { c -> c.categoryId?.let { id -> id to (c.categoryName ?: id) } }.toMap()

    /** Collects rows into batches of 500 for [emit]. */
    private class Batcher(private val emit: suspend (List<ChannelEntity>) -> Unit) {
        // rows holds the pending batch; count is the total added across every flush and is what
        // close returns.
        private val rows = ArrayList<ChannelEntity>()
        private var count = 0

        suspend fun add(row: ChannelEntity) {
            rows.add(row)
            count++
            if (rows.size >= 500) flush()
        }

        private suspend fun flush() {
            if (rows.isEmpty()) return
            // A copy is emitted because rows is cleared right after, so emit can keep the list it
            // receives.
            emit(ArrayList(rows))
            rows.clear()
        }

        // Flushes the remainder, then returns the count. close with no rows added returns 0
        // without calling emit.
        suspend fun close(): Int {
            flush()
            return count
        }
    }
}

/** Reads #EXTM3U playlists: #EXTINF attributes and title, #EXTVLCOPT and #KODIPROP lines, the URL. */
object M3uParser {
    private const val BATCH = 500
    /**
     * Matches key="value" pairs; a value cannot contain a double quote.
     */
    private val attribute = Regex("([A-Za-z0-9_-]+)=\"([^\"]*)\"")

    suspend fun parse(sourceId: String, reader: BufferedReader, emit: suspend (List<ChannelEntity>) -> Unit): Int {
        val batch = ArrayList<ChannelEntity>(BATCH)
        // Maps each URL hash to how often it has appeared in this parse call, so duplicate
        // numbering restarts on each import.
        val seen = HashMap<String, Int>()
        var count = 0
        var info: String? = null
        var userAgent: String? = null
        var referrer: String? = null
        val kodiProps = ArrayList<String>()
        while (true) {
            // readLine() blocks, so it runs on the IO dispatcher; null marks the end of the stream
            // and ends the loop.
            val raw = withContext(Dispatchers.IO) { reader.readLine() } ?: break
            val line = raw.trim()
            when {
                line.isEmpty() -> {}
                // A new #EXTINF starts a fresh entry and clears options collected earlier, so only
                // #EXTVLCOPT and #KODIPROP lines between an #EXTINF and its URL apply to that
                // channel.
                line.startsWith("#EXTINF", ignoreCase = true) -> {
                    info = line
                    userAgent = null
                    referrer = null
                    kodiProps.clear()
                }
                line.startsWith("#EXTVLCOPT:", ignoreCase = true) -> {
                    val option = line.substringAfter(':')
                    // The value is the text after the first '='. A line with no '=' gives an empty
                    // value.
                    val value = option.substringAfter('=', "").trim()
                    // Keys are compared in lower case, and both spellings of referrer are
                    // accepted; other options are ignored.
                    when (option.substringBefore('=').trim().lowercase()) {
                        "http-user-agent" -> userAgent = value
                        "http-referrer", "http-referer" -> referrer = value
                    }
                }
                line.startsWith("#KODIPROP:", ignoreCase = true) -> kodiProps.add(line.substringAfter(':'))
                // Other directives, #EXTM3U included, are ignored.
                line.startsWith("#") -> {}
                else -> {
                    // A URL line without a pending #EXTINF is skipped. Clearing info means a
                    // second URL after one #EXTINF is skipped as well.
                    val extinf = info ?: continue
                    info = null
                    val entity = toEntity(sourceId, extinf, line, userAgent, referrer, kodiProps, seen)
                    batch.add(entity)
                    count++
                    if (batch.size >= BATCH) {
                        // Copied because batch is reused after clear(). The final partial batch at
                        // the end is emitted without a copy, since it is no longer used.
                        emit(ArrayList(batch))
                        batch.clear()
                    }
                }
            }
        }
        if (batch.isNotEmpty()) emit(batch)
        return count
    }

    private fun toEntity(
        sourceId: String,
        extinf: String,
        url: String,
        userAgent: String?,
        referrer: String?,
        kodiProps: List<String>,
        seen: HashMap<String, Int>,
    ): ChannelEntity {
        // The title follows the first comma outside quoted attribute values.
        var quoted = false
        // quoted flips at each double quote, so commas inside attribute values are skipped. For
        // example, in #EXTINF:-1 tvg-name="A, B",News, the first unquoted comma is the one before
        // News.
        var comma = -1
        for (i in extinf.indices) {
            val c = extinf[i]
            if (c == '"') quoted = !quoted
            if (c == ',' && !quoted) { comma = i; break }
        }
        val head = if (comma >= 0) extinf.substring(0, comma) else extinf
        val title = if (comma >= 0) extinf.substring(comma + 1).trim() else ""
        // Attribute keys are lower-cased. If a key repeats, associate keeps the last value.
        val attrs = attribute.findAll(head).associate { it.groupValues[1].lowercase() to it.groupValues[2].trim() }
        // The name falls back from the title to tvg-name, then to the URL itself.
        val name = title.ifBlank { attrs["tvg-name"].orEmpty() }.ifBlank { url }
        // The id stays the same from one sync to the next: a hash of the URL, numbered when a
        // playlist lists one URL more than once.
        val base = hash(url)
        // The first sighting of a hash gives 1 and the second gives 2, so a repeated URL gets the
        // id "<hash>-2".
        val n = seen.merge(base, 1, Int::plus)!!
        val channelId = if (n == 1) base else "$base-$n"
        // A non-numeric tvg-shift or catchup-days becomes null. catchup is used before
        // catchup-type, so a blank catchup gives null even when catchup-type is set. An #EXTVLCOPT
        // user agent is used before the user-agent attribute. Kodi properties are joined by
        // newlines, and become null when there are none.
        return ChannelEntity(
            sourceId = sourceId,
            channelId = channelId,
            name = name,
            streamUrl = url,
            logoUrl = attrs["tvg-logo"]?.ifBlank { null },
            groupTitle = attrs["group-title"]?.ifBlank { null },
            epgId = attrs["tvg-id"]?.ifBlank { null },
            tvgShift = attrs["tvg-shift"]?.toDoubleOrNull(),
            catchupType = (attrs["catchup"] ?: attrs["catchup-type"])?.ifBlank { null },
            catchupSource = attrs["catchup-source"]?.ifBlank { null },
            catchupDays = attrs["catchup-days"]?.toIntOrNull(),
            userAgent = userAgent ?: attrs["user-agent"]?.ifBlank { null },
            referrer = referrer,
            kodiProps = kodiProps.takeIf { it.isNotEmpty() }?.joinToString("\n"),
            contentType = contentTypeOf(url),
            searchName = NameNormalizer.searchText(name),
        )
    }

    /**
     * The check is a substring anywhere in the URL, and /movie/ is checked before /series/.
     */
    private fun contentTypeOf(url: String): String = when {
        url.contains("/movie/") -> "MOVIE"
        url.contains("/series/") -> "SERIES"
        else -> "LIVE"
    }

    /**
     * The id is the first 8 bytes of the SHA-1 of the URL's UTF-8 bytes, written as 16 lowercase
     * hex characters, so the same URL gives the same id on every sync.
     */
    private fun hash(url: String): String {
        val digest = MessageDigest.getInstance("SHA-1").digest(url.toByteArray())
        return digest.take(8).joinToString("") { "%02x".format(it) }
    }
}
