/*
 * Runs MainActivity in a landscape 960 by 540 window with native graphics and walks through detail
 * screens end to end: the gate, home, search, a film's and a series' detail, the player, and
 * resuming from home. Before each test an Xtream source on XtreamStub is saved beside profile p1
 * and refreshed, so search finds the panel's titles, while BackendStub, reached through a system
 * property, supplies the enrichment. Screen drives the UI by visible text and test tags, and
 * expect waits for a condition before the test goes on. After each test the PlaybackViewModel is
 * stopped so that playback does not run into the next test.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

/** A film's and a series' detail from MainActivity, with the stand-ins' Xtream panel and the backend's enrichment. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailScreensTest {
    /**
     * Both servers start once for the class and close after its last test.
     */
    companion object {
        private lateinit var backend: BackendStub
        private lateinit var panel: XtreamStub

        @JvmStatic @BeforeClass
        fun startStandIns() {
            backend = BackendStub()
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
    /**
     * Tests read what is playing straight from engine's queue and player rather than from the
     * screen.
     */
    private val engine = graph.providerG0.get() as PlaybackViewModel

    /**
     * The profile must exist for the gate to list it, and the refresh runs inside runBlocking, so
     * the import has finished before the activity starts.
     */
    @Before
    fun importThePanel() = runBlocking<Unit> {
        graph.database.get().profileDao().upsert(ProfileEntity("p1", "One"))
        graph.sourceRepository.get().saveSource(
            SessionRecord("x", "Stub panel", ProfileRef.XTREAM),
            `SourceConfig$Xtream`(panel.baseUrl(), "alice", "s3cret", null, ResultType.APP_DEFAULT, null, ArrayList<String>(), false),
        )
        SourceSync.of(app).refresh("x")
    }

    @After
    fun stopThePlayer() = engine.stop()

    /** The gate, the rail's Search, the [query]'s [title] chosen: its detail. */
    private fun openDetail(query: String, title: String): Screen {
        // The gate lists profile One; pressing O then leads to home, which is recognised by the
        // sync-now text.
        val (_, screen) = Screen.launch(MainActivity::class.java)
        screen.expect("the gate") { "One" in screen.texts() }
        assertTrue(screen.press("O"))
        screen.expect("home") { app.getString(R.string.sync_now) in screen.texts() }
        assertTrue(screen.focus { it.getOrNull(SemanticsProperties.Selected) == false })
        assertTrue(screen.press("Search"))
        // The query goes into the field found by its hint text, and results are read from the
        // SearchTags.RESULT tag.
        assertTrue(screen.type(query, app.getString(R.string.search_hint)))
        screen.expect("the result") { title in screen.tagged(SearchTags.RESULT) }
        assertTrue(screen.press(title))
        // The detail counts as open once its title tag holds exactly the chosen title.
        screen.expect("the detail") { screen.tagged(DetailTags.TITLE) == listOf(title) }
        return screen
    }

    @Test
    fun aFilmShowsItsEnrichmentItsGenreListsItsTitlesItsCastSearchesAndItPlays() {
        val screen = openDetail("road", "The Long Road")
        // Cast entries read as actor · role and come from the backend's enrichment.
        screen.expect("the enrichment") { screen.tagged(DetailTags.CAST) == listOf("Sam Hollis · Jack", "Ben Ardent · Walt") }
        assertTrue(screen.tagged(DetailTags.OVERVIEW).single().startsWith("Two estranged brothers"))
        screen.screenshot("detail-film")

        // A genre opens its own list: two drama titles, with their count shown as text.
        assertTrue(screen.press("drama"))
        screen.expect("the genre's titles") { screen.tagged(DetailTags.RESULT) == listOf("Quiet Harbour", "The Long Road") && "2 titles" in screen.texts() }
        assertTrue(screen.press(app.getString(R.string.detail_back)))
        // Pressing a cast entry opens a search whose field holds the actor's name.
        assertTrue(screen.waitFor { screen.press("Sam Hollis · Jack") })
        screen.expect("a search of the name") { "Sam Hollis" in screen.fields() }
        screen.back()

        // Back from that search, the detail shows its play action again.
        screen.expect("the detail again") { app.getString(R.string.detail_play) in screen.texts() }
        assertTrue(screen.press(app.getString(R.string.detail_play)))
        screen.expect("the player") { "Exit" in screen.texts() }
        // What plays is read from the queue at its current index.
        assertEquals("The Long Road", engine.queue.items[engine.queue.index].channel.name)
    }

    /** A film watched in part is offered from its start too: its saved position goes and it plays from 0, unprompted. */
    @Test
    fun aFilmWatchedInPartPlaysFromItsStart() {
        // Saves progress of 130 s out of 260 s on movie-201 for p1 in source x, the film this test
        // then opens, so its detail offers to start from the beginning.
        runBlocking { graph.database.get().progressDao().upsert(PlaybackProgressEntity("p1", "x", "movie-201", 130_000, 260_000, System.currentTimeMillis())) }
        val screen = openDetail("road", "The Long Road")
        screen.expect("the start offered") { app.getString(R.string.detail_from_start) in screen.texts() }
        assertTrue(screen.press(app.getString(R.string.detail_from_start)))
        // Under 60 s counts as from the start, while the saved position was 130 s.
        screen.expect("playing from its start") { engine.playerFlow.value.isPlaying && engine.playerFlow.value.currentPosition < 60_000 }
        assertTrue(app.getString(R.string.player_resume_title) !in screen.texts())
    }

    /** Office Hours has no enrichment: its own plot and cast show; an episode watched past two minutes is in progress, and home resumes it. */
    @Test
    fun aSeriesShowsItsSeasonsAndAnEpisodeWatchedInPartIsInProgress() {
        val screen = openDetail("office", "Office Hours")
        // Episodes are numbered within each season, so the list runs 1, 2, then 1 again for season
        // 2.
        screen.expect("the seasons") { screen.tagged(DetailTags.EPISODE) == listOf("1. Monday", "2. Tuesday", "1. New Year") }
        assertTrue(screen.texts().containsAll(listOf("Season 1", "Season 2", "Work, mostly.", "D. Actor", "Play S1E1")))
        // No state tag shows before anything has been watched.
        assertEquals(emptyList<String>(), screen.tagged(DetailTags.STATE))

        assertTrue(screen.press("2. Tuesday"))
        screen.expect("the episode playing") { engine.playerFlow.value.isPlaying && engine.currentItem?.episode?.episodeNum == 2 }
        // Seeking to 125 s, past two minutes, is what makes the episode count as in progress once
        // the player exits.
        engine.playerFlow.value.seekTo(125_000)
        screen.expect("two minutes in") { engine.playerFlow.value.isPlaying && engine.playerFlow.value.currentPosition >= 125_000 }
        assertTrue(screen.press("Exit"))
        // The detail now offers to resume S1E2, where before it offered to play S1E1.
        screen.expect("the episode in progress") { screen.tagged(DetailTags.STATE) == listOf("In progress") && "Resume S1E2" in screen.texts() }
        screen.screenshot("detail-series")

        // Home offers to go on with the series there, and plays that episode.
        assertTrue(screen.focus { it.getOrNull(SemanticsProperties.Selected) == false })
        assertTrue(screen.press("Home"))
        screen.expect("the series to resume") { app.getString(R.string.home_resume) in screen.texts() && "Office Hours" in screen.texts() }
        assertTrue(screen.press("Office Hours"))
        // The entry from home plays episode-3012 again, the episode watched part way.
        screen.expect("the episode again") { "Exit" in screen.texts() && engine.currentItem?.channel?.id == "episode-3012" }
    }
}
