package unnamed

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import androidx.media3.common.MimeTypes
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import android.os.Looper
import android.view.Surface
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.media3.common.Player
import com.welrevio.core.database.ProfileEntity
import com.welrevio.core.database.UpIpDatabase
import com.welrevio.core.database.toChannel
import com.welrevio.core.model.`SourceConfig$Xtream`
import com.welrevio.data.repository.DatabaseChannelSink
import com.welrevio.data.repository.ImportCoordinator
import com.welrevio.data.repository.M3uImporter
import com.welrevio.data.repository.SourceImporter
import java.time.Duration
import javax.crypto.KeyGenerator
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.iptv.XtreamStub

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaybackEngineTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val http = OkHttpClient()
    /**
     * A fresh 256-bit AES key for each test instance, handed to CipherEngine through a lambda.
     */
    private val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
    private lateinit var db: UpIpDatabase
    private lateinit var panel: XtreamStub
    private lateinit var queue: PlaybackQueue
    private lateinit var vm: PlaybackViewModel

    @Before
    fun open() = runBlocking<Unit> {
        // Deleting before building starts each test from empty tables. Main-thread queries are
        // allowed because the DAO calls here run on the test thread inside runBlocking.
        context.deleteDatabase(UpIpDatabase.DATABASE_NAME)
        db = UpIpDatabase.builder(context).allowMainThreadQueries().build()
        val store = RemoteSourceClient(context, CipherEngine { key })
        val sources = SourceRepository(db.sourceDao(), db.channelDao(), store, db.vodCacheDao(), db.enrichmentDao(),
            db.profileDao(), FacetBackfiller(db.facetDao(), null))
        panel = XtreamStub()
        // Source "x" points at the stub panel. Its user name and password reappear in the stream
        // paths the tests check, such as /live/alice/s3cret/101.ts.
        sources.saveSource(SessionRecord("x", "x", ProfileRef.XTREAM),
            `SourceConfig$Xtream`(panel.baseUrl(), "alice", "s3cret", null, ResultType.APP_DEFAULT, null, ArrayList<String>(), false))
        // The import fills the channel table for source "x". request looks its rows up there, so
        // the import must finish before any test builds a request.
        SourceImporter(sources, M3uImporter(http)::import, { DatabaseChannelSink(db, it) }, ImportCoordinator()).runImport("x") {}
        val prefs = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("playback-test") }
        db.profileDao().upsert(ProfileEntity("p1", "One"))
        // Profile "p1" is made current, and the film test reads the saved progress back under that
        // id.
        prefs.edit { it[ProfileRepository2.CURRENT_PROFILE_KEY] = "p1" }
        queue = InstanceFactories.playbackQueue.get() as PlaybackQueue
        // The view model gets the same queue as the test, so what queue.play sets in start is what
        // startQueue then plays.
        vm = BulkFactory(Provider { context }, Provider { queue }, Provider { StreamUrlResolver(sources, OkHttpTransport(http)) },
            Provider { http }, Provider { db.epgDao() }, Provider { db.watchStatDao() },
            Provider { PlaybackProgressRepository(db.progressDao()) },
            Provider { ProfileRepository2(db.profileDao(), prefs, PinHasher(), db.syncDao()) },
            Provider { RemoteQueryRepository(sources) }, Provider { InstanceFactories.httpClientProvider.get() }, Provider { PreferenceKeys2(prefs) },
        ).get() as PlaybackViewModel
        // The screen and its decoder are the device's: a surface and a decoder that hands frames on unchanged stand in.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("stand-in.avc.decoder").setIsEncoder(false)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat(MimeTypes.VIDEO_H264, 1920, 1080)).setIsEncoder(false)
                .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel51 }))
                .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build())
            .build())
        // The decoder, under the codec name registered above, copies each input buffer to its
        // output unchanged.
        ShadowMediaCodec.addDecoder("stand-in.avc.decoder", ShadowMediaCodec.CodecConfig(64_000, 64_000) { input, output -> output.put(input) })
        // The surface is set on the player that exists now, before any test starts playback.
        vm.playerFlow.value.setVideoSurface(Surface(SurfaceTexture(1)))
    }

    @After
    fun close() {
        vm.stop()
        panel.close()
        db.close()
    }

    private fun request(channelId: String) = runBlocking {
        val row = db.channelDao().snapshotVisibleByName("x").first { it.channelId == channelId }
        PlaybackRequest("x", row.toChannel())
    }

    /** Runs the main looper (and the clock) on until the condition holds. */
    private fun until(what: String, condition: () -> Boolean) {
        // takeIf turns false into null, so awaitValue keeps waiting until the condition is true.
        awaitValue(what) { condition().takeIf { it } }
    }

    private fun <T : Any> awaitValue(what: String, value: () -> T?): T {
        // The deadline is 20 s of wall-clock time. Each round moves the main looper's clock on by
        // 50 ms and sleeps 5 ms so that work on other threads can go on. A timeout reports the
        // current player state.
        val end = System.nanoTime() + 20_000_000_000L
        while (true) {
            value()?.let { return it }
            check(System.nanoTime() < end) { "timed out waiting for $what: ${vm.playerState.value}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    private fun start(vararg items: PlaybackRequest) {
        // Starts at index 0 in DIRECT mode, and the next line opens the player full screen on that
        // item.
        queue.play(items.toList(), 0, PlaybackMode.DIRECT)
        // What the player screen does when it opens on the queue (PlaybackController).
        vm.startQueue(PlayerDisplay(DisplayMode.FULLSCREEN, false))
    }

    /**
     * Read on each use, so a player that the view model replaces is picked up.
     */
    private val player get() = vm.playerFlow.value

    private fun playing(): Boolean = player.playbackState == Player.STATE_READY && player.isPlaying

    @Test
    fun channelPlaysSwitchesAndFailsByKind() {
        start(request("101"), request("102"))
        // A position past 500 ms shows that frames are flowing, not only that the player reached a
        // ready state.
        until("playing") { playing() && player.currentPosition > 500 }
        val state = vm.playerState.value
        assertEquals("News One", state.channelName)
        assertEquals(96, state.videoWidth)
        assertTrue(state.hasNextItem)

        // Channel up, as the player screen does it: the next channel of the queue.
        vm.playlist.next()
        vm.loadCurrent()
        until("next channel") { player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/102.ts") && playing() }
        assertEquals("Sport Max", vm.playerState.value.channelName)
        // The stub's log confirms that 102.ts was served with status 200 under the source's
        // credentials.
        assertTrue(panel.requests().any { it.path == "/live/alice/s3cret/102.ts" && it.status == 200 })

        // A dead stream URL: the server's 404 ends in a network error that may be retried.
        val dead = request("101").let { it.copy(channel = it.channel.copy(url = it.channel.url.replace("101.ts", "999.ts"))) }
        start(dead)
        until("error") { vm.playerState.value.error != null }
        val error = vm.playerState.value.error!!
        assertEquals(ErrorKind.NETWORK, error.kind)
        assertTrue(error.retryable)
        assertEquals(404, error.detail.httpCode)

        // A replay of a channel without catch-up: the resolver's reason becomes its own error kind.
        val now = System.currentTimeMillis()
        // The replay window runs from an hour ago to half an hour ago: now − 3,600,000 ms to now −
        // 1,800,000 ms.
        start(request("102").copy(replay = Replay(now - 3_600_000, now - 1_800_000, "Earlier")))
        until("replay error") { vm.playerState.value.error != null }
        assertEquals(ErrorKind.REPLAY_UNAVAILABLE, vm.playerState.value.error!!.kind)
    }

    @Test
    fun filmProgressIsSavedAndResumed() {
        val film = request("movie-202")
        start(film)
        until("film playing") { playing() }
        player.seekTo(125_000)
        until("seeked") { playing() && player.currentPosition >= 125_000 }
        // Progress is read after stop. awaitValue polls the DAO until a row for p1, x and
        // movie-202 appears.
        vm.stop()
        val saved = awaitValue("progress saved") { runBlocking { db.progressDao().get("p1", "x", "movie-202") } }
        // The range 125,000 to 130,000 ms allows for playback between the seek and the stop.
        assertTrue(saved.positionMs in 125_000..130_000)
        // The duration is cut to whole seconds before the comparison: for example, 150,480 / 1000
        // * 1000 = 150,000.
        assertEquals(150_000L, saved.durationMs / 1000 * 1000)

        start(film)
        // Starting the same film again resumes at the saved position, and the resume prompt holds
        // that same position.
        until("resumed") { playing() && player.currentPosition >= saved.positionMs }
        assertEquals(saved.positionMs, vm.playerState.value.resumePromptMs)
    }

    @Test
    fun stalledStreamReconnectsThenFails() {
        val path = "/live/alice/s3cret/101.ts"
        // panel.stall is given the path and 6_000. Two or more requests for that path then mean
        // the engine asked for the stream again.
        panel.stall(path, 6_000)
        start(request("101"))
        until("reconnect") { panel.requests().count { it.path == path } >= 2 }
        assertTrue(vm.playerState.value.reconnecting)
        until("stall error") { vm.playerState.value.error != null }
        val error = vm.playerState.value.error!!
        assertEquals(ErrorKind.NETWORK, error.kind)
        assertEquals("STREAM_STALLED", error.detail.exceptionClass)
    }
}
