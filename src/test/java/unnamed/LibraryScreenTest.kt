package unnamed

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.welrevio.MainActivity
import com.welrevio.UpIpApplication
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.model.`SourceConfig$M3u`
import com.welrevio.data.repository.ImportWorker
import java.util.concurrent.TimeUnit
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.Screen
import stubs.iptv.M3uStub

/**
 * The library screen from MainActivity, as the user drives it: the stand-ins' M3U playlist imported by
 * the app's own worker for a profile that exists before the import (so its adult group is locked),
 * the profile chosen on the gate, the library opened from the rail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryScreenTest {
    companion object {
        private lateinit var m3u: M3uStub

        @JvmStatic @BeforeClass
        fun startStandIns() {
            m3u = M3uStub()
        }

        @JvmStatic @AfterClass
        fun stopStandIns() {
            m3u.close()
        }
    }

    private val app = RuntimeEnvironment.getApplication() as UpIpApplication
    private val graph = app.entryPointServiceGraph as ServiceGraph

    @Before
    fun importThePlaylist() = runBlocking<Unit> {
        if (WorkManagerImpl.getInstance()?.applicationContext !== app) dropWorkManager()
        // The profile exists before the import, which locks the adult group for it; its PIN opens that group.
        (graph.providerD0.get() as ProfileRepository2).createProfile("One", false, "1234")
        graph.sourceRepository.get().saveSource(
            SessionRecord("m", "Stub playlist", ProfileRef.M3U),
            `SourceConfig$M3u`(m3u.url("playlist.m3u"), null, ResultType.APP_DEFAULT, null, ArrayList<String>(), false),
        )
        val request = OneTimeWorkRequestBuilder<ImportWorker>().setInputData(workDataOf("sourceId" to "m")).build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request).result.get(10, TimeUnit.SECONDS)
        val deadline = System.currentTimeMillis() + 20_000
        var info: WorkInfo? = null
        while (info?.state?.isFinished != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            info = workManager.getWorkInfoById(request.id).get(10, TimeUnit.SECONDS)
            Thread.sleep(20)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info?.state)
        // A film of the playlist's source, for the grid of films.
        graph.database.get().channelDao().insertAll(listOf(
            ChannelEntity(0, "m", "film-1", "Night Train", m3u.url("film.mp4"), null, "Drama", null, null, null, null, null, null, null, null, "MOVIE"),
        ))
    }

    @After
    fun tearDown() = dropWorkManager()

    private fun dropWorkManager() {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** The PIN on the keypad drawn over the screen (the channel rows' numbers are texts too). */
    private fun enterPin(screen: Screen, pin: String = "1234") = pin.forEach { assertTrue(screen.pressLast(it.toString())) }

    /** The profile "One" chosen on the gate with its PIN, then the rail's Live section. */
    private fun openLibrary(screen: Screen) {
        screen.expect("the gate") { "One" in screen.texts() }
        assertTrue(screen.press("O"))
        screen.expect("the gate's PIN") { "Enter the PIN for One" in screen.texts() }
        enterPin(screen)
        screen.expect("home") { app.getString(com.welrevio.full.R.string.sync_now) in screen.texts() }
        // The rail shows its labels once it holds the focus (home may take it back while it loads).
        screen.expect("the rail's labels") { screen.focus { it.getOrNull(SemanticsProperties.Selected) == false } && "Live" in screen.texts() }
        assertTrue(screen.press("Live"))
        screen.expect("the library's groups") { screen.tagged(LibraryTags.GROUP).size == 4 }
    }

    private fun Screen.names() = tagged(LibraryTags.NAME)

    @Test
    fun theLibraryListsTheGroupsAGroupItsNumberedChannelsAndAHiddenGroupsChannelsLeaveUntilItIsShownAgain() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        openLibrary(screen)
        assertEquals(listOf("All groups", "Adults only", "News", "Sports"), screen.tagged(LibraryTags.GROUP))
        // Every group but the profile's locked one, by group then name.
        screen.expect("the channels") { screen.names() == listOf("News One", "Weather Now", "Sport Max") }
        assertEquals(listOf("1", "2", "3"), screen.tagged(LibraryTags.NUMBER))
        screen.screenshot("library")

        assertTrue(screen.press("News"))
        screen.expect("the News group") { screen.names() == listOf("News One", "Weather Now") }
        assertEquals(listOf("1", "2"), screen.tagged(LibraryTags.NUMBER))

        // The group menu: Cancel closes it; Hide group takes the group's channels out of the list, the group stays
        // listed and its menu shows it again.
        assertTrue(screen.longPress("Sports"))
        screen.expect("the group menu") { "Hide group" in screen.texts() }
        assertTrue(screen.press("Cancel"))
        screen.expect("the menu closed") { "Hide group" !in screen.texts() }
        assertTrue(screen.longPress("Sports"))
        assertTrue(screen.press("Hide group"))
        assertTrue(screen.press("All groups"))
        screen.expect("the channels outside the hidden group") { screen.names() == listOf("News One", "Weather Now") }
        assertEquals(listOf("All groups", "Adults only", "News", "Sports"), screen.tagged(LibraryTags.GROUP))
        assertTrue(screen.longPress("Sports"))
        assertTrue(screen.press("Show group"))
        screen.expect("the group's channels back") { screen.names() == listOf("News One", "Weather Now", "Sport Max") }
        controller.pause().stop().destroy()
    }

    @Test
    fun aLockedGroupOpensWithTheProfilesPin() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        openLibrary(screen)
        assertTrue(screen.press("Adults only"))
        screen.expect("the parental PIN") { "Enter the PIN for One" in screen.texts() }
        enterPin(screen, "0000")
        screen.expect("a wrong PIN refused") { "Wrong PIN" in screen.texts() }
        enterPin(screen)
        screen.expect("the locked group's channels") { screen.names() == listOf("Adult Zone") }
        controller.pause().stop().destroy()
    }

    @Test
    fun aSearchNarrowsTheListAndAnEmptySearchOnlyClearsIt() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        openLibrary(screen)
        screen.expect("the channels") { screen.names().size == 3 }
        assertTrue(screen.type("now"))
        assertTrue(screen.press("Search"))
        screen.expect("the search's channels") { screen.names() == listOf("Weather Now") }
        assertEquals(listOf("Search results"), screen.tagged(LibraryTags.RESULTS))
        // Nothing matches in the News group.
        assertTrue(screen.press("News"))
        assertTrue(screen.type("sport"))
        assertTrue(screen.press("Search"))
        screen.expect("no match") { screen.tagged(LibraryTags.RESULTS) == listOf("No channels match") && screen.names().isEmpty() }
        // An empty search launches nothing: it clears what the last one showed.
        assertTrue(screen.type(""))
        assertTrue(screen.press("Search"))
        screen.expect("the group's channels again") { screen.names() == listOf("News One", "Weather Now") }
        assertTrue("Search results" !in screen.texts() && "No channels match" !in screen.texts())
        // Clear empties the field and drops the results.
        assertTrue(screen.type("one"))
        assertTrue(screen.press("Search"))
        screen.expect("one match") { screen.names() == listOf("News One") }
        assertTrue(screen.press("Clear"))
        screen.expect("cleared") { screen.names() == listOf("News One", "Weather Now") && "one" !in screen.texts() }
        // A search's cards: one held searches its group; a group's menu searches within the group.
        assertTrue(screen.press("All groups"))
        assertTrue(screen.type("o"))
        assertTrue(screen.press("Search"))
        screen.expect("the cards") { screen.names() == listOf("News One", "Sport Max", "Weather Now") }
        assertTrue(screen.longPress("Sport Max"))
        assertTrue(screen.press("Search in this group"))
        screen.expect("its group's match") { screen.names() == listOf("Sport Max") && screen.tagged(LibraryTags.RESULTS) == listOf("Sports") }
        assertTrue(screen.longPress("News"))
        assertTrue(screen.press("Search in this group"))
        screen.expect("the group's matches") { screen.names() == listOf("News One", "Weather Now") && "Hide group" !in screen.texts() }
        controller.pause().stop().destroy()
    }

    @Test
    fun aFilmChosenInTheGridOpensItsDetailAndPlays() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        openLibrary(screen)
        assertTrue(screen.press("Movies"))
        screen.expect("the films") { screen.names() == listOf("Night Train") }
        assertEquals(listOf("All groups", "Drama"), screen.tagged(LibraryTags.GROUP))
        screen.screenshot("library-films")
        assertTrue(screen.press("Night Train"))
        screen.expect("its detail") { "Play" in screen.texts() }
        assertTrue(screen.press("Play"))
        screen.expect("the player") { "Exit" in screen.texts() }
        val queue = (graph.providerG0.get() as PlaybackViewModel).queue
        assertEquals("Night Train", queue.items[queue.index].channel.name)
        controller.pause().stop().destroy()
    }

    @Test
    fun aChosenChannelOpensThePlayerWithIt() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        openLibrary(screen)
        screen.expect("the channels") { "Weather Now" in screen.names() }
        assertTrue(screen.press("Weather Now"))
        screen.expect("the player on it") { "Exit" in screen.texts() && "Weather Now" in screen.texts() }
        val queue = (graph.providerG0.get() as PlaybackViewModel).queue
        assertEquals("Weather Now", queue.items[queue.index].channel.name)
        controller.pause().stop().destroy()
    }
}
