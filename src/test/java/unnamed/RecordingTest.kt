/*
 * Tests recording under Robolectric against a local RecordingStreamStub: record-now through the
 * work coordinator and RecordingService, scheduling through the recording manager and WorkManager,
 * rule expansion by RecurrenceMaintenanceWorker, and the EPG reminder notification. setUp seeds
 * one source with three channels whose stream URLs point at the stub. It also registers appending
 * output streams for the file names the recorder is expected to use. tearDown closes the stub and
 * clears WorkManager's statics. Results are awaited by polling the database, WorkManager or the
 * coordinator's state while the main looper's clock moves forward.
 */
package unnamed

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.welrevio.RecurrenceMaintenanceWorker
import com.welrevio.UpIpApplication
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.EpgReminderEntity
import com.welrevio.core.database.RecordingEntity
import com.welrevio.core.database.RecordingRuleEntity
import com.welrevio.core.database.RecordingState
import com.welrevio.core.database.SourceEntity
import com.welrevio.di.ServiceGraphExposed
import com.welrevio.feature.epg.ReminderWorker
import com.welrevio.feature.recording.RecordingService
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.iptv.RecordingStreamStub

@RunWith(RobolectricTestRunner::class)
class RecordingTest {
    private val app = RuntimeEnvironment.getApplication() as UpIpApplication
    private val graph = app.entryPointServiceGraph as ServiceGraphExposed
    private val db = graph.database.get()
    /**
     * A fresh stub per test instance, closed in tearDown.
     */
    private val stub = RecordingStreamStub()

    @Before
    fun setUp() = runBlocking {
        // The WorkManager singleton is compared by identity with this test's application. One left
        // by an earlier test's application is dropped, so this application initialises its own.
        if (WorkManagerImpl.getInstance()?.applicationContext !== app) dropWorkManager()
        // Robolectric on JDK 17 cannot close a ParcelFileDescriptor (no --add-opens java.base/java.io),
        // so the recordings' files are opened here, appending as the recorder asks.
        for (title in listOf("Channel hls", "Channel prog", "Channel down", "News")) {
            // The file names are "<title>.ts": the three channel names and "News", the program
            // title in the scheduling test.
            val file = File(app.getExternalFilesDir("Recordings"), "$title.ts")
            // Append mode means that when the recorder reopens the stream, it adds to the file
            // instead of truncating it.
            shadowOf(app.contentResolver).registerOutputStreamSupplier(Uri.fromFile(file)) { FileOutputStream(file, true) }
        }
        // The source "s1" must exist before its channels are inserted under it.
        db.sourceDao().upsert(SourceEntity("s1", "Stand-in", "M3U", 0L, System.currentTimeMillis(), 3))
        db.channelDao().insertAll(listOf(channel("hls", "/hls/live.m3u8"), channel("prog", "/progressive.ts"), channel("down", "/down.ts")))
    }

    @After
    fun tearDown() {
        stub.close()
        dropWorkManager()
    }

    /** WorkManager's instance lives in statics that outlive the application: dropped, the next app starts its own. */
    private fun dropWorkManager() {
        // The delegate is cleared first. Then the private static default instance is nulled by
        // reflection, because it is not otherwise reachable.
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Each channel is named "Channel <id>". The record-now target and the expected file names are
     * built from that same name.
     */
    private fun channel(id: String, path: String) = ChannelEntity(
        sourceId = "s1", channelId = id, name = "Channel $id", streamUrl = stub.url(path), logoUrl = null, groupTitle = null,
        epgId = null, tvgShift = null, catchupType = null, catchupSource = null, catchupDays = null, userAgent = null,
        referrer = null, kodiProps = null,
    )

    private fun recording(id: String) = runBlocking { db.recordingDao().get(id) }

    /**
     * Expects a file URI. The !! throws if the parsed URI has no path.
     */
    private fun fileOf(uri: String?) = File(Uri.parse(uri).path!!)

    /** Waits: the main looper runs what is due (WorkManager starts workers there) and its clock moves. */
    private fun <T : Any> await(what: String, value: () -> T?): T {
        // 600 rounds, each moving the looper 20 ms and sleeping 20 ms. That gives about 12 s of
        // real waiting before the assertion fails.
        repeat(600) {
            value()?.let { return it }
            // idleFor moves the looper's clock and runs what falls due, including workers that
            // WorkManager posts there.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        throw AssertionError("waited in vain for $what")
    }

    private fun awaitRecording(id: String, done: (RecordingEntity) -> Boolean) = await("recording $id") { recording(id)?.takeIf(done) }

    /**
     * get() blocks on the future. A finished state is SUCCEEDED, FAILED or CANCELLED, so the
     * caller checks which one it got.
     */
    private fun awaitWork(id: UUID) = await("work $id") { WorkManager.getInstance(app).getWorkInfoById(id).get()?.takeIf { it.state.isFinished } }

    /** Record-now through the controller, the service run as Android runs it on the START intent. */
    private fun recordNow(channelId: String): Pair<String, ServiceController<RecordingService>> {
        // Robolectric records the service start that the coordinator asks for, but does not run
        // it. The next line collects that intent.
        runBlocking { app.workCoordinator.startRecording(RecordingTarget("s1", channelId, RecordingTarget.Channel("Channel $channelId"), RecordingTarget.Program("p1")), null) }
        val start = nextServiceIntent()
        assertEquals("com.welrevio.recording.START", start.action)
        // The service is built with the START intent and given start id 1. The recording id comes
        // from the intent's "recording_id" extra.
        return start.getStringExtra("recording_id")!! to Robolectric.buildService(RecordingService::class.java, start).create().startCommand(0, 1)
    }

    private fun stop(service: ServiceController<RecordingService>) {
        // stopRecording queues a second intent for the service, which is delivered as start id 2
        // on the same controller.
        app.workCoordinator.stopRecording()
        service.withIntent(nextServiceIntent()).startCommand(0, 2)
    }

    private fun nextServiceIntent(): Intent =
        generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == RecordingService::class.java.name }

    /** The run is over once the state is final and the service's job has let go (the controller's state cleared). */
    private fun finished(id: String): RecordingEntity {
        // Waiting on the state alone is not enough: the second wait covers the service's job
        // releasing the coordinator, so the next record-now starts clean.
        val entity = awaitRecording(id) { it.state != RecordingState.RECORDING }
        await("the service to let go") { app.workCoordinator.state.value.takeIf { it.activeRecordingId == null } }
        return entity
    }

    @Test
    fun recordNowCapturesHlsAndProgressiveStreamsAndStopEndsIt() {
        // The HLS playlist ends, so this capture completes without a stop.
        val hls = finished(recordNow("hls").first)
        assertEquals(RecordingState.COMPLETED, hls.state)
        assertEquals("Channel hls.ts", Uri.parse(hls.uri).lastPathSegment)
        assertArrayEquals(RecordingStreamStub.hlsBytes(), fileOf(hls.uri).readBytes())
        // The stored size must equal the bytes the stub served for the playlist.
        assertEquals(RecordingStreamStub.hlsBytes().size.toLong(), hls.sizeBytes)
        assertTrue(hls.durationMs > 0)

        // A progressive stream is captured (and reconnected at its end) until stopped; what it wrote stays.
        val (progId, progService) = recordNow("prog")
        // Waits until at least one full pass of the progressive stream is on disk before stopping.
        awaitRecording(progId) { it.uri != null && fileOf(it.uri).length() >= RecordingStreamStub.PROGRESSIVE_BYTES }
        stop(progService)
        val prog = finished(progId)
        assertEquals(RecordingState.COMPLETED, prog.state)
        val bytes = fileOf(prog.uri).readBytes()
        // Only the first PROGRESSIVE_BYTES are compared, because bytes after them come from the
        // reconnect and vary with timing.
        assertArrayEquals(RecordingStreamStub.bytes("progressive.ts"), bytes.copyOf(RecordingStreamStub.PROGRESSIVE_BYTES))
        assertEquals(bytes.size.toLong(), prog.sizeBytes)

        // Stopped before the stream gave a byte: cancelled, the empty file removed.
        val (downId, downService) = recordNow("down")
        // Waiting for a URI means the file was created, so the next assertion can check that it
        // was removed.
        val started = awaitRecording(downId) { it.uri != null }
        stop(downService)
        assertEquals(RecordingState.CANCELLED, finished(downId).state)
        assertFalse(fileOf(started.uri).exists())
    }

    @Test
    fun scheduledRecordingRunsThroughTheWorkerAndOverlapsAreRefused() = runBlocking {
        val manager = graph.recordingManager.get()
        // The padded window (a minute before the start) has begun, so WorkManager runs the worker at once.
        val start = System.currentTimeMillis() + 30_000L
        assertEquals(ScheduleOutcome.SCHEDULED, manager.scheduleRecording("s1", "hls", "Channel hls", "News", "hls", start, start + 1_800_000L))
        // Starts 10 minutes into the first recording's 30-minute window, so it overlaps and is
        // refused.
        assertEquals(ScheduleOutcome.CONFLICT, manager.scheduleRecording("s1", "prog", "Channel prog", "Film", "prog", start + 600_000L, start + 3_600_000L))
        // Ended about 2 hours before the start, so it is too late to schedule.
        assertEquals(ScheduleOutcome.TOO_LATE, manager.scheduleRecording("s1", "prog", "Channel prog", "Old", "prog", start - 7_200_000L, start - 7_000_000L))

        // The same "sched-<channel>-<start>" string serves as both the unique work name and the
        // recording id.
        val id = "sched-hls-$start"
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(id).get().single()
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(work.id).state)
        val done = recording(id)!!
        assertEquals(RecordingState.COMPLETED, done.state)
        assertEquals("News.ts", Uri.parse(done.uri).lastPathSegment)
        assertArrayEquals(RecordingStreamStub.hlsBytes(), fileOf(done.uri).readBytes())
    }

    @Test
    fun activeRulesExpandToTheirNextOccurrences() = runBlocking {
        val now = System.currentTimeMillis()
        // Times are minutes after midnight: 23*60 to 23*60+30 is 23:00 to 23:30 daily.
        db.recordingRuleDao().upsert(RecordingRuleEntity("r-daily", "s1", "hls", "Channel hls", "Late news", "DAILY", 23 * 60, 23 * 60 + 30, 0, now))
        // The trailing false makes this rule inactive, so the expected list holds only "hls"
        // occurrences.
        db.recordingRuleDao().upsert(RecordingRuleEntity("r-off", "s1", "prog", "Channel prog", "Gone", "DAILY", 60, 90, 0, now, false))
        val request = OneTimeWorkRequestBuilder<RecurrenceMaintenanceWorker>().build()
        WorkManager.getInstance(app).enqueue(request)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(request.id).state)

        // Builds today's 23:00 local time and the next seven days' (eight candidates), keeping
        // those whose 23:30 end is still ahead. Run at 23:10, today's is kept; run at 23:40, it is
        // dropped, leaving seven.
        val expected = (0..7).map { day ->
            GregorianCalendar().apply {
                timeInMillis = now
                set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                add(Calendar.DAY_OF_MONTH, day)
            }.timeInMillis
        }.filter { it + 1_800_000L > now }
        val scheduled = db.recordingDao().activeAndScheduled().sortedBy { it.startMs }
        assertEquals(expected.map { "sched-hls-$it" }, scheduled.map { it.id })
        // Each start is padded one minute early.
        assertEquals(expected.map { it - 60_000L }, scheduled.map { it.startMs })
        // Each end is 23:30 plus three minutes of padding.
        assertEquals(expected.map { it + 1_800_000L + 180_000L }, scheduled.map { it.endMs })
    }

    @Test
    fun reminderWorkerPostsTheNotification() = runBlocking {
        // The reminder worker's notification needs POST_NOTIFICATIONS to be granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val now = System.currentTimeMillis()
        // The reminder's start is five minutes ahead of now.
        db.epgDao().upsertReminder(EpgReminderEntity("rem1", "s1", "hls", "epg.hls", "Channel hls", "Evening news", now + 300_000L, now))
        val request = OneTimeWorkRequestBuilder<ReminderWorker>().setInputData(workDataOf("reminder_id" to "rem1")).build()
        WorkManager.getInstance(app).enqueue(request)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(request.id).state)

        // single() fails if no notification or more than one was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Starting now on Channel hls", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Evening news", posted.extras.getString(Notification.EXTRA_TEXT))
    }
}
