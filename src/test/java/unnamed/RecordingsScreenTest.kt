/*
 * Drives MainActivity's Recordings section at a fixed landscape size with native graphics.
 * Captures come from the HLS stream of a class-wide M3uStub, and the tests check the screen's
 * sections, playback, deletion, rules and the recordings-folder picker. setUp seeds the profile
 * One, a source and one channel, "Weather Now", whose URL points at the stub. It also registers an
 * appending output stream for the file the capture should write, and adds an H.264 decoder to
 * Robolectric's codec lists so the player finds one for the stream's video. Every test enters
 * through open(). tearDown stops the playback view model and clears WorkManager's static instance.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.work.impl.WorkManagerImpl
import com.welrevio.MainActivity
import com.welrevio.UpIpApplication
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.ProfileEntity
import com.welrevio.core.database.RecordingRuleEntity
import com.welrevio.core.database.RecordingState
import com.welrevio.core.database.SourceEntity
import com.welrevio.full.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowToast
import stubs.Screen
import stubs.iptv.M3uStub

/**
 * The recordings screen from MainActivity, as the user drives it: a channel of the M3U stand-in (its HLS stream) to
 * record, a profile chosen on the gate, the rail's Recordings section.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecordingsScreenTest {
    companion object {
        private lateinit var m3u: M3uStub

        @JvmStatic @BeforeClass
        fun startStandIns() {
            m3u = M3uStub()
        }

        @JvmStatic @AfterClass
        fun stopStandIns() = m3u.close()
    }

    private val app = RuntimeEnvironment.getApplication() as UpIpApplication
    private val graph = app.entryPointServiceGraph as ServiceGraph
    private val db = graph.database.get()
    /**
     * The capture's file is expected under the channel's name with ".ts", in the app's external
     * Recordings folder.
     */
    private val file = File(app.getExternalFilesDir("Recordings"), "Weather Now.ts")

    @Before
    fun setUp() = runBlocking<Unit> {
        // WorkManager's static instance outlives a test's application. It is dropped when it
        // belongs to another one.
        if (WorkManagerImpl.getInstance()?.applicationContext !== app) dropWorkManager()
        // Robolectric on JDK 17 cannot close a ParcelFileDescriptor: the recording's file is opened here, appending.
        shadowOf(app.contentResolver).registerOutputStreamSupplier(Uri.fromFile(file)) { FileOutputStream(file, true) }
        // The gate lists One, which open() presses by its initial.
        db.profileDao().upsert(ProfileEntity("p1", "One"))
        db.sourceDao().upsert(SourceEntity("m", "Stub playlist", "M3U", 0L, System.currentTimeMillis(), 1))
        db.channelDao().insertAll(listOf(ChannelEntity(
            sourceId = "m", channelId = "weather", name = "Weather Now", streamUrl = "${m3u.baseUrl()}/stream/weather.m3u8", logoUrl = null,
            groupTitle = "News", epgId = null, tvgShift = null, catchupType = null, catchupSource = null, catchupDays = null, userAgent = null,
            referrer = null, kodiProps = null,
        )))
        // The device's decoder: one that hands the frames on unchanged stands in.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("stand-in.avc.decoder").setIsEncoder(false)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat(MimeTypes.VIDEO_H264, 1920, 1080)).setIsEncoder(false)
                .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel51 }))
                .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build())
            .build())
        // The two numbers are input and output buffer sizes. Each input buffer is copied unchanged
        // to the output.
        ShadowMediaCodec.addDecoder("stand-in.avc.decoder", ShadowMediaCodec.CodecConfig(64_000, 64_000) { input, output -> output.put(input) })
    }

    @After
    fun tearDown() {
        (graph.providerG0.get() as PlaybackViewModel).stop()
        // Runs after the player has stopped, so no playback work is left to reach a dropped
        // WorkManager.
        dropWorkManager()
    }

    private fun dropWorkManager() {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** The gate (the profile One), then the rail's Recordings. */
    private fun open(): Screen {
        // The activity controller is discarded. Tests do not tear the activity down themselves.
        val (_, screen) = Screen.launch(MainActivity::class.java)
        screen.expect("the gate") { "One" in screen.texts() }
        assertTrue(screen.press("O"))
        screen.expect("home") { app.getString(R.string.sync_now) in screen.texts() }
        // Waits for the focus to rest on a node whose Selected property is false and for the
        // "Recordings" label, before pressing it.
        screen.expect("the rail's labels") { screen.focus { it.getOrNull(SemanticsProperties.Selected) == false } && "Recordings" in screen.texts() }
        assertTrue(screen.press("Recordings"))
        // The folder action's text marks the Recordings screen as shown.
        screen.expect("the recordings") { app.getString(R.string.rec_folder) in screen.texts() }
        return screen
    }

    /** The texts after [header] (the list's sections in their order). */
    private fun Screen.after(header: Int) = texts().let { it.drop(it.indexOf(app.getString(header)) + 1) }

    @Test
    fun aManualRecordingOfTheStandInsStreamShowsUnderCapturesPlaysAndIsDeletedWithItsFile() {
        val screen = open()
        assertTrue(screen.press(app.getString(R.string.rec_manual_action)))
        screen.expect("the channels") { "Weather Now" in screen.texts() }
        assertTrue(screen.press("Weather Now"))
        // Confirming records at once through the worker. The playlist ends, which lets the capture
        // complete.
        assertTrue(screen.press(app.getString(R.string.rec_ok)))
        // Recorded now, through the worker: the stand-in's playlist has ended, so the capture completes.
        val recordings = { runBlocking { db.recordingDao().observeAll().first() } }
        // Allows 30 s. Passes only when exactly one recording exists, it is COMPLETED, and its
        // name appears after the captures header.
        screen.expect("the capture", 30_000) {
            recordings().singleOrNull()?.state == RecordingState.COMPLETED && "Weather Now" in screen.after(R.string.rec_section_captures)
        }
        val capture = recordings().single()
        assertTrue(file.length() > 0)
        screen.screenshot("recordings")

        assertTrue(screen.press("Weather Now"))
        // RecordingsTags.PANEL limits the press to the detail panel's Play button.
        assertTrue(screen.press(app.getString(R.string.rec_play), RecordingsTags.PANEL))
        // A lambda, so each check reads the player the view model currently holds.
        val player = { (graph.providerG0.get() as PlaybackViewModel).playerFlow.value }
        screen.expect("the capture playing") {
            // Matching the media item's URI with the stored one proves the capture is what plays.
            player().playbackState == Player.STATE_READY && player().currentMediaItem?.localConfiguration?.uri.toString() == capture.uri
        }

        screen.back()
        screen.expect("the recordings again") { app.getString(R.string.rec_folder) in screen.texts() }
        assertTrue(screen.press("Weather Now"))
        assertTrue(screen.press(app.getString(R.string.rec_delete), RecordingsTags.PANEL))
        // The empty-section text appears once no recording or rule remains.
        screen.expect("the capture gone") { app.getString(R.string.rec_section_empty) in screen.texts() }
        assertNull(runBlocking { db.recordingDao().get(capture.id) })
        // Deleting the capture also removes its file from disk.
        assertFalse(file.exists())
    }

    @Test
    fun aScheduledRecordingAndARuleShowUnderTheirHeadersAndTheRuleIsDeleted() {
        val now = System.currentTimeMillis()
        runBlocking {
            // Two hours ahead and 30 minutes long, so it appears under Upcoming.
            graph.recordingManager.get().scheduleRecording("m", "weather", "Weather Now", "Evening weather", "weather", now + 7_200_000L, now + 9_000_000L)
            // Weekly: the start's recurrence maintenance schedules its next time among the upcoming.
            db.recordingRuleDao().upsert(RecordingRuleEntity("rule1", "m", "weather", "Weather Now", "Morning weather", "WEEKLY", 420, 450, 1, now))
        }
        val screen = open()
        // Waits for the rules header, which appears only once the rule has loaded.
        screen.expect("the sections") { app.getString(R.string.rec_section_rules) in screen.texts() }
        assertTrue("Evening weather" in screen.after(R.string.rec_section_upcoming))
        // The first text after the rules header must be the rule's title.
        assertEquals("Morning weather", screen.after(R.string.rec_section_rules).first())

        // The rule (its next time is listed first, under Upcoming).
        assertTrue(screen.pressLast("Morning weather"))
        // The delete acts on the rule because pressLast chose its row, the last "Morning weather".
        assertTrue(screen.press(app.getString(R.string.rec_delete), RecordingsTags.PANEL))
        screen.expect("the rule gone") { app.getString(R.string.rec_section_rules) !in screen.texts() }
        // The rule's row stays in the database with active set to false. The !! throws if the row
        // was removed.
        assertFalse(runBlocking { db.recordingRuleDao().get("rule1") }!!.active)
        // The rule's scheduled next occurrence leaves the screen as well.
        screen.expect("its next time cancelled") { "Morning weather" !in screen.texts() }
        // The one-off recording on the same channel stays.
        assertTrue("Evening weather" in screen.after(R.string.rec_section_upcoming))
    }

    @Test
    fun aRuleWhoseChannelNameHoldsAPercentSignShowsThatName() {
        // The percent sign must show unchanged next to the rule's repeat and time, not as part of
        // a format.
        runBlocking { db.recordingRuleDao().upsert(RecordingRuleEntity("rule2", "m", "weather", "Radio 100%", "Hits", "WEEKLY", 420, 450, 1, System.currentTimeMillis())) }
        val screen = open()
        screen.expect("the rule's channel and time") { "Radio 100% \u00b7 WEEKLY 07:00" in screen.texts() }
    }

    @Test
    fun aFolderPickedInTheSystemsPickerBecomesTheRecordingsFolder() {
        val screen = open()
        assertTrue(screen.press(app.getString(R.string.rec_folder)))
        // Robolectric records the picker's intent rather than showing a picker.
        val picker = shadowOf(screen.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        // Answers with RESULT_OK and a tree URI, as a user's choice would.
        shadowOf(screen.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://stubs.picked/tree/root")))
        // The FOLDER tag's text shows the picked URI.
        screen.expect("the folder") { screen.tagged(RecordingsTags.FOLDER) == listOf("content://stubs.picked/tree/root") }
    }

    @Test
    fun withNoFolderPickerTheToastShowsAndTheFolderStays() {
        // A folder is set beforehand, so the screen has one to keep.
        runBlocking { RecordingFolderSettings(graph.settingsDataStore.get()).setFolder("content://stubs.picked/tree/root") }
        // No activity on this device answers the folder picker's intent.
        shadowOf(app).checkActivities(true)
        val screen = open()
        screen.expect("the folder") { screen.tagged(RecordingsTags.FOLDER) == listOf("content://stubs.picked/tree/root") }
        assertTrue(screen.press(app.getString(R.string.rec_folder)))
        // The toast reports that the picker is unavailable.
        screen.expect("the toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.recordings_picker_unavailable) }
        // The failed pick leaves the saved folder as it was.
        assertEquals(listOf("content://stubs.picked/tree/root"), screen.tagged(RecordingsTags.FOLDER))
    }
}
