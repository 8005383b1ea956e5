/*
 * Runs whole imports against the M3uStub, XtreamStub, StalkerStub and XmltvStub servers over a
 * real OkHttpClient, then reads the results from a Room database under Robolectric. open() builds
 * a SourceRepository over the database's DAOs, a RemoteSourceClient given a per-instance AES key
 * through CipherEngine, and a SourceImporter that parses with M3uImporter and writes through a
 * DatabaseChannelSink. Each test saves a source with add, runs runImport by its id and checks the
 * stored rows through DAO calls or raw SQL. Every server goes through serve, so close() shuts all
 * of them before closing the database.
 */
package unnamed

import android.content.Context
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.ProfileEntity
import com.welrevio.core.database.UpIpDatabase
import com.welrevio.core.model.`SourceConfig$M3u`
import com.welrevio.core.model.`SourceConfig$Stalker`
import com.welrevio.core.model.`SourceConfig$Xtream`
import com.welrevio.core.model.SourceConfig
import com.welrevio.data.repository.DatabaseChannelSink
import com.welrevio.data.repository.ImportCoordinator
import com.welrevio.data.repository.M3uImporter
import com.welrevio.data.repository.SourceImportException
import com.welrevio.data.repository.SourceImporter
import java.nio.file.Paths
import javax.crypto.KeyGenerator
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.iptv.M3uStub
import stubs.iptv.StalkerStub
import stubs.iptv.XmltvStub
import stubs.iptv.XtreamStub

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SourceImportTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val http = OkHttpClient()
    /**
     * A new 256-bit AES key is generated for each test instance and is returned by the lambda
     * handed to CipherEngine.
     */
    private val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
    private lateinit var db: UpIpDatabase
    private lateinit var store: RemoteSourceClient
    private lateinit var sources: SourceRepository
    private lateinit var importer: SourceImporter
    /**
     * The servers a test starts, kept so that close() can shut each one however the test ends.
     */
    private val servers = ArrayList<AutoCloseable>()

    @Before
    fun open() {
        // The database file left by an earlier test is deleted first, so every test starts with no
        // sources, channels or profiles.
        context.deleteDatabase(UpIpDatabase.DATABASE_NAME)
        // Main-thread queries are allowed because the tests call DAOs directly from runBlocking on
        // the test thread, which Room refuses by default.
        db = UpIpDatabase.builder(context).allowMainThreadQueries().build()
        store = RemoteSourceClient(context, CipherEngine { key })
        sources = SourceRepository(db.sourceDao(), db.channelDao(), store, db.vodCacheDao(), db.enrichmentDao(),
            db.profileDao(), FacetBackfiller(db.facetDao(), null))
        // The third argument is a factory, so a new DatabaseChannelSink is built for each value
        // the importer passes it rather than one sink being shared.
        importer = SourceImporter(sources, M3uImporter(http)::import, { DatabaseChannelSink(db, it) }, ImportCoordinator())
    }

    @After
    fun close() {
        servers.forEach { it.close() }
        db.close()
    }

    /**
     * The server is returned unchanged so that the call site can keep it in a val while it is
     * registered for closing.
     */
    private fun <T : AutoCloseable> serve(server: T): T = server.also { servers.add(it) }

    /**
     * The id also serves as the source's display name.
     */
    private suspend fun add(id: String, type: ProfileRef, config: SourceConfig) =
        sources.saveSource(SessionRecord(id, id, type), config)

    /**
     * Rows are keyed by channel name; if two visible rows share a name, associateBy keeps the last
     * one.
     */
    private suspend fun channels(sourceId: String): Map<String, ChannelEntity> =
        db.channelDao().snapshotVisibleByName(sourceId).associateBy { it.name }

    /**
     * Reads channel_first_seen with plain SQL and maps channelId to firstSeenAt; the map is empty
     * once a source's rows are gone.
     */
    private fun firstSeen(sourceId: String): Map<String, Long> =
        db.openHelper.readableDatabase.query("SELECT channelId, firstSeenAt FROM channel_first_seen WHERE sourceId = ?", arrayOf(sourceId)).use {
            buildMap { while (it.moveToNext()) put(it.getString(0), it.getLong(1)) }
        }

    /**
     * The first import of playlist.m3u stores four channels; a second import of a later playlist
     * must keep the first-seen times of channels it still lists.
     */
    @Test
    fun m3uImportFillsChannelsLocksAdultGroupsAndResyncKeepsFirstSeen() = runBlocking<Unit> {
        val m3u = serve(M3uStub())
        db.profileDao().upsert(ProfileEntity("p1", "One"))
        db.profileDao().upsert(ProfileEntity("p2", "Two"))
        add("m", ProfileRef.M3U, `SourceConfig$M3u`(m3u.url("playlist.m3u"), null, ResultType.APP_DEFAULT, null, ArrayList<String>(), false))

        assertEquals(4, importer.runImport("m") {})
        val first = channels("m")
        val sport = first.getValue("Sport Max")
        assertEquals("Sports", sport.groupTitle)
        assertEquals(m3u.baseUrl() + "/logos/sport.png", sport.logoUrl)
        assertEquals(m3u.baseUrl() + "/stream/sport.ts", sport.streamUrl)
        assertEquals("sport.example", sport.epgId)
        assertEquals(1.0, sport.tvgShift!!, 0.0)
        assertEquals("shift", sport.catchupType)
        assertEquals("StubPlayer/1.0", sport.userAgent)
        // An entry without a title takes its tvg-name.
        assertEquals("Adults only", first.getValue("Adult Zone").groupTitle)
        assertEquals("inputstream.adaptive.manifest_type=hls", first.getValue("Weather Now").kodiProps)
        assertEquals(4, db.sourceDao().findById("m")!!.channelCount)
        // Each profile that exists before the import gets the adult group locked.
        for (profile in listOf("p1", "p2")) assertEquals(listOf("Adults only"), db.profileDao().lockedGroups(profile))
        val seen = firstSeen("m")

        // The short sleep makes a channel first seen in the second import get a strictly later
        // timestamp than those of the first, which the greater-than check below depends on.
        Thread.sleep(5)
        // The same path now serves the later playlist, so the resync reads new content from the
        // unchanged stored address.
        m3u.serve("playlist.m3u", Paths.get("stubs/iptv/m3u/playlist-later.m3u"))
        assertEquals(3, importer.runImport("m") {})
        val second = channels("m")
        assertEquals(setOf("News One", "Weather Now", "Music Box"), second.keys)
        val news = second.getValue("News One").channelId
        // News One keeps its original first-seen time through the resync.
        assertEquals(seen.getValue(news), firstSeen("m").getValue(news))
        assertTrue(firstSeen("m").getValue(second.getValue("Music Box").channelId) > seen.getValue(news))
        assertEquals("OK", db.sourceDao().findById("m")!!.importState)

        // Editing replaces the stored config; removing drops the source, its rows and its config.
        sources.replaceSource(SessionRecord("m", "Renamed", ProfileRef.M3U), `SourceConfig$M3u`(m3u.url("other.m3u"), null, ResultType.APP_DEFAULT, null, ArrayList<String>(), false))
        assertEquals("Renamed", db.sourceDao().findById("m")!!.name)
        assertEquals(m3u.url("other.m3u"), (store.fetchSourceConfig("m") as `SourceConfig$M3u`).url)
        // Removal must clear the source row, the stored config, its channels and its first-seen
        // rows, each checked in turn.
        sources.removeSource("m")
        assertNull(db.sourceDao().findById("m"))
        assertNull(store.fetchSourceConfig("m"))
        assertEquals(0, db.channelDao().countForSource("m"))
        assertEquals(emptyMap<String, Long>(), firstSeen("m"))
    }

    /**
     * Six rows come from the panel; the sum is written per kind, following the test's name: live,
     * VOD and series.
     */
    @Test
    fun xtreamImportFillsLiveVodSeriesAndFetchesDetails() = runBlocking<Unit> {
        val panel = serve(XtreamStub())
        val config = `SourceConfig$Xtream`(panel.baseUrl(), "alice", "s3cret", null, ResultType.APP_DEFAULT, null, ArrayList<String>(), false)
        add("x", ProfileRef.XTREAM, config)
        db.profileDao().upsert(ProfileEntity("p1", "One"))

        assertEquals(3 + 2 + 1, importer.runImport("x") {})
        val rows = channels("x")
        val news = rows.getValue("News One")
        // Live rows use the bare stream id, while movies get a "movie-" prefix, as the next checks
        // show.
        assertEquals("101", news.channelId)
        assertEquals("News", news.groupTitle)
        assertEquals(panel.baseUrl() + "/live/alice/s3cret/101.ts", news.streamUrl)
        assertEquals(panel.baseUrl() + "/logos/news1.png", news.logoUrl)
        assertEquals("xtream", news.catchupType)
        assertEquals(3, news.catchupDays)
        assertEquals("movie-201", rows.getValue("The Long Road").channelId)
        assertEquals(panel.baseUrl() + "/movie/alice/s3cret/201.mkv", rows.getValue("The Long Road").streamUrl)
        assertEquals("MOVIE", rows.getValue("The Long Road").contentType)
        assertEquals("SERIES", rows.getValue("Office Hours").contentType)
        // p1 was created after the source was saved but before the import, and its adult group is
        // locked all the same.
        assertEquals(listOf("XXX Adult"), db.profileDao().lockedGroups("p1"))

        // Details are fetched on demand by ContentRepository; fetchSeries also stores the
        // episodes, three of them in vodCacheDao for series-301.
        val content = ContentRepository(db.channelDao(), store, db.vodCacheDao(), XtreamClientFactory(http))
        val vod = content.fetchVod("x", "movie-201")!!
        assertEquals("A drive across the country.", vod.plot)
        assertEquals(2019, vod.year)
        assertEquals(105, vod.durationMinutes)
        assertEquals("mkv", vod.containerExtension)
        val series = content.fetchSeries("x", "series-301")!!
        assertEquals(listOf(1, 2), series.seasons.map { it.seasonNumber })
        assertEquals(panel.baseUrl() + "/series/alice/s3cret/3012.mkv", series.seasons[0].episodes[1].streamUrl)
        assertEquals(3, db.vodCacheDao().episodesForSeries("x", "series-301").size)

        // A refused login fails the import with its reason and leaves the state FAILED.
        add("bad", ProfileRef.XTREAM, `SourceConfig$Xtream`(panel.baseUrl(), "alice", "wrong", null, ResultType.APP_DEFAULT, null, ArrayList<String>(), false))
        // The wrong password makes runImport throw SourceImportException with the key
        // "import_error_auth" as its message, and the FAILED state is still written.
        try {
            importer.runImport("bad") {}
            fail()
        } catch (e: SourceImportException) {
            assertEquals("import_error_auth", e.message)
        }
        assertEquals("FAILED", db.sourceDao().findById("bad")!!.importState)
    }

    @Test
    fun stalkerImportPagesEachGenreAndClientReauthenticatesOnce() = runBlocking<Unit> {
        val portal = serve(StalkerStub())
        val mac = "00:1A:79:12:34:56"
        add("s", ProfileRef.STALKER, `SourceConfig$Stalker`(portal.portalUrl(), mac, null, ResultType.APP_DEFAULT, null, ArrayList<String>(), false))

        assertEquals(5, importer.runImport("s") {})
        val rows = channels("s")
        assertEquals(setOf("Portal News", "Portal Business", "Portal Weather", "Late Show", "Deep Sea"), rows.keys)
        assertEquals("News", rows.getValue("Portal Weather").groupTitle)
        assertEquals(portal.baseUrl() + "/logos/pweather.png", rows.getValue("Portal Weather").logoUrl)
        // The stored stream URL is the portal's command string as given, not a playable address;
        // createLink turns such a string into a link.
        assertEquals("ffrt http://localhost/ch/1003", rows.getValue("Portal Weather").streamUrl)
        assertEquals("MOVIE", rows.getValue("Deep Sea").contentType)
        // Genre 1 holds three channels, read as page 1 and page 2.
        assertEquals(listOf("1", "2"), portal.requests().filter { it.query["action"] == "get_ordered_list" && it.query["genre"] == "1" }.map { it.query["p"] })

        val client = StalkerClient(StalkerConfigParser.parse(portal.portalUrl(), mac)!!, OkHttpTransport(http))
        client.handshake()
        // Sessions are expired and the request log is cleared, so the log holds only the traffic
        // from createLink.
        portal.expireSessions()
        portal.clearRequests()
        val link = client.createLink("itv", "ffrt http://localhost/ch/1001")!!
        assertTrue(link, link.startsWith(portal.baseUrl() + "/play/live.php?"))
        val calls = portal.requests()
        // One retry is traced: create_link gets 401, the client runs handshake and get_profile
        // again, and the second create_link succeeds.
        assertEquals(listOf(401, 200, 200, 200), calls.map { it.status })
        assertEquals(listOf("create_link", "handshake", "get_profile", "create_link"), calls.map { it.query["action"] })
        // The token in the returned link must match the Bearer token of the last request, and
        // every request carries the MAC as its first cookie.
        val token = link.substringAfter("play_token=")
        assertEquals("Bearer $token", calls.last().authorization)
        assertTrue(calls.all { it.cookie!!.startsWith("mac=$mac;") })
    }

    @Test
    fun xmltvRefreshFillsProgrammesOfTheSourceChannels() = runBlocking<Unit> {
        val guide = serve(XmltvStub())
        val m3u = serve(M3uStub())
        add("m", ProfileRef.M3U, `SourceConfig$M3u`(m3u.url("playlist.m3u"), guide.url("guide.xml.gz"), ResultType.APP_DEFAULT, null, ArrayList<String>(), false))
        add("none", ProfileRef.M3U, `SourceConfig$M3u`(m3u.url("playlist.m3u"), null, ResultType.APP_DEFAULT, null, ArrayList<String>(), false))
        importer.runImport("m") {}
        // The clock is passed in as a lambda; here it reads the real time.
        val epg = EpgSyncRepository(db.sourceDao(), db.epgDao(), store, { System.currentTimeMillis() }, OkHttpTransport(http))

        // The first refresh of "m" reports SyncSuccess carrying 5.
        assertEquals(SyncSuccess(5), epg.refreshSource("m", false))
        val now = System.currentTimeMillis()
        val news = channels("m").getValue("News One")
        assertEquals(2, db.epgDao().countForEpgId(news.epgId!!))
        // Truncating now to a whole number of days (86,400,000 ms) gives the current UTC midnight;
        // noon is 12 × 3,600,000 ms later.
        val midnight = now - now % 86_400_000L
        // "13:00 +0100" is noon UTC.
        assertEquals(midnight + 12 * 3_600_000L, db.epgDao().programmesInWindow(listOf("sport.example"), midnight, midnight + 86_400_000L).single().start)
        // A channel without tvg-id finds its guide channel by name.
        assertEquals("weather.example", db.epgDao().channelsByNormalizedNames("m", listOf(NameNormalizer.normalize("Weather Now HD"))).single().xmltvId)
        // The last-refresh time must fall within the past minute.
        assertTrue(db.sourceDao().epgLastRefreshAt("m")!! >= now - 60_000)

        // A second refresh with false returns SyncPartial, and "none" has no guide address, so it
        // returns SyncNone even with true.
        assertEquals(SyncPartial, epg.refreshSource("m", false))
        assertEquals(SyncNone, epg.refreshSource("none", true))
        guide.close()
        // Once the guide server is closed, a refresh with true returns SyncFailure, and the repeat
        // below is also not a success.
        assertEquals(SyncFailure, epg.refreshSource("m", true))
        assertNull(epg.refreshSource("m", true).takeIf { it is SyncSuccess })
    }
}
