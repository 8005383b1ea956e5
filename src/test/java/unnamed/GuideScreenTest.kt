/*
 * Drives MainActivity's guide under Robolectric in a 960×540dp landscape configuration with native
 * graphics, going through the profile gate and home to the rail's Guide. Before each test, profile
 * p1 and an M3U source "m" are saved; the source's playlist comes from M3uStub and its guide is an
 * XMLTV file written to a per-test temporary directory. The source is then refreshed through
 * SourceSync. Programme times are computed from the clock at setup, so the checks hold whenever
 * the tests run. Every wait for guide content also calls online() on each poll, and tearDown stops
 * the shared player, closes the guide server and clears the WorkManager singleton.
 */
package unnamed

import android.Manifest
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.welrevio.MainActivity
import com.welrevio.UpIpApplication
import com.welrevio.core.database.ProfileEntity
import com.welrevio.core.database.RecordingState
import com.welrevio.core.model.`SourceConfig$M3u`
import com.welrevio.full.R
import java.nio.file.Files
import java.nio.file.Path
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.Screen
import stubs.iptv.M3uStub
import stubs.iptv.XmltvStub

/**
 * The guide from MainActivity, as the user drives it: the stand-ins' M3U playlist imported, its XMLTV guide (a
 * guide file of programmes around the time the test runs) served by the XMLTV stand-in, the rail's Guide.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuideScreenTest {
    companion object {
        /**
         * Shared by every test in the class; only the XMLTV server is per test.
         */
        private lateinit var m3u: M3uStub

        @JvmStatic @BeforeClass
        fun startStandIns() {
            m3u = M3uStub()
            // The app's graph takes its WorkManager as the app starts, before each test: none of another class's apps.
            dropWorkManager()
        }

        @JvmStatic @AfterClass
        fun stopStandIns() = m3u.close()

        /**
         * Clears WorkManager's delegate and private static default instance, so the next lookup
         * builds one for the current application.
         */
        private fun dropWorkManager() {
            WorkManagerImpl.setDelegate(null)
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        }
    }

    private val app = RuntimeEnvironment.getApplication() as UpIpApplication
    private val graph = app.entryPointServiceGraph as ServiceGraph
    private val db = graph.database.get()
    /**
     * A new directory is created for each test instance, since JUnit makes one instance per test
     * method.
     */
    private val dir: Path = Files.createTempDirectory("guide")
    /**
     * The server is given the directory, so the source's guide URL serves whatever guide.xml
     * currently holds there, including a deleted or rewritten file.
     */
    private val xmltv = XmltvStub(dir)

    @Before
    fun importThePlaylist() = runBlocking<Unit> {
        // The guide file is written before the source is saved and refreshed, so it exists
        // whenever the guide is fetched.
        writeGuide()
        db.profileDao().upsert(ProfileEntity("p1", "One"))
        graph.sourceRepository.get().saveSource(
            SessionRecord("m", "Stub playlist", ProfileRef.M3U),
            `SourceConfig$M3u`(m3u.url("playlist.m3u"), xmltv.url("guide.xml"), ResultType.APP_DEFAULT, null, ArrayList<String>(), false),
        )
        SourceSync.of(app).refresh("m")
    }

    @After
    fun tearDown() {
        (graph.providerG0.get() as PlaybackViewModel).stop()
        xmltv.close()
        dropWorkManager()
    }

    /**
     * News One's programmes around now: one on, one starting in 4 minutes, one beyond the window; the weather all along;
     * Sport Max's match, on since half an hour by the channel's offset (tvg-shift 1).
     */
    private fun writeGuide() {
        // Captured once, so every programme is placed relative to the same instant.
        val now = System.currentTimeMillis()
        // UTC timestamps; " +0000" is appended to each one to give XMLTV's offset form.
        val stamp = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneOffset.UTC)
        // from and to are minutes from now. For example, from = -1 and to = 4 make a programme
        // that began a minute ago and ends in four minutes.
        fun programme(channel: String, title: String, from: Int, to: Int) =
            """<programme start="${stamp.format(Instant.ofEpochMilli(now + from * 60_000L))} +0000" """ +
                """stop="${stamp.format(Instant.ofEpochMilli(now + to * 60_000L))} +0000" channel="$channel"><title>$title</title></programme>"""
        // Only news1.example is declared as a channel. Big Match runs from -90 to -30 minutes, and
        // a one-hour shift moves it to -30..+30, which puts it on air.
        Files.writeString(dir.resolve("guide.xml"), """<tv><channel id="news1.example"><display-name>News One</display-name></channel>
            ${programme("news1.example", "Now On", -1, 4)}${programme("news1.example", "Coming Up", 4, 90)}
            ${programme("news1.example", "Late Show", 150, 200)}${programme("weather.example", "Weather Desk", -1, 300)}
            ${programme("sport.example", "Big Match", -90, -30)}</tv>""")
    }

    /** The gate (the profile One), then the rail's Guide. */
    private fun openGuide(): Screen {
        val (_, screen) = Screen.launch(MainActivity::class.java)
        screen.expect("the gate") { "One" in screen.texts() }
        assertTrue(screen.press("O"))
        screen.expect("home") { app.getString(R.string.sync_now) in screen.texts() }
        // Waits for a focused node whose Selected property is false, together with the Guide
        // label, before pressing it.
        screen.expect("the rail's labels") { screen.focus { it.getOrNull(SemanticsProperties.Selected) == false } && "Guide" in screen.texts() }
        assertTrue(screen.press("Guide"))
        return screen
    }

    /**
     * The texts of the nodes tagged as programmes in the grid.
     */
    private fun Screen.programmes() = tagged(GuideTags.PROGRAMME)

    /**
     * The device online, as WorkManager's network constraint hears it (Robolectric calls no network callback by
     * itself): the refresh's work waits for it. Answers true, for the conditions it is checked in.
     */
    private fun online(): Boolean {
        // !! fails if no ConnectivityManager is available; activeNetwork!! below fails likewise
        // when there is no active network.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Delivers the capabilities to every callback registered at the time of the call; calling
        // this on each poll also reaches callbacks registered later.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
        return true
    }

    @Test
    fun theGridShowsTheWindowsProgrammesAndMovesWithTheWindowButtons() {
        val screen = openGuide()
        // online() is placed first in the condition, so the network signal is sent on every poll
        // until the programmes appear, for up to 30 seconds.
        screen.expect("the window's programmes", 30_000) { online() && screen.programmes().containsAll(listOf("Now On", "Coming Up", "Weather Desk")) }
        // Late Show starts 150 minutes ahead, outside the first window.
        assertTrue("Late Show" !in screen.programmes())
        // The window label at now, kept to compare after returning with the Now button.
        val now = screen.tagged(GuideTags.WINDOW)
        screen.screenshot("guide")
        // The test expects four presses to move the window two hours, half an hour each. That
        // brings in Late Show (+150 minutes) and drops Now On (ending at +4).
        repeat(4) { assertTrue(screen.press("›")) }
        screen.expect("two hours later") { "Late Show" in screen.programmes() && "Now On" !in screen.programmes() }
        assertTrue(screen.press(app.getString(R.string.epg_now)))
        screen.expect("the window back at now") { screen.tagged(GuideTags.WINDOW) == now && "Now On" in screen.programmes() }
        assertTrue(screen.press(app.getString(R.string.epg_tonight)))
        // Tonight's window is expected to start at 20:00.
        screen.expect("tonight's window") { screen.tagged(GuideTags.WINDOW).single().startsWith("20:00") }
    }

    @Test
    fun aProgrammeOnAirIsWatchedLiveAndFromItsStartWhereTheChannelHasCatchUp() {
        val queue = graph.providerA0.get() as PlaybackQueue
        val screen = openGuide()
        screen.expect("the programmes", 30_000) { online() && "Big Match" in screen.programmes() }
        // News One offers no catch-up: it is watched live only.
        assertTrue(screen.press("Now On"))
        screen.expect("its actions") { app.getString(R.string.epg_watch_live) in screen.texts() }
        assertTrue(app.getString(R.string.epg_restart_from_start) !in screen.texts())
        assertTrue(screen.press(app.getString(R.string.epg_watch_live)))
        // A single queued item for News One with no replay means it plays live.
        screen.expect("the player with News One") { queue.items.singleOrNull()?.let { it.channel.name == "News One" && it.replay == null } == true }
        screen.back()
        screen.expect("the guide again") { "Big Match" in screen.programmes() }
        assertTrue(screen.press("Big Match"))
        screen.expect("its restart") { app.getString(R.string.epg_restart_from_start) in screen.texts() }
        assertTrue(screen.press(app.getString(R.string.epg_restart_from_start)))
        screen.expect("the player with the match from its start") { queue.items.singleOrNull()?.replay?.title == "Big Match" }
        val now = System.currentTimeMillis()
        // Big Match starts 30 minutes before the setup clock after the shift. The range allows up
        // to a minute between writing the guide and this check, and a minute either way.
        assertTrue(queue.items.single().replay!!.startMs in now - 31 * 60_000L..now - 29 * 60_000L)
    }

    @Test
    fun aProgrammeSetToRecordBecomesAScheduledRecording() {
        val screen = openGuide()
        screen.expect("the programmes", 30_000) { online() && "Coming Up" in screen.programmes() }
        assertTrue(screen.press("Coming Up"))
        assertTrue(screen.press(app.getString(R.string.epg_action_record)))
        // The outcome tag must hold exactly the scheduled message.
        screen.expect("scheduled") { screen.tagged(GuideTags.OUTCOME) == listOf(app.getString(R.string.guide_recording_scheduled)) }
        // single requires exactly one active or scheduled recording.
        val recording = runBlocking { db.recordingDao().activeAndScheduled() }.single()
        assertEquals("Coming Up" to RecordingState.SCHEDULED, recording.title to recording.state)
    }

    @Test
    fun aReminderIsStoredAndItsNotificationPostsWhenDue() {
        // Granted first, so the app is allowed to post the reminder notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val screen = openGuide()
        screen.expect("the programmes", 30_000) { online() && "Coming Up" in screen.programmes() }
        assertTrue(screen.press("Coming Up"))
        assertTrue(screen.press(app.getString(R.string.guide_remind_me)))
        // Within five minutes of its start the reminder is due at once: the notification tells of the stored reminder.
        val posted = screen.run {
            expect("the reminder's notification", 20_000) { notifications.allNotifications.isNotEmpty() }
            // Exactly one notification is expected.
            notifications.allNotifications.single()
        }
        // "android.title" and "android.text" are the extras keys in which a Notification keeps its
        // title and text.
        assertEquals(app.getString(R.string.epg_reminder_now, "News One"), posted.extras.getCharSequence("android.title").toString())
        assertEquals("Coming Up", posted.extras.getCharSequence("android.text").toString())
    }

    @Test
    fun aGuideThatFailsToLoadShowsTheErrorAndRetryLoadsIt() {
        // Deleting the file makes the first guide load fail.
        Files.delete(dir.resolve("guide.xml"))
        val screen = openGuide()
        screen.expect("the error", 30_000) { online() && screen.tagged(GuideTags.ERROR) == listOf(app.getString(R.string.guide_load_failed)) }
        // Rewritten with fresh times, so Now On is still on air when retry loads the guide.
        writeGuide()
        assertTrue(screen.press(app.getString(R.string.epg_retry)))
        // The error tag must be gone once the guide loads.
        screen.expect("the guide", 30_000) { online() && "Now On" in screen.programmes() && screen.tagged(GuideTags.ERROR).isEmpty() }
    }
}
