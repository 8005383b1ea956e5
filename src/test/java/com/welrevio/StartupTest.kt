/*
 * Starts UpIpApplication under Robolectric with its real graph against three local servers: a
 * backend, an M3U playlist and an XMLTV guide. It checks the works start-up schedules in
 * WorkManager, that a second start imports a newly saved source, that a moved change token sends a
 * sync request, and that each worker reaches its repository. WorkManager's statics are cleared
 * before the first test and after each test. Helpers look up unique works by name, run a worker
 * once, and poll for results while idling the main looper.
 */
package com.welrevio

import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import androidx.work.impl.WorkManagerImpl
import com.welrevio.core.backendclient.AccessSnapshot
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.ProfileEntity
import com.welrevio.core.database.RecordingRuleEntity
import com.welrevio.core.model.`SourceConfig$M3u`
import com.welrevio.data.repository.EpgRefreshWorker
import com.welrevio.data.repository.ImportWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import stubs.iptv.M3uStub
import stubs.iptv.XmltvStub
import unnamed.BackendAuthStore
import unnamed.BackendConfig
import unnamed.LicenseType
import unnamed.LicenseValidator
import unnamed.ProfileRef
import unnamed.ResultType
import unnamed.SessionRecord
import unnamed.SyncSetting
import unnamed.SyncWorker
import unnamed.WaitingState

/** UpIpApplication started by Robolectric with the real graph, against the stand-ins of stubs/. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    companion object {
        private lateinit var backend: BackendStub
        private lateinit var m3u: M3uStub
        private lateinit var xmltv: XmltvStub

        @JvmStatic @BeforeClass
        fun startStandIns() {
            backend = BackendStub()
            m3u = M3uStub()
            xmltv = XmltvStub()
            System.setProperty(BackendConfig.PROPERTY, backend.baseUrl())
            forgetWorkManager()
        }

        /**
         * WorkManager keeps the first application it was started with in statics that Robolectric keeps
         * between tests: forgotten before this class's first application starts and after each test, so
         * that each start (UpIpApplication.onCreate) queues its works on its own WorkManager.
         */
        fun forgetWorkManager() {
            // Clears the delegate and then, by reflection, the private static sDefaultInstance, so
            // no WorkManager from an earlier application is left for the next start to reuse.
            WorkManagerImpl.setDelegate(null)
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        }

        @JvmStatic @AfterClass
        fun stopStandIns() {
            System.clearProperty(BackendConfig.PROPERTY)
            listOf(backend, m3u, xmltv).forEach { it.close() }
        }
    }

    @After
    fun tearDown() = forgetWorkManager()

    /**
     * Robolectric gives each test its own application. graph and db are getters, so each use reads
     * the current graph and database again.
     */
    private val app = RuntimeEnvironment.getApplication() as UpIpApplication
    private val graph get() = app.entryPointServiceGraph
    private val db get() = graph.database.get()

    /**
     * Waits up to 10 s on the future. singleOrNull yields null both when no work is enqueued under
     * the name and when more than one is.
     */
    private fun work(name: String): WorkInfo? =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get(10, TimeUnit.SECONDS).singleOrNull()

    /**
     * Tries check every 50 ms for up to 20_000 ms, idling the main looper before each try. The
     * first non-null value is returned, so callers pass a lookup that stays null until the awaited
     * state exists.
     */
    private fun <T : Any> await(what: String, check: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(50)
        }
        fail("timed out waiting for $what")
        // fail always throws; this throw only gives the function a value of type T that the
        // compiler accepts.
        throw AssertionError()
    }

    private suspend fun addSource() = graph.sourceRepository.get().saveSource(
        SessionRecord("m", "Stub playlist", ProfileRef.M3U),
        `SourceConfig$M3u`(m3u.url("playlist.m3u"), xmltv.url("guide.xml"), ResultType.APP_DEFAULT, null, ArrayList<String>(), false),
    )

    /** One run of [W] through the app's WorkManager; its finished WorkInfo. */
    private inline fun <reified W : ListenableWorker> runWorker(vararg input: Pair<String, Any?>): WorkInfo {
        val request = OneTimeWorkRequestBuilder<W>().setInputData(workDataOf(*input)).build()
        val workManager = WorkManager.getInstance(app)
        // Waits for WorkManager to accept the request. It then polls getWorkInfoById until the
        // state is finished (succeeded, failed or cancelled), so callers can read the output or
        // state of a completed run.
        workManager.enqueue(request).result.get(10, TimeUnit.SECONDS)
        return await("a run of ${W::class.simpleName}") {
            workManager.getWorkInfoById(request.id).get(10, TimeUnit.SECONDS)?.takeIf { it.state.isFinished }
        }
    }

    @Test
    fun startSchedulesItsWorkImportsNewSourcesAndSyncsWhenTheTokenMoves(): Unit = runBlocking {
        val day = TimeUnit.DAYS.toMillis(1)
        // Each triple holds a unique name, its repeat interval in ms and its required network: 15
        // minutes connected, then one day with no network, then one day connected.
        for ((name, interval, network) in listOf(
            Triple("enrichment_backfill", TimeUnit.MINUTES.toMillis(15), NetworkType.CONNECTED),
            Triple("recurrence_maintenance", day, NetworkType.NOT_REQUIRED),
            Triple("access_revalidation", day, NetworkType.CONNECTED),
        )) {
            val info = work(name) ?: throw AssertionError("$name is not enqueued")
            // periodicityInfo is null for one-time work, so the !! also asserts that each of these
            // works is periodic.
            assertEquals(name, interval, info.periodicityInfo!!.repeatIntervalMillis)
            assertEquals(name, network, info.constraints.requiredNetworkType)
        }
        assertTrue("StartupService queues the guide refresh", work("epg_refresh_all") != null)

        // The next start finds the new source and queues its import; KEEP leaves two of the
        // periodic works as they are, UPDATE renews the third.
        val periodic = listOf("enrichment_backfill", "recurrence_maintenance", "access_revalidation")
        // Generations are read before the second start. If they were [0, 0, 0], the expected list
        // after the start is [0, 0, 1], with only access_revalidation bumped.
        val generations = periodic.map { work(it)!!.generation }
        addSource()
        // Calling onCreate again on the same application replays start-up against the existing
        // database, which now holds source "m".
        app.onCreate()
        await("the import of the new source") { work("import_source_m") }
        assertEquals(listOf(generations[0], generations[1], generations[2] + 1), periodic.map { work(it)!!.generation })

        // Past the licence gate with sync on, a move of the change token asks the backend again.
        (graph.providerT.get() as BackendAuthStore).saveSession("token-start", "refresh-start", "CODE-START", 3600)
        @Suppress("UNCHECKED_CAST")
        (graph.providerS.get() as DataStore<Preferences>).edit { it[SyncSetting.enabledKey] = true }
        val worker = graph.syncWorkerProvider.get() as SyncWorker
        await("the sync that switching sync on starts") { worker.state.value as? WaitingState }
        // Requests before this index are earlier traffic, including any from the sync that
        // switching sync on started; only later requests are searched for the PUT.
        val before = backend.requests().size
        db.profileDao().upsert(ProfileEntity("p9", "Nine"))
        await("a sync after the token moved") { backend.requests().drop(before).firstOrNull { it.startsWith("PUT /sync/profiles") } }
        Unit
    }

    @Test
    fun eachWorkerReachesItsRepository(): Unit = runBlocking {
        addSource()
        // -1 is the fallback when the output key is missing. The worker's total of 4 must match
        // the channelCount stored on the source row.
        assertEquals(4, runWorker<ImportWorker>("sourceId" to "m").outputData.getInt(ImportWorker.KEY_IMPORTED_TOTAL, -1))
        assertEquals(4, db.sourceDao().findById("m")!!.channelCount)

        assertEquals("OK", runWorker<EpgRefreshWorker>().outputData.getString(EpgRefreshWorker.KEY_RESULT))

        db.channelDao().insertAll(listOf(ChannelEntity(0, "m", "film1", "The Long Night (2019)", m3u.url("film1.mp4"),
            null, "Films", null, null, null, null, null, null, null, null, "MOVIE")))
        // One MOVIE channel is inserted, so the backfill reports one enriched item, and the
        // enrichment row for ("m", "film1") must then carry runtime 112.
        assertEquals(1, runWorker<EnrichmentBackfillWorker>().outputData.getInt(EnrichmentBackfillWorker.KEY_ENRICHED, -1))
        assertEquals(112, db.enrichmentDao().get("m", "film1")!!.runtime)

        // A LICENSE snapshot last validated on epoch day 0 is saved next to a session. After the
        // worker runs, the backend must have seen GET /license/status and the stored snapshot must
        // differ from the stale one.
        val validator = graph.providerR2.get() as LicenseValidator
        (graph.providerT.get() as BackendAuthStore).saveSession("token-a", "refresh-a", "CODE-A", 3600)
        val stale = AccessSnapshot(LicenseType.LICENSE, lastValidationEpochDay = 0, maxEpochDaySeen = 0)
        validator.snapshotStore.save(stale)
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker<AccessRevalidationWorker>().state)
        assertTrue(backend.requests().any { it.startsWith("GET /license/status") })
        assertNotEquals(stale, validator.snapshotStore.load())

        // A DAILY rule with times 1200 and 1260 (20 * 60 and 21 * 60). After maintenance, a
        // recording titled "Evening news" must appear among the active and scheduled ones.
        db.recordingRuleDao().upsert(RecordingRuleEntity("r1", "m", "news1.example", "News One", "Evening news", "DAILY", 20 * 60, 21 * 60, 0, 0))
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker<RecurrenceMaintenanceWorker>().state)
        assertTrue(db.recordingDao().activeAndScheduled().any { it.title == "Evening news" })
    }
}
