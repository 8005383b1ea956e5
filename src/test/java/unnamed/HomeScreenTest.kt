/*
 * Drives MainActivity's home screen under Robolectric in a 960×540dp landscape configuration for
 * profile p1 and an Xtream source "x" on XtreamStub. For the whole class, the backend's base URL
 * is passed to the app through the BackendConfig.PROPERTY system property. Most tests import the
 * source with SourceSync and seed watch statistics or playback progress with current timestamps,
 * so home's sections have content. They then pass the gate and check texts, the order of texts,
 * and the shared player's mode and queue. The sync test instead imports from home's button,
 * alongside a second source whose login is refused.
 */
package unnamed

import com.welrevio.MainActivity
import com.welrevio.UpIpApplication
import com.welrevio.core.database.PlaybackProgressEntity
import com.welrevio.core.database.ProfileEntity
import com.welrevio.core.model.`SourceConfig$Xtream`
import com.welrevio.full.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import stubs.backend.BackendStub
import stubs.iptv.XtreamStub

/** Home from MainActivity, with an Xtream source of the stand-ins: its sections, the sync button, a channel played. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {
    companion object {
        private lateinit var backend: BackendStub
        private lateinit var panel: XtreamStub

        @JvmStatic @BeforeClass
        fun startStandIns() {
            backend = BackendStub()
            // Set before any test's application is created and cleared after the class, so every
            // test in the class sees this backend.
            System.setProperty(BackendConfig.PROPERTY, backend.baseUrl())
            panel = XtreamStub()
        }

        @JvmStatic @AfterClass
        fun stopStandIns() {
            System.clearProperty(BackendConfig.PROPERTY)
            backend.close()
            panel.close()
        }
    }

    private val app = RuntimeEnvironment.getApplication() as UpIpApplication
    private val graph = app.entryPointServiceGraph as ServiceGraph
    private val db = graph.database.get()
    /**
     * The player taken from the graph; tests read its mode and queue, and it is stopped after each
     * test.
     */
    private val engine = graph.providerG0.get() as PlaybackViewModel

    @Before
    fun addTheSource() = runBlocking<Unit> {
        db.profileDao().upsert(ProfileEntity("p1", "One"))
        graph.sourceRepository.get().saveSource(
            SessionRecord("x", "Stub panel", ProfileRef.XTREAM),
            `SourceConfig$Xtream`(panel.baseUrl(), "alice", "s3cret", null, ResultType.APP_DEFAULT, null, ArrayList<String>(), false),
        )
    }

    @After
    fun stopThePlayer() = engine.stop()

    /**
     * Blocks until the refresh of source "x" returns, so imported channels exist before the
     * database is seeded or the screen opens.
     */
    private fun import() = runBlocking { SourceSync.of(app).refresh("x") }

    /**
     * first throws if no visible channel of "x" has that name.
     */
    private fun channelId(name: String) = runBlocking { db.channelDao().snapshotVisibleByName("x").first { it.name == name }.channelId }

    /** The gate, then home for the profile One. */
    private fun openHome(): Screen {
        val (_, screen) = Screen.launch(MainActivity::class.java)
        screen.expect("the gate") { "One" in screen.texts() }
        assertTrue(screen.press("O"))
        // Home is recognised by both the app name and the sync button being shown.
        screen.expect("home") { app.getString(R.string.app_name) in screen.texts() && app.getString(R.string.sync_now) in screen.texts() }
        return screen
    }

    @Test
    fun homeListsTheWatchedChannelsAndTheNewTitlesInTheirSections() {
        import()
        val now = System.currentTimeMillis()
        runBlocking {
            // Sport Max gets the larger watch figure (900_000 against News One's 60_000) but an
            // older time, a minute ago against a second ago. So News One is the last watched and
            // Sport Max counts among the most watched.
            db.watchStatDao().addWatch("p1", "x", channelId("Sport Max"), 900_000, now - 60_000)
            db.watchStatDao().addWatch("p1", "x", channelId("News One"), 60_000, now - 1_000)
            // A progress entry of 600_000 of 3_600_000 for Quiet Harbour places it under resume.
            db.progressDao().upsert(PlaybackProgressEntity("p1", "x", channelId("Quiet Harbour"), 600_000, 3_600_000, now))
        }
        val screen = openHome()
        // containsAll checks only that the texts are present; their order is checked below.
        screen.expect("the sections") {
            screen.texts().containsAll(listOf("News One", app.getString(R.string.home_most_watched), "Sport Max", app.getString(R.string.home_resume),
                "Quiet Harbour", app.getString(R.string.home_recent_movies), "The Long Road", app.getString(R.string.home_recent_series), "Office Hours"))
        }
        val texts = screen.texts()
        // The last watched channel is featured, live; the other one is among the most watched; the film in progress is to resume.
        assertTrue(texts.indexOf(app.getString(R.string.home_live_badge)) < texts.indexOf("News One"))
        assertTrue(texts.indexOf(app.getString(R.string.home_most_watched)) < texts.indexOf("Sport Max"))
        assertTrue(texts.indexOf(app.getString(R.string.home_resume)) < texts.indexOf("Quiet Harbour"))
        // The last-sync line only appears after the import above.
        assertTrue(screen.texts().any { it.startsWith("Last sync") })
        screen.screenshot("home")
    }

    /** A source that fails (refused login) does not stop the others, and the button comes back. */
    @Test
    fun theSyncButtonImportsEverySourceAndTheLastSyncLineChanges() {
        runBlocking {
            // Source "bad" uses the same panel with a wrong password, so its import fails.
            graph.sourceRepository.get().saveSource(
                SessionRecord("bad", "Refused", ProfileRef.XTREAM),
                `SourceConfig$Xtream`(panel.baseUrl(), "alice", "wrong", null, ResultType.APP_DEFAULT, null, ArrayList<String>(), false),
            )
        }
        val screen = openHome()
        // No sync has run through the button yet in this test.
        screen.expect("never synced") { app.getString(R.string.home_never_synced) in screen.texts() }
        assertTrue(screen.press(app.getString(R.string.sync_now)))
        screen.expect("syncing") { app.getString(R.string.home_syncing) in screen.texts() }
        // Up to 30 seconds; the film from source "x" shows that its import went through despite
        // the failing source.
        screen.expect("a sync", 30_000) { screen.texts().any { it.startsWith("Last sync") } && "The Long Road" in screen.texts() }
        screen.expect("the sync button back", 10_000) { app.getString(R.string.sync_now) in screen.texts() }
        // Import states are read in the order "bad" and then "x".
        assertEquals(listOf("FAILED", "OK"), runBlocking { listOf("bad", "x").map { db.sourceDao().findById(it)!!.importState } })
    }

    /** The switch stops the featured channel's preview and starts it again. */
    @Test
    fun thePreviewSwitchStopsAndRestartsTheFeaturedPreview() {
        import()
        runBlocking { db.watchStatDao().addWatch("p1", "x", channelId("News One"), 60_000, System.currentTimeMillis()) }
        val screen = openHome()
        // News One is the only watched channel, so it is the featured one, and the player previews
        // it.
        screen.expect("the preview") { engine.uiState.value.mode == DisplayMode.PREVIEW && engine.currentItem?.channel?.name == "News One" }
        // The switch's label is home_preview_on while the preview runs; pressing it stops the
        // preview and the label turns to home_preview_off.
        assertTrue(screen.press(app.getString(R.string.home_preview_on)))
        screen.expect("the preview stopped") { app.getString(R.string.home_preview_off) in screen.texts() && engine.uiState.value.mode == DisplayMode.IDLE }
        assertTrue(screen.press(app.getString(R.string.home_preview_off)))
        screen.expect("the preview again") { app.getString(R.string.home_preview_on) in screen.texts() && engine.uiState.value.mode == DisplayMode.PREVIEW }
    }

    /** A film chosen plays; a series chosen opens its detail. */
    @Test
    fun aFilmChosenPlaysAndASeriesOpensItsDetail() {
        import()
        val screen = openHome()
        screen.expect("the recent titles") { screen.texts().containsAll(listOf("The Long Road", "Office Hours")) }
        assertTrue(screen.press("Office Hours"))
        // A series opens its detail screen, whose title tag holds the series name.
        screen.expect("its detail") { screen.tagged(DetailTags.TITLE) == listOf("Office Hours") }
        screen.back()
        screen.expect("home again") { "The Long Road" in screen.texts() }
        assertTrue(screen.press("The Long Road"))
        screen.expect("the player on it") { screen.texts().containsAll(listOf("The Long Road", "Exit")) }
        // The item at the queue's current index is the chosen film.
        assertEquals("The Long Road", engine.queue.items[engine.queue.index].channel.name)
    }

    @Test
    fun choosingAChannelPlaysItAndOpensThePlayer() {
        import()
        // A watch one moment ago makes News One the featured channel that the test presses.
        runBlocking { db.watchStatDao().addWatch("p1", "x", channelId("News One"), 60_000, System.currentTimeMillis()) }
        val screen = openHome()
        screen.expect("the featured channel") { "News One" in screen.texts() }
        assertTrue(screen.press("News One"))
        screen.expect("the player on it") { screen.texts().containsAll(listOf("News One", "Exit")) }
        val queue = engine.queue
        // The player's queue is positioned on the pressed channel.
        assertEquals("News One", queue.items[queue.index].channel.name)
    }
}
