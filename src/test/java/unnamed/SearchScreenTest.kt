/*
 * Before each test, a profile is created, an Xtream source for XtreamStub is saved, and that
 * source is refreshed so the panel's content is in the database. Each test launches MainActivity
 * through Screen, passes the profile gate, picks a rail section, and then types, presses and polls
 * with expect. It reads back the texts and tagged nodes the UI exposes. Which item plays is
 * checked on the graph's PlaybackQueue, the same queue the UI fills. BackendStub and XtreamStub
 * are started once for the class, and the player is stopped after each test.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.welrevio.MainActivity
import com.welrevio.UpIpApplication
import com.welrevio.core.database.ProfileEntity
import com.welrevio.core.model.`SourceConfig$Xtream`
import com.welrevio.full.R
import java.nio.file.Files
import kotlinx.coroutines.flow.first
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.Screen
import stubs.backend.BackendStub
import stubs.iptv.XtreamStub

/**
 * The search and favourites screens from MainActivity, as the user drives them, with the stand-ins' Xtream panel
 * (live channels, films, a series) imported and the backend stand-in behind the AI search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchScreenTest {
    companion object {
        private lateinit var backend: BackendStub
        private lateinit var panel: XtreamStub

        @JvmStatic @BeforeClass
        fun startStandIns() {
            backend = BackendStub()
            // Set before any test launches the app, so backend calls go to the stub's URL. It is
            // cleared after the class so later classes don't inherit it.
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
     * The queue the UI plays from. The current item is read as items[index].
     */
    private val queue = graph.providerA0.get() as PlaybackQueue

    @Before
    fun importThePanel() = runBlocking<Unit> {
        db.profileDao().upsert(ProfileEntity("p1", "One"))
        graph.sourceRepository.get().saveSource(
            SessionRecord("x", "Stub panel", ProfileRef.XTREAM),
            `SourceConfig$Xtream`(panel.baseUrl(), "alice", "s3cret", null, ResultType.APP_DEFAULT, null, ArrayList<String>(), false),
        )
        // Runs inside runBlocking, so the imported channels, films and series exist before any
        // test launches the activity.
        SourceSync.of(app).refresh("x")
    }

    @After
    fun stopThePlayer() = (graph.providerG0.get() as PlaybackViewModel).stop()

    /** The gate (the profile One), then the rail's [section]. */
    private fun open(section: String): Pair<Activity, Screen> {
        // Pressing "O" on the gate opens profile One. Home is recognised by the sync-now label
        // before the rail is used.
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        screen.expect("the gate") { "One" in screen.texts() }
        assertTrue(screen.press("O"))
        screen.expect("home") { app.getString(R.string.sync_now) in screen.texts() }
        goTo(screen, section)
        return controller.get() to screen
    }

    /** The rail shows its labels once it holds the focus. */
    private fun goTo(screen: Screen, section: String) {
        // Focus goes to a rail item whose Selected semantics is false. This makes the rail show
        // its labels, so the section can be pressed by name.
        assertTrue(screen.focus { it.getOrNull(SemanticsProperties.Selected) == false })
        assertTrue(screen.press(section))
    }

    /**
     * Texts of the nodes tagged as result rows, as a list, so tests check both the names and their
     * order.
     */
    private fun Screen.results() = tagged(SearchTags.RESULT)

    @Test
    fun aQueryFindsAChannelAndAFilmInTheirSectionsAndAResultPlaysOrOpens() {
        val (_, screen) = open("Search")
        val hint = app.getString(R.string.search_hint)
        screen.expect("the search field") { hint in screen.texts() }
        // Nothing is listed before a query, nor for a blank one.
        screen.frames(10)
        assertEquals(emptyList<String>(), screen.results())
        assertTrue(screen.type("on", hint))
        // The query "on" matches one live channel and one film, each under its own section header.
        screen.expect("the results") { screen.results() == listOf("News One", "The Long Road") }
        assertEquals(listOf("Live TV", "Movies"), screen.tagged(SearchTags.SECTION))
        screen.screenshot("search")
        // The section filter: films only, then everything again.
        assertTrue(screen.press("Movies"))
        screen.expect("the films only") { screen.results() == listOf("The Long Road") }
        assertTrue(screen.press(app.getString(R.string.search_filter_all)))
        screen.expect("every section") { screen.results() == listOf("News One", "The Long Road") }
        // A live result plays in the player, which leaves back to the search.
        assertTrue(screen.press("News One"))
        // "Exit" marks the player being open, and the queue's current item confirms which channel
        // it plays.
        screen.expect("the live channel playing") { "Exit" in screen.texts() && queue.items[queue.index].channel.name == "News One" }
        assertTrue(screen.press("Exit"))
        screen.expect("the search again") { hint in screen.texts() }
        // Two spaces count as a blank query, so the earlier results must clear.
        assertTrue(screen.type("  ", hint))
        screen.expect("no results for a blank query") { screen.results().isEmpty() }

        assertTrue(screen.type("road", hint))
        screen.expect("the film") { screen.results() == listOf("The Long Road") }
        assertTrue(screen.press("The Long Road"))
        // Retries until the detail page's play button can be pressed, since that page appears only
        // after the press on the result.
        assertTrue(screen.waitFor { screen.press(app.getString(R.string.detail_play)) })
        screen.expect("the player") { "Exit" in screen.texts() }
        assertEquals("The Long Road", queue.items[queue.index].channel.name)
    }

    @Test
    fun aResultMarkedFavouriteShowsInFavouritesMovesUpIsPlayedAndRemoved() {
        val (_, screen) = open("Search")
        val hint = app.getString(R.string.search_hint)
        val add = app.getString(R.string.search_favorite_add)
        screen.expect("the search field") { hint in screen.texts() }
        assertTrue(screen.type("s", hint))
        screen.expect("the results") { screen.results() == listOf("News One", "Sport Max", "Office Hours") }
        val remove = app.getString(R.string.search_favorite_remove)
        // withIndex gives marked = 0, then 1. After each press, the number of "remove" labels must
        // reach 1, then 2: one for each marked row.
        for ((marked, name) in listOf("News One", "Sport Max").withIndex()) {
            // Every row carries the same add label, so the press is limited to the row tagged with
            // that name.
            assertTrue(screen.press(add, SearchTags.row(name)))
            screen.expect("$name marked") { screen.texts().count { it == remove } == marked + 1 }
        }

        goTo(screen, "Favorites")
        screen.expect("the favourites") { screen.tagged(FavoritesTags.NAME) == listOf("News One", "Sport Max") }
        screen.screenshot("favorites")
        // The up button on the second favourite moves it above the first.
        assertTrue(screen.press(app.getString(R.string.fav_up), FavoritesTags.row("Sport Max")))
        screen.expect("Sport Max moved up") { screen.tagged(FavoritesTags.NAME) == listOf("Sport Max", "News One") }
        assertTrue(screen.press(app.getString(R.string.fav_remove), FavoritesTags.row("News One")))
        screen.expect("News One removed") { screen.tagged(FavoritesTags.NAME) == listOf("Sport Max") }
        assertTrue(screen.press("Sport Max"))
        // The player counts as open once the favourites title is gone; the queue then confirms the
        // channel.
        screen.expect("the player") { app.getString(R.string.fav_title) !in screen.texts() }
        assertEquals("Sport Max", queue.items[queue.index].channel.name)
    }

    @Test
    fun theAiSearchOpensOnlyPastTheGateAndAsksTheBackendTypedOrSpoken() {
        val (activity, screen) = open("Search")
        val ask = app.getString(R.string.search_ai_submit)
        screen.expect("the search field") { app.getString(R.string.search_hint) in screen.texts() }
        // The start's update check stored the backend's switch (the stand-in's answer: on); opted in, but without the
        // access state the AI search stays closed.
        @Suppress("UNCHECKED_CAST")
        val account = graph.providerS.get() as DataStore<Preferences>
        screen.expect("the backend's switch") { runBlocking { account.data.first() }[SettingsKeys.toggleKey] == true }
        runBlocking { (graph.providerY.get() as PreferenceKeys).dataStore.edit { it[PreferenceKeys.optInKey] = true } }
        screen.frames(20)
        // With the opt-in set but no session, the AI search button must stay absent.
        assertFalse(ask in screen.texts())

        // Past the gate (the test writes the session an activation would have stored), but the backend's answer to a
        // check by hand has the switch off: a copy of the stand-in's data says so.
        val off = Files.createTempDirectory("backend")
        // Only the copy's app-version.json is edited, so the stub's own data stays as it was for
        // every later check.
        Files.list(BackendStub.dataDir()).forEach { Files.copy(it, off.resolve(it.fileName)) }
        val version = off.resolve("app-version.json")
        Files.writeString(version, Files.readString(version).replace("\"aiSearchEnabled\": true", "\"aiSearchEnabled\": false"))
        System.setProperty("stubs.backend.dir", off.toString())
        val checker = (graph.providerS2.get() as ServiceContainer).dataSource
        runBlocking {
            // The switch-off answer is stored before the session is saved. At no point are both
            // the session and the switch on, so the button must stay absent.
            checker.checkForUpdate()
            (graph.providerT.get() as BackendAuthStore).saveSession("token-s", "refresh-s", "CODE-S", 3600)
        }
        screen.frames(20)
        assertFalse(ask in screen.texts())
        System.clearProperty("stubs.backend.dir")
        // Checks again against the stub's own data, now that the property is cleared. Switch on
        // plus session should open the AI search.
        runBlocking { checker.checkForUpdate() }
        screen.expect("the AI search") { ask in screen.texts() }
        assertTrue(screen.type("moving dramas", app.getString(R.string.search_ai_hint)))
        assertTrue(screen.press(ask))
        // The stand-in's answer is a filter (the drama genre): the library's dramas, with the credits left.
        screen.expect("the AI's results") { screen.results().toSet() == setOf("The Long Road", "Quiet Harbour") }
        screen.expect("the credits") { screen.tagged(SearchTags.CREDITS).singleOrNull()?.endsWith(" 19") == true }
        screen.screenshot("search-ai")

        // Spoken: the recogniser is asked with the prompt; what it heard is the request.
        assertTrue(screen.press(app.getString(R.string.search_ai_voice)))
        // Robolectric records the started recogniser instead of running it, so its intent and
        // prompt can be checked.
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        assertEquals(app.getString(R.string.search_ai_voice_prompt), asked.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT))
        val heard = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("something funny", "some thing funny"))
        // Two alternatives come back. The first is expected to become the request, shown in a
        // field, and its results replace the earlier ones.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, heard)
        screen.expect("the spoken request's results") { screen.results() == listOf("Office Hours") && "something funny" in screen.fields() }
    }
}
