/*
 * Drives MainActivity in a landscape 960×540 Robolectric window through stubs.Screen, finding
 * nodes by their visible text and by SourcesTags tags. The three stub servers start once for the
 * class and are shared by every test, so @Before resets the served playlist and creates profile
 * "One", which the gate then lists. WorkManager is reset around each test so that the app's own
 * worker runs the imports for the current application. Each test opens Sources, adds sources
 * through the editor, then waits on the NAME, COUNT and STATE tagged rows, checking the database
 * through graph.sourceRepository where the screen is not enough.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.welrevio.MainActivity
import com.welrevio.UpIpApplication
import com.welrevio.core.model.`SourceConfig$M3u`
import com.welrevio.full.R
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.Screen
import stubs.iptv.M3uStub
import stubs.iptv.StalkerStub
import stubs.iptv.XtreamStub

/**
 * The settings screen and the sources screen as the user drives them from MainActivity: the profile chosen on the
 * gate, Settings from the rail, then Sources; sources added for the stand-ins' M3U, Xtream and Stalker servers are
 * imported by the app's own worker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SourcesScreenTest {
    /**
     * One instance of each server serves the whole class; they are started before the first test
     * and closed after the last.
     */
    companion object {
        private lateinit var m3u: M3uStub
        private lateinit var xtream: XtreamStub
        private lateinit var stalker: StalkerStub

        @JvmStatic @BeforeClass
        fun startStandIns() {
            m3u = M3uStub()
            xtream = XtreamStub()
            stalker = StalkerStub()
        }

        @JvmStatic @AfterClass
        fun stopStandIns() {
            m3u.close()
            xtream.close()
            stalker.close()
        }
    }

    private val app = RuntimeEnvironment.getApplication() as UpIpApplication
    private val graph = app.entryPointServiceGraph as ServiceGraph
    /**
     * A getter, so each access asks the graph's provider again.
     */
    private val repository get() = graph.sourceRepository.get()

    @Before
    fun aProfileWithoutPin() {
        // WorkManager's singleton survives between tests, while Robolectric gives each test a new
        // application; a singleton bound to another application is dropped so this test's worker
        // uses the current app.
        if (WorkManagerImpl.getInstance()?.applicationContext !== app) dropWorkManager()
        // playlist.m3u is served from its first version again, undoing any swap an earlier test
        // made on the shared server.
        m3u.serve("playlist.m3u", Paths.get("stubs/iptv/m3u/playlist.m3u"))
        runBlocking { (graph.providerD0.get() as ProfileRepository2).createProfile("One", false, null) }
    }

    @After
    fun tearDown() = dropWorkManager()

    private fun dropWorkManager() {
        // The delegate and the static sDefaultInstance field are both cleared, through reflection
        // for the private field, so the next use builds a new instance.
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    /** The profile chosen on the gate, then Settings from the rail (its labels show once it holds the focus). */
    private fun openSettings(screen: Screen) {
        screen.expect("the gate") { "One" in screen.texts() }
        assertTrue(screen.press("O"))
        // Waits until the focused node reports Selected as false before pressing Settings.
        screen.expect("the rail") { screen.focus { it.getOrNull(SemanticsProperties.Selected) == false } }
        assertTrue(screen.press("Settings"))
        screen.expect("the settings") { text(R.string.settings_title) in screen.texts() }
    }

    private fun openSources(screen: Screen) {
        openSettings(screen)
        assertTrue(screen.press(text(R.string.settings_sources)))
        screen.expect("the sources") { text(R.string.sources_add) in screen.texts() }
    }

    /** Add source, the kind chosen, the fields typed by their labels, Save. */
    private fun add(screen: Screen, kind: Int, vararg fields: Pair<Int, String>) {
        assertTrue(screen.press(text(R.string.sources_add)))
        screen.expect("the editor") { text(R.string.source_save) in screen.texts() }
        assertTrue(screen.press(text(kind)))
        for ((label, value) in fields) assertTrue("field ${text(label)}", screen.type(value, text(label)))
        assertTrue(screen.press(text(R.string.source_save)))
    }

    private fun Screen.row(name: String): Pair<String, String>? {
        // The three tagged lists are read by the same index, so a row's count and state are the
        // entries at its name's position; null when the name is not shown.
        val index = tagged(SourcesTags.NAME).indexOf(name)
        return if (index < 0) null else tagged(SourcesTags.COUNT)[index] to tagged(SourcesTags.STATE)[index]
    }

    private fun Screen.expectRow(name: String, count: Int, state: Int) {
        val shown = text(R.string.source_channels, count) to text(state)
        // Imports run on the worker, so the wait allows 30,000; the failure message shows the last
        // row seen.
        expect("$name: $shown, was ${row(name)}", 30_000) { row(name) == shown }
    }

    /**
     * Scans every stored id for the first source with this name; first throws if none matches.
     */
    private fun sourceId(name: String) = runBlocking { repository.sourceDao.allSourceIds().first { repository.sourceDao.findById(it)!!.name == name } }

    private fun channelCount(sourceId: String) = runBlocking { repository.channelDao.countForSource(sourceId) }

    @Test
    fun theSettingsEntriesGoWhereTheNavigationActionsSendThem() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        openSettings(screen)
        screen.screenshot("settings")
        // Each pair maps a settings entry to a text that must appear on the screen it opens.
        val routes = listOf(
            R.string.settings_account to R.string.backend_title, R.string.settings_display to R.string.display_title,
            R.string.settings_about to R.string.about_check,
        )
        for ((entry, shown) in routes) {
            assertTrue(screen.press(text(entry)))
            screen.expect(text(shown)) { text(shown) in screen.texts() }
            screen.back()
            screen.expect("the settings again") { text(R.string.settings_title) in screen.texts() }
        }
        // Both entries must lead to the same profile management screen.
        for (entry in listOf(R.string.settings_profiles, R.string.settings_switch_profile)) {
            assertTrue(screen.press(text(entry)))
            screen.expect("profile management") { text(R.string.profile_new_action) in screen.texts() }
            screen.back()
            screen.expect("the settings again") { text(R.string.settings_title) in screen.texts() }
        }
        assertTrue(screen.press(text(R.string.settings_sources)))
        screen.expect("the sources") { text(R.string.sources_add) in screen.texts() }
        // The activity is taken down through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy()
    }

    @Test
    fun aSourceOfEachKindImportsAndShowsItsChannelCountAndState() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        openSources(screen)
        add(screen, R.string.source_kind_m3u, R.string.source_name to "Playlist", R.string.source_url to m3u.url("playlist.m3u"))
        // The counts match those in SourceImportTest: 4 for the playlist, 6 for the panel, and 5
        // for the portal below.
        screen.expectRow("Playlist", 4, R.string.import_state_ok)
        add(screen, R.string.source_kind_xtream, R.string.source_name to "Panel", R.string.source_portal_url to xtream.baseUrl(),
            R.string.source_username to "alice", R.string.source_password to "s3cret")
        screen.expectRow("Panel", 6, R.string.import_state_ok)
        add(screen, R.string.source_kind_stalker, R.string.source_name to "Portal", R.string.source_portal_url to stalker.portalUrl(),
            R.string.source_mac to "00:1A:79:12:34:56")
        screen.expectRow("Portal", 5, R.string.import_state_ok)
        screen.screenshot("sources")
        // Rows are listed in the order the sources were added.
        assertEquals(listOf("Playlist", "Panel", "Portal"), screen.tagged(SourcesTags.NAME))
        assertEquals(6, channelCount(sourceId("Panel")))
        controller.pause().stop().destroy()
    }

    @Test
    fun anAddressTheStandInDoesNotServeShowsTheFailedStateAndKeepsTheSource() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        openSources(screen)
        add(screen, R.string.source_kind_m3u, R.string.source_name to "Missing", R.string.source_url to m3u.url("missing.m3u"))
        // The failed import shows a count of 0, and the source row stays listed.
        screen.expectRow("Missing", 0, R.string.import_state_failed)
        assertEquals(listOf("Missing"), screen.tagged(SourcesTags.NAME))
        controller.pause().stop().destroy()
    }

    @Test
    fun anEditIsKept() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        openSources(screen)
        add(screen, R.string.source_kind_m3u, R.string.source_name to "Playlist", R.string.source_url to m3u.url("playlist.m3u"))
        screen.expectRow("Playlist", 4, R.string.import_state_ok)
        assertTrue(screen.press("Playlist"))
        screen.screenshot("source-dialog")
        assertTrue(screen.press(text(R.string.source_edit)))
        // The editor opens on the stored source: its name and address.
        screen.expect("the stored form") { screen.fields().containsAll(listOf("Playlist", m3u.url("playlist.m3u"), "0")) }
        screen.screenshot("source-editor")
        assertTrue(screen.type("News", text(R.string.source_name)))
        assertTrue(screen.type("12", text(R.string.source_epg_offset)))
        assertTrue(screen.press(text(R.string.source_save)))
        screen.expectRow("News", 4, R.string.import_state_ok)
        val id = sourceId("News")
        val stored = runBlocking { repository.sourceDao.findById(id)!! }
        assertEquals(12, stored.epgOffsetMinutes)
        // The address was not touched in the edit and is kept in the stored config.
        assertEquals(m3u.url("playlist.m3u"), (runBlocking { repository.remoteSource.fetchSourceConfig(id) } as `SourceConfig$M3u`).url)
        assertEquals(listOf("News"), screen.tagged(SourcesTags.NAME))
        controller.pause().stop().destroy()
    }

    @Test
    fun aRunningImportShowsItsCountSoFar() {
        m3u.serve("slow.m3u", Paths.get("stubs/iptv/m3u/playlist.m3u"))
        // The slow path is stalled so the import is still running when the row is checked.
        m3u.stall("/m3u/slow.m3u", 40)
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        openSources(screen)
        add(screen, R.string.source_kind_m3u, R.string.source_name to "Slow", R.string.source_url to m3u.url("slow.m3u"))
        // While the import runs, the state column shows the progress text with 0 instead of a
        // final state.
        screen.expect("the import's count so far, was ${screen.row("Slow")}") { screen.row("Slow")?.second == text(R.string.import_progress, 0) }
        controller.pause().stop().destroy()
    }

    @Test
    fun syncNowBringsInTheStandInsLaterPlaylist() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        openSources(screen)
        add(screen, R.string.source_kind_m3u, R.string.source_name to "Playlist", R.string.source_url to m3u.url("playlist.m3u"))
        screen.expectRow("Playlist", 4, R.string.import_state_ok)
        // The stored address now serves the later playlist; Sync now from the source dialog must
        // bring the count down to 3.
        m3u.serve("playlist.m3u", Paths.get("stubs/iptv/m3u/playlist-later.m3u"))
        assertTrue(screen.press("Playlist"))
        assertTrue(screen.press(text(R.string.sync_now)))
        screen.expectRow("Playlist", 3, R.string.import_state_ok)
        controller.pause().stop().destroy()
    }

    @Test
    fun removingASourceRemovesItsChannels() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        openSources(screen)
        add(screen, R.string.source_kind_m3u, R.string.source_name to "Playlist", R.string.source_url to m3u.url("playlist.m3u"))
        screen.expectRow("Playlist", 4, R.string.import_state_ok)
        val id = sourceId("Playlist")
        assertTrue(screen.press("Playlist"))
        assertTrue(screen.press(text(R.string.source_remove)))
        // The database must hold no channels for the removed source's id, which was read before
        // removal.
        screen.expect("the source gone") { "Playlist" !in screen.tagged(SourcesTags.NAME) }
        assertEquals(0, channelCount(id))
        controller.pause().stop().destroy()
    }

    @Test
    fun aSourceWithoutNameOrAddressIsRefused() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        openSources(screen)
        // No name is typed, so Save must leave the editor open.
        add(screen, R.string.source_kind_m3u, R.string.source_url to m3u.url("playlist.m3u"))
        screen.frames(5)
        assertTrue("the editor stays", text(R.string.source_save) in screen.texts())
        assertTrue(screen.type("Playlist", text(R.string.source_name)))
        // An empty address is then typed, and Save must again leave the editor open while no
        // source is stored.
        assertTrue(screen.type("", text(R.string.source_url)))
        assertTrue(screen.press(text(R.string.source_save)))
        screen.frames(5)
        assertTrue("the editor stays", text(R.string.source_save) in screen.texts())
        assertTrue(runBlocking { repository.sourceDao.allSourceIds() }.isEmpty())
        assertFalse("Playlist" in screen.tagged(SourcesTags.NAME))
        controller.pause().stop().destroy()
    }
}
