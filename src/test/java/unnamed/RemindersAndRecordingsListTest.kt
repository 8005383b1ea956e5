/*
 * Drives the reminder scheduler and the recordings view model against the application's own
 * database and service graph under Robolectric, with one source and two channels seeded before
 * each test. Reminder tests insert reminders at offsets from the current time and build a
 * ReminderScheduler from graph products. They then poll with await until its background pass has
 * posted a notification, deleted reminders or published an alert on pendingAlertFlow. Recording
 * tests build a RecordingsViewModel, wait for its three lists to fill, launch RecordingCoroutine
 * blocks on its scope to delete entries, and run one capture into a picked document folder.
 * WorkManager's static instance is cleared around each test so that each application gets its own.
 */
package unnamed

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import android.provider.DocumentsContract
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkManagerImpl
import com.welrevio.UpIpApplication
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.EpgReminderEntity
import com.welrevio.core.database.RecordingEntity
import com.welrevio.core.database.RecordingRuleEntity
import com.welrevio.core.database.RecordingState
import com.welrevio.core.database.SourceEntity
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.iptv.RecordingStreamStub

@RunWith(RobolectricTestRunner::class)
class RemindersAndRecordingsListTest {
    private val app = RuntimeEnvironment.getApplication() as UpIpApplication
    private val graph = app.entryPointServiceGraph
    /**
     * Every DAO the tests use and seed comes from this one database, so the view models and
     * schedulers built here read the rows the tests write.
     */
    private val db = graph.database.get()

    @Before
    fun setUp() = runBlocking {
        // Drops the instance only when it belongs to another application. A null instance also
        // triggers the drop, which then clears fields that are already empty.
        if (WorkManagerImpl.getInstance()?.applicationContext !== app) dropWorkManager()
        // Every channel, reminder, recording and rule in these tests refers to this source by the
        // id s1.
        db.sourceDao().upsert(SourceEntity("s1", "Stand-in", "M3U", 0L, System.currentTimeMillis(), 3))
        db.channelDao().insertAll(listOf(channel("news"), channel("sport")))
    }

    @After
    fun tearDown() = dropWorkManager()

    /** WorkManager's instance lives in statics that outlive the application: dropped, the next app starts its own. */
    private fun dropWorkManager() {
        // Both statics are cleared: the delegate, then the private default instance through
        // reflection. Otherwise getInstance could still answer with the old application's
        // WorkManager.
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Only the id and URL vary. The name is built from the id, and every optional stream attribute
     * is null; channel("news") is named "Channel news".
     */
    private fun channel(id: String, url: String = "http://127.0.0.1:1/$id.ts") = ChannelEntity(
        sourceId = "s1", channelId = id, name = "Channel $id", streamUrl = url, logoUrl = null,
        groupTitle = null, epgId = null, tvgShift = null, catchupType = null, catchupSource = null, catchupDays = null,
        userAgent = null, referrer = null, kodiProps = null,
    )

    /**
     * Polls up to 500 times and returns the first non-null value, since null means not yet. After
     * about 10 s of real time it fails with an AssertionError naming what it waited for.
     */
    private fun <T : Any> await(what: String, value: () -> T?): T {
        repeat(500) {
            value()?.let { return it }
            // Idling the main looper runs posted and delayed main-thread work, while the real
            // sleep gives work on other threads time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        throw AssertionError("waited in vain for $what")
    }

    /** The reminder view model as the graph's products make it: the database's DAOs, the play queue and the settings store. */
    private fun reminderScheduler(queue: PlaybackQueue) = ReminderScheduler(
        graph.providerY.get() as SettingsRepository,
        db.channelDao(),
        queue,
        db.epgDao(),
        ReminderNotifier(app),
        ChannelKeyDefsB(graph.settingsDataStore.get()),
    )

    @Test
    fun dueReminderPostsItsNotificationAndItsAlertTunesTheChannel() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val now = System.currentTimeMillis()
        runBlocking {
            // Starts one minute from now, so this pass treats it as due.
            db.epgDao().upsertReminder(EpgReminderEntity("due", "s1", "sport", "epg.sport", "Channel sport", "Cup final", now + 60_000L, now))
            // Ended over 20 minutes ago: dropped unseen. An hour ahead: kept for a later pass.
            db.epgDao().upsertReminder(EpgReminderEntity("stale", "s1", "news", "epg.news", "Channel news", "Morning news", now - 1_800_000L, now))
            db.epgDao().upsertReminder(EpgReminderEntity("later", "s1", "news", "epg.news", "Channel news", "Late news", now + 3_600_000L, now))
        }
        // The graph's own queue, so tuneToChannel's effect can be read back from it.
        val queue = graph.providerA0.get() as PlaybackQueue
        val scheduler = reminderScheduler(queue)

        val alert = await("the due reminder's alert") { scheduler.pendingAlertFlow.value }
        assertEquals("sport", alert.channelId)
        assertEquals("Cup final", alert.programTitle)
        // The alert can show up before the pass has finished deleting. The test waits until one of
        // the three rows is left: due and stale go, later stays.
        await("the pass to end") { runBlocking { db.epgDao().allReminders() }.takeIf { it.size == 1 } }
        assertEquals("later", runBlocking { db.epgDao().allReminders() }.single().id)

        // single() also proves that the stale and later reminders posted nothing.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Starting now on Channel sport", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Cup final", posted.extras.getString(Notification.EXTRA_TEXT))

        // Tuning is expected to make the sport channel the queue's only item in DIRECT mode and to
        // clear the pending alert.
        runBlocking { scheduler.tuneToChannel(alert) }
        val item = queue.items.single()
        assertEquals("s1", item.sourceId)
        assertEquals("sport", item.channel.id)
        assertEquals(PlaybackMode.DIRECT, queue.mode)
        assertNull(scheduler.pendingAlertFlow.value)
    }

    @Test
    fun alertOfAVanishedChannelIsDismissedWithoutPlaying() = runBlocking {
        // A queue of its own: there is no channel "gone" under s1, so tuning must leave it empty
        // and still clear the alert.
        val queue = PlaybackQueue()
        val scheduler = reminderScheduler(queue)
        scheduler.tuneToChannel(PlaybackAlert("s1", "gone", "Channel gone", "Film", System.currentTimeMillis()))
        assertTrue(queue.items.isEmpty())
        assertNull(scheduler.pendingAlertFlow.value)
    }

    @Test
    fun switchingRemindersOnRunsThePassAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val now = System.currentTimeMillis()
        runBlocking { db.epgDao().upsertReminder(EpgReminderEntity("stale", "s1", "news", "epg.news", "Channel news", "Old news", now - 3_600_000L, now)) }
        val scheduler = reminderScheduler(PlaybackQueue())
        // The pass at creation is over once it has dropped the stale reminder.
        await("the first pass") { runBlocking { db.epgDao().allReminders() }.takeIf { it.isEmpty() } }
        // Inserted after the first pass has ended, so only a later pass can see it.
        runBlocking { db.epgDao().upsertReminder(EpgReminderEntity("due", "s1", "news", "epg.news", "Channel news", "Breaking news", now + 60_000L, now)) }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Lets at least 300 ms of real time go by, with the looper idled, before checking that
        // nothing was posted.
        await("a quiet while") { Unit.takeIf { System.currentTimeMillis() > now + 300 } }
        assertTrue(notifications.allNotifications.isEmpty())

        // Switching reminders on is what makes the scheduler run its pass again; that pass posts
        // the due reminder and publishes it as the alert.
        runBlocking { graph.settingsDataStore.get().edit { it[ChannelKeyDefsB.enabledKey] = true } }
        val posted = await("the reminder's notification") { notifications.allNotifications.singleOrNull() }
        assertEquals("Breaking news", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("Breaking news", scheduler.pendingAlertFlow.value?.programTitle)
    }

    /**
     * Built fresh on each call, with a play queue of its own and folder settings over the shared
     * settings store.
     */
    private fun recordingsViewModel() = RecordingsViewModel(
        db.recordingDao(),
        db.recordingRuleDao(),
        graph.recordingManager.get(),
        graph.providerV2.get() as OutputStorage,
        RecordingFolderSettings(graph.settingsDataStore.get()),
        db.channelDao(),
        PlaybackQueue(),
    )

    /**
     * A 30-minute recording titled "News <id>" on the news channel. With startMs = now - 7,200,000
     * it runs from two hours ago to 90 minutes ago; its size 1234 matches the file written below.
     */
    private fun entity(id: String, state: RecordingState, uri: String?, startMs: Long) =
        RecordingEntity(id, "s1", "news", "Channel news", "News $id", startMs, startMs + 1_800_000L, state, uri, 1234L, 60_000L, startMs)

    @Test
    fun recordingsAreListedAndDeletedWithTheirFiles() {
        val now = System.currentTimeMillis()
        // A 1234-byte file in the app's external Recordings folder. The completed row points to it
        // by file URI.
        val file = File(app.getExternalFilesDir("Recordings"), "News done.ts").apply { writeBytes(ByteArray(1234)) }
        runBlocking {
            db.recordingDao().upsert(entity("done", RecordingState.COMPLETED, Uri.fromFile(file).toString(), now - 7_200_000L))
            db.recordingDao().upsert(entity("sched-news-1", RecordingState.SCHEDULED, null, now + 3_600_000L))
            db.recordingRuleDao().upsert(RecordingRuleEntity("rule1", "s1", "news", "Channel news", "News", "DAILY", 600, 630, 0, now))
        }
        val vm = recordingsViewModel()
        // Each list fills on its own, so all three are awaited together before their contents are
        // compared.
        await("the lists") { vm.takeIf { it.captures.value.isNotEmpty() && it.upcoming.value.isNotEmpty() && it.rules.value.isNotEmpty() } }
        assertEquals(listOf("done"), vm.captures.value.map { it.id })
        assertEquals(listOf("sched-news-1"), vm.upcoming.value.map { it.id })
        assertEquals(listOf("rule1"), vm.rules.value.map { it.id })

        // As the list rows start them (TaskDispatcher2 cases 5 and 6): kind 1 deletes a recording, kind 0 a rule.
        vm.viewModelScope.launch(block = RecordingCoroutine(vm, "done", null, 1))
        await("the capture gone") { vm.takeIf { it.captures.value.isEmpty() } }
        // Deleting a completed recording removes its file as well as its row.
        assertFalse(file.exists())
        assertNull(runBlocking { db.recordingDao().get("done") })

        vm.viewModelScope.launch(block = RecordingCoroutine(vm, "sched-news-1", null, 1))
        vm.viewModelScope.launch(block = RecordingCoroutine(vm, "rule1", null, 0))
        await("the schedule and rule gone") { vm.takeIf { it.upcoming.value.isEmpty() && it.rules.value.isEmpty() } }
        assertNull(runBlocking { db.recordingDao().get("sched-news-1") })
        // The rule's row is kept but made inactive. That is why the rules list empties while get
        // still returns the rule.
        assertNotNull(runBlocking { db.recordingRuleDao().get("rule1") }?.takeIf { !it.active })
    }

    @Test
    fun aRecordingGoesToTheFolderPickedInTheRecordingsScreen() {
        // Serves the HLS stream for the capture; it is closed in finally even when an assertion
        // fails.
        val stub = RecordingStreamStub()
        try {
            runBlocking { db.channelDao().insertAll(listOf(channel("hls", stub.url("/hls/live.m3u8")))) }
            val picked = PickedFolderProvider.install()
            val tree = DocumentsContract.buildTreeDocumentUri(PickedFolderProvider.AUTHORITY, PickedFolderProvider.ROOT)
            // The document the capture is expected to create: the program title plus .ts under the
            // tree's root.
            val document = DocumentsContract.buildDocumentUriUsingTree(tree, "root/Evening show.ts")
            val file = File(picked.dir, "Evening show.ts")
            // Robolectric on JDK 17 cannot close a ParcelFileDescriptor: the document's stream is opened here.
            shadowOf(app.contentResolver).registerOutputStreamSupplier(document) { FileOutputStream(file, true) }
            // As the folder picker's result reaches the view model (MultiActionFunction case 5).
            runBlocking { recordingsViewModel().setRecordingsFolder(tree.toString()) }

            val now = System.currentTimeMillis()
            runBlocking {
                // Runs from now to 30 minutes on, on the hls channel whose URL points at the stub.
                db.recordingDao().upsert(RecordingEntity("sched-hls-1", "s1", "hls", "Channel hls", "Evening show", now, now + 1_800_000L, RecordingState.SCHEDULED, createdAt = now))
            }
            // What RecordingWorker and the record-now service both run.
            assertEquals(CaptureResult.COMPLETED, runBlocking { ImageTarget(app).processRecording("sched-hls-1", ProcessingCallback(19)) })
            // The row's uri becomes the document URI inside the picked tree, not a file URI.
            assertEquals(document.toString(), runBlocking { db.recordingDao().get("sched-hls-1") }!!.uri)
            // The output stream appends, so the file must hold exactly the stub's HLS bytes, with
            // nothing left over from before.
            assertArrayEquals(RecordingStreamStub.hlsBytes(), file.readBytes())
        } finally {
            stub.close()
        }
    }
}
