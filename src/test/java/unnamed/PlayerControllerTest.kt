package unnamed

import android.graphics.SurfaceTexture
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.os.Looper
import android.view.KeyEvent
import android.view.Surface
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.media3.common.MimeTypes
import androidx.lifecycle.ViewModelStore
import androidx.media3.common.Player
import androidx.work.impl.WorkManagerImpl
import com.welrevio.UpIpApplication
import com.welrevio.core.database.RecordingState
import com.welrevio.core.database.toChannel
import com.welrevio.core.model.`SourceConfig$Xtream`
import com.welrevio.data.repository.DatabaseChannelSink
import com.welrevio.data.repository.SourceImporter
import com.welrevio.feature.recording.RecordingService
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import stubs.iptv.XtreamStub

/** The player screen's controller and its remote keys, on the engine the application's graph builds. */
@RunWith(RobolectricTestRunner::class)
class PlayerControllerTest {
    private val app = RuntimeEnvironment.getApplication() as UpIpApplication
    private val graph = app.entryPointServiceGraph
    /**
     * The database comes from the same graph as the view model, so the channel rows and recordings
     * read here are the ones the engine uses.
     */
    private val db = graph.database.get()
    /**
     * A new stub is created for each test, because JUnit makes a new instance per test. tearDown
     * closes it.
     */
    private val panel = XtreamStub()
    private lateinit var vm: PlaybackViewModel
    private lateinit var controller: PlaybackController
    private lateinit var keys: KeyEventHandler

    @Before
    fun setUp() = runBlocking<Unit> {
        // A WorkManager still bound to an earlier test's application is dropped before the graph
        // is used.
        if (WorkManagerImpl.getInstance()?.applicationContext !== app) dropWorkManager()
        val sources = graph.sourceRepository.get()
        sources.saveSource(SessionRecord("x", "x", ProfileRef.XTREAM),
            `SourceConfig$Xtream`(panel.baseUrl(), "alice", "s3cret", null, ResultType.APP_DEFAULT, null, ArrayList<String>(), false))
        // The import uses the graph's importer and coordinator. request relies on the rows it
        // writes for source "x".
        SourceImporter(sources, graph.m3uImporter.get()::import, { DatabaseChannelSink(db, it) }, graph.importCoordinator.get()).runImport("x") {}
        // The screen and its decoder are the device's: a surface and a decoder that hands frames on unchanged stand in.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("stand-in.avc.decoder").setIsEncoder(false)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat(MimeTypes.VIDEO_H264, 1920, 1080)).setIsEncoder(false)
                .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel51 }))
                .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build())
            .build())
        ShadowMediaCodec.addDecoder("stand-in.avc.decoder", ShadowMediaCodec.CodecConfig(64_000, 64_000) { input, output -> output.put(input) })
        // providerG0 is cast to PlaybackViewModel, and its player gets the surface before any test
        // runs.
        vm = graph.providerG0.get() as PlaybackViewModel
        vm.playerFlow.value.setVideoSurface(Surface(SurfaceTexture(1)))
    }

    @After
    fun tearDown() {
        // Playback is stopped before the stub panel closes under it.
        vm.stop()
        panel.close()
        dropWorkManager()
    }

    /** WorkManager's instance lives in statics that outlive the application: dropped, the next app starts its own. */
    private fun dropWorkManager() {
        WorkManagerImpl.setDelegate(null)
        // Clears the static default instance by reflection. If WorkManagerImpl has no field named
        // sDefaultInstance, getDeclaredField throws NoSuchFieldException.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun request(channelId: String) = runBlocking {
        PlaybackRequest("x", db.channelDao().snapshotVisibleByName("x").first { it.channelId == channelId }.toChannel())
    }

    /** Runs the main looper (and its clock) on until the condition holds. */
    private fun until(what: String, condition: () -> Boolean) {
        // A 20 s wall-clock limit, with the condition checked before each round. Each round moves
        // the main looper on by 50 ms and sleeps 5 ms for other threads, and a timeout reports the
        // player state.
        val end = System.nanoTime() + 20_000_000_000L
        while (!condition()) {
            check(System.nanoTime() < end) { "timed out waiting for $what: ${vm.playerState.value}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /**
     * The view model's current item and the player's media URI must both name the channel, so a
     * player still on the old stream does not count as the new one playing.
     */
    private fun playing(channelId: String): Boolean {
        val player = vm.playerFlow.value
        return vm.currentItem?.channel?.id == channelId && player.playbackState == Player.STATE_READY && player.isPlaying &&
            player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/$channelId.ts")
    }

    /** A remote key pressed, as Compose hands it to the player's onKeyEvent. */
    private fun press(keyCode: Int): Any? = keys.invoke(androidx.compose.ui.input.key.KeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode)))

    /**
     * One object fills each callback slot that KeyEventHandler takes below; invoking it returns
     * Unit.
     */
    private val callback = object : Clock2 {
        override fun invoke(): Any? = Unit
    }

    @Test
    fun controllerPlaysTheQueueAndTheRemoteSwitchesTunesAndRecords() {
        // What a channel list hands over, and the player screen opening on it.
        vm.queue.play(listOf(request("101"), request("102")), 0, PlaybackMode.DIRECT)
        // Constructing the controller is enough to start the queued channel; nothing in this test
        // calls startQueue.
        controller = PlaybackController(vm, app.workCoordinator)
        until("News One playing") { playing("101") }
        assertEquals("News One", (controller.uiState.value as PlayerUiState).channelName)

        // Reads the controller's current state on every access, so the key handler always sees the
        // latest value.
        val uiState = object : State<Any?> {
            override val value: Any? get() = controller.uiState.value
        }
        // A focus manager that moves nothing: clearFocus does nothing and moveFocus reports false.
        val focus = object : FocusManager {
            override fun clearFocus(force: Boolean) {}
            override fun moveFocus(focusDirection: FocusDirection) = false
        }
        // The key handler is built on the controller, with fresh state holders that start at
        // false, false, null, an empty row list, 0 and the root settings page.
        keys = KeyEventHandler(controller, callback, focus, callback, callback, callback, uiState, mutableStateOf(false),
            mutableStateOf(false), mutableStateOf(null), mutableStateOf(emptyList<ChannelRow>()), mutableIntStateOf(0),
            mutableStateOf(SettingsPage.ROOT))

        // press returns the handler's result, and true means the key was handled.
        assertEquals(true, press(KeyEvent.KEYCODE_CHANNEL_UP))
        until("Sport Max after channel up") { playing("102") }
        assertEquals("Sport Max", (controller.uiState.value as PlayerUiState).channelName)
        // Channel down goes back from 102 to 101.
        assertEquals(true, press(KeyEvent.KEYCODE_CHANNEL_DOWN))
        until("News One after channel down") { playing("101") }

        // Digit 2, then the screen's effect on the typed number tunes channel 2.
        assertEquals(true, press(KeyEvent.KEYCODE_2))
        // The digit is held as pending input instead of being tuned at once.
        assertEquals("2", (controller.uiState.value as PlayerUiState).pendingInput)
        // Launched in the view model's scope. The effect tunes the pending number and then clears
        // it, as the next two assertions check.
        vm.scope.launch { StateEffectLambda(controller, uiState, null, 17).invoke(this) }
        until("channel 2 tuned") { playing("102") }
        assertEquals("", (controller.uiState.value as PlayerUiState).pendingInput)

        // The record button records the live channel playing; pressed again, it stops the recording.
        controller.toggleRecord()
        // The wait ends once the coordinator reports an active recording id.
        until("recording") { app.workCoordinator.state.value.activeRecordingId != null }
        val id = app.workCoordinator.state.value.activeRecordingId!!
        val recording = runBlocking { db.recordingDao().get(id) }!!
        assertEquals("Sport Max", recording.channelName)
        assertEquals(RecordingState.RECORDING, recording.state)
        // matches ties the recording to source "x" and channel 102, the channel playing after the
        // digit.
        assertTrue(app.workCoordinator.state.value.matches("x", "102"))
        // A start intent for RecordingService is expected first; the second toggle must then
        // produce a stop intent.
        assertEquals("com.welrevio.recording.START", nextServiceIntent().action)
        controller.toggleRecord()
        assertEquals("com.welrevio.recording.STOP", nextServiceIntent().action)
    }

    @Test
    fun leavingThePlayerReturnsToThePreviewItCameFromElseStops() {
        vm.queue.play(listOf(request("101")), 0, PlaybackMode.PREVIEW)
        // The wait below confirms that the previewed channel 101 plays.
        vm.openPreview()
        until("preview playing") { playing("101") }
        // The player screen opens on the channel the preview plays: full screen, the same stream.
        val screen = ViewModelStore().apply { put("player", PlaybackController(vm, app.workCoordinator)) }
        // Opening the controller on the item the preview already plays switches the display to
        // full screen, with its flag false.
        assertEquals(PlayerDisplay(DisplayMode.FULLSCREEN, false), vm.uiState.value)
        // clear() clears the controller, which hands the display back to the preview with its flag
        // true while 101 keeps playing.
        screen.clear()
        assertEquals(PlayerDisplay(DisplayMode.PREVIEW, true), vm.uiState.value)
        assertTrue(playing("101"))

        // Opened on another channel, leaving the player stops playback.
        vm.queue.play(listOf(request("102")), 0, PlaybackMode.DIRECT)
        // This time the queue was set in DIRECT mode, not from a preview.
        val direct = ViewModelStore().apply { put("player", PlaybackController(vm, app.workCoordinator)) }
        until("Sport Max playing") { playing("102") }
        // Leaving the player now stops playback: the display goes idle and no item is current.
        direct.clear()
        assertEquals(DisplayMode.IDLE, vm.uiState.value.mode)
        assertEquals(null, vm.currentItem)
    }

    @Test
    fun aLiveChannelPausedHalfAnHourIsReloadedOnResume() {
        vm.queue.play(listOf(request("101")), 0, PlaybackMode.DIRECT)
        controller = PlaybackController(vm, app.workCoordinator)
        until("News One playing") { playing("101") }
        val path = "/live/alice/s3cret/101.ts"
        // The baseline count of stream requests, taken before any pause.
        val requests = panel.requests().count { it.path == path }

        controller.togglePause()
        assertTrue(vm.playerState.value.isPaused)
        // Pausing clears playWhenReady on the player.
        assertEquals(false, vm.playerFlow.value.playWhenReady)
        controller.togglePause()
        until("resumed") { playing("101") }
        assertEquals(false, vm.playerState.value.isPaused)
        // After a short pause, playback resumes on the open stream, so no new request for the path
        // is made.
        assertEquals(requests, panel.requests().count { it.path == path })

        controller.togglePause()
        // Moves the pause start back by 30 minutes (30 × 60,000 = 1,800,000 ms), as if the channel
        // had stayed paused that long.
        vm.pausedAt -= 30 * 60_000L
        // This toggle reloads the live stream instead of resuming it.
        controller.togglePause()
        // Not resumed but loaded again: the stream is asked for anew (its buffering state may already be over
        // when the stream's lookups finish before the load job suspends).
        until("reloaded") { panel.requests().count { it.path == path } > requests && playing("101") }
        assertEquals(false, vm.playerState.value.isPaused)
    }

    /**
     * Drains started-service intents until it finds one for RecordingService, skipping other
     * services. If the queue runs out first, the sequence ends and first throws
     * NoSuchElementException.
     */
    private fun nextServiceIntent() =
        generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == RecordingService::class.java.name }
}
