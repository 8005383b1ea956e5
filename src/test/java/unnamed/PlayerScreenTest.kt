package unnamed

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.work.impl.WorkManagerImpl
import com.welrevio.MainActivity
import com.welrevio.UpIpApplication
import com.welrevio.full.R
import com.welrevio.core.database.PlaybackProgressEntity
import com.welrevio.core.model.`SourceConfig$Xtream`
import com.welrevio.data.repository.DatabaseChannelSink
import com.welrevio.data.repository.SourceImporter
import com.welrevio.di.ServiceGraphExposed
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import stubs.Screen
import stubs.iptv.XtreamStub

/**
 * The player screen from MainActivity, as the user drives it: the stand-ins' Xtream panel imported with its guide, a profile
 * chosen on the gate, a channel or a film chosen in the library; the remote's keys go to the activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerScreenTest {
    private val app = RuntimeEnvironment.getApplication() as UpIpApplication
    private val graph = app.entryPointServiceGraph
    private val db = graph.database.get()
    private val panel = XtreamStub()
    /**
     * Read from the graph on every use instead of being held in a field.
     */
    private val vm get() = graph.providerG0.get() as PlaybackViewModel
    private lateinit var profileId: String

    @Before
    fun setUp() = runBlocking<Unit> {
        if (WorkManagerImpl.getInstance()?.applicationContext !== app) dropWorkManager()
        // The new profile's id keys the saved progress in the film test.
        profileId = (graph.providerD0.get() as ProfileRepository2).createProfile("One", false, null)
        val sources = graph.sourceRepository.get()
        // Source "x" is labelled "Stub panel" and points at the stub, with the credentials that
        // appear in the stream paths below.
        sources.saveSource(SessionRecord("x", "Stub panel", ProfileRef.XTREAM),
            `SourceConfig$Xtream`(panel.baseUrl(), "alice", "s3cret", null, ResultType.APP_DEFAULT, null, ArrayList<String>(), false))
        SourceImporter(sources, graph.m3uImporter.get()::import, { DatabaseChannelSink(db, it) }, graph.importCoordinator.get()).runImport("x") {}
        (graph as ServiceGraphExposed).epgSyncRepository.get().refreshSource("x", true)
        // The device's decoder: one that hands the frames on unchanged stands in.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("stand-in.avc.decoder").setIsEncoder(false)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat(MimeTypes.VIDEO_H264, 1920, 1080)).setIsEncoder(false)
                .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel51 }))
                .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build())
            .build())
        ShadowMediaCodec.addDecoder("stand-in.avc.decoder", ShadowMediaCodec.CodecConfig(64_000, 64_000) { input, output -> output.put(input) })
    }

    @After
    fun tearDown() {
        // Each test destroys its own activity, so teardown only closes the stub and drops
        // WorkManager.
        panel.close()
        dropWorkManager()
    }

    /**
     * WorkManager's statics are cleared by reflection, so the next application builds its own
     * instance.
     */
    private fun dropWorkManager() {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** The profile chosen on the gate, the rail's Live section, then [type] and [title] in the library. */
    private fun choose(screen: Screen, title: String, type: String? = null) {
        // The gate must list "One" before "O" is pressed.
        screen.expect("the gate") { "One" in screen.texts() }
        assertTrue(screen.press("O"))
        // Home counts as reached once the sync-now label shows.
        screen.expect("home") { app.getString(R.string.sync_now) in screen.texts() }
        // Focus moves to a node whose Selected property is false before "Live" is pressed.
        assertTrue(screen.focus { it.getOrNull(SemanticsProperties.Selected) == false })
        assertTrue(screen.press("Live"))
        // Without a type, the title is looked for straight after "Live" is pressed.
        if (type != null) {
            screen.expect("the content types") { type in screen.texts() }
            assertTrue(screen.press(type))
        }
        // The title must be among the nodes tagged LibraryTags.NAME, not just any text on screen.
        screen.expect("$title in the library") { title in screen.tagged(LibraryTags.NAME) }
        assertTrue(screen.press(title))
        // A film opens its detail, which plays it.
        if (type != null) assertTrue(screen.waitFor { screen.press(app.getString(R.string.detail_play)) || screen.press(app.getString(R.string.detail_resume)) })
    }

    /**
     * Matching "/$streamId." accepts any extension after the id.
     */
    private fun playing(streamId: String): Boolean {
        val player = vm.playerFlow.value
        return player.playbackState == Player.STATE_READY && player.isPlaying &&
            player.currentMediaItem?.localConfiguration?.uri.toString().contains("/$streamId.")
    }

    /** A remote key pressed and let go, as the activity receives it. */
    private fun Screen.key(code: Int) {
        // Both down and up are dispatched, and then two frames let the screen react.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        frames(2)
    }

    @Test
    fun aChannelChosenInTheLibraryPlaysWithItsNowAndNextProgramme() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        choose(screen, "News One")
        screen.expect("News One playing") { playing("101") }
        // The guide of News One runs all day: the morning news till noon UTC, then the evening news, with none after it.
        val shown = if (System.currentTimeMillis() % 86_400_000L < 43_200_000L) listOf("Morning News", "Next", "Evening News") else listOf("Evening News")
        // Example: at 09:00 UTC, millis % 86,400,000 = 32,400,000, which is below 43,200,000, so
        // "Morning News", "Next" and "Evening News" must all show. After noon UTC only "Evening
        // News" must show.
        screen.expect("its now and next programme") { screen.texts().containsAll(listOf("News One", "Now") + shown) }
        screen.screenshot("player")
        controller.pause().stop().destroy()
    }

    @Test
    fun digitsTypedSwitchToThatChannelNumber() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        choose(screen, "News One")
        screen.expect("News One playing") { playing("101") }
        screen.key(KeyEvent.KEYCODE_2)
        // The typed digit shows on screen before the switch.
        screen.expect("the number typed") { "2" in screen.texts() }
        // Channel number 2 is Sport Max, stream 102.
        screen.expect("channel 2 playing") { playing("102") && "Sport Max" in screen.texts() }
        controller.pause().stop().destroy()
    }

    @Test
    fun aStreamTheStandInRefusesShowsTheErrorPanelWithItsKindAndRetry() {
        // A day later the panel no longer has Sport Max: its stream is refused.
        panel.use(Paths.get(System.getProperty("stubs.dir", "stubs/iptv"), "xtream", "panel-later.json"))
        // panel.use above switches the stub to panel-later.json, read from the directory in the
        // stubs.dir system property or from stubs/iptv.
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        choose(screen, "Sport Max")
        // The refused stream shows the network error text together with a Retry button.
        screen.expect("the error panel") { screen.texts().containsAll(listOf(app.getString(R.string.player_error_network), "Retry")) }
        // The number of requests for 102.ts before Retry; the count must grow after it.
        val refused = panel.requests().count { it.path == "/live/alice/s3cret/102.ts" }
        assertTrue(screen.press("Retry"))
        screen.expect("the stream asked for again") { panel.requests().count { it.path == "/live/alice/s3cret/102.ts" } > refused }
        // The retried stream is refused again, so the same error comes back.
        screen.expect("the error again") { app.getString(R.string.player_error_network) in screen.texts() }
        screen.screenshot("player-error")
        controller.pause().stop().destroy()
    }

    @Test
    fun aFilmWatchedHalfwayOffersToResumeAndResumesThere() {
        val film = runBlocking { db.channelDao().snapshotVisibleByName("x").first { it.name == "The Long Road" } }
        // Saved progress of 130,000 ms out of 260,000, halfway through, for this profile.
        runBlocking { db.progressDao().upsert(PlaybackProgressEntity(profileId, "x", film.channelId, 130_000, 260_000, System.currentTimeMillis())) }
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        // The film is found under the movies content type, whose label comes from
        // fav_space_movies.
        choose(screen, "The Long Road", type = app.getString(R.string.fav_space_movies))
        // 130,000 ms is 130 s, which is shown as "Resume from 2:10".
        screen.expect("the resume prompt") { screen.texts().containsAll(listOf(app.getString(R.string.player_resume_title), "Resume from 2:10")) }
        screen.screenshot("player-resume")
        assertTrue(screen.press("Resume from 2:10"))
        screen.expect("the prompt gone") { app.getString(R.string.player_resume_title) !in screen.texts() }
        // A position between 125,000 and 150,000 ms confirms that playback started near the saved
        // 130,000.
        screen.expect("playing from where it was left") { playing("201") && vm.playerFlow.value.currentPosition in 125_000..150_000 }
        // Another buffer profile rebuilds the player: the place reached is saved first, not lost with the old player.
        val changed = System.currentTimeMillis()
        // Picks the first buffer profile that differs from the current one, so the preset really
        // changes.
        vm.setBufferProfile(BufferProfile.entries.first { it != vm.playerState.value.bufferPreset })
        // Passes only once the row's updatedAt is at or after the moment of the change; 2_000 is
        // the limit given to expect.
        screen.expect("the place saved", 2_000) { runBlocking { db.progressDao().get(profileId, "x", film.channelId) }!!.updatedAt >= changed }
        controller.pause().stop().destroy()
    }

    @Test
    fun theRecordButtonRecordsTheLiveChannel() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        choose(screen, "News One")
        screen.expect("News One playing") { playing("101") }
        assertTrue(screen.press("\u25cf Record"))
        // Recording is confirmed both by the coordinator, for source "x" and channel 101, and by
        // the button's changed label.
        screen.expect("recording") { app.workCoordinator.state.value.matches("x", "101") && "\u25cf Recording" in screen.texts() }
        val recording = runBlocking { db.recordingDao().get(app.workCoordinator.state.value.activeRecordingId!!) }!!
        assertEquals("News One", recording.channelName)
        controller.pause().stop().destroy()
    }
}
