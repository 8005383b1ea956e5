/*
 * Runs the v21 view model against the application's real service graph and database under
 * Robolectric. setUp seeds profiles p1 and p2, makes p1 current through the preferences DataStore,
 * saves the Xtream source "x" and blocks until ImportWorker has finished importing it. The test
 * adds favourites through FavoriteRepository, then drives the view model's move and remove
 * actions; each returns a Job that is awaited by idling the main looper. The resulting lists are
 * read by collecting the view model's flows on a Main-dispatcher scope, which tearDown cancels
 * before clearing the WorkManager singleton.
 */
package unnamed

import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.welrevio.UpIpApplication
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.ProfileEntity
import com.welrevio.core.database.UpIpDatabase
import com.welrevio.core.model.`SourceConfig$Xtream`
import com.welrevio.data.repository.ImportWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.iptv.XtreamStub

/**
 * The favourites screen's view model (v21) on UpIpApplication's graph, with an Xtream source (live,
 * films, series) imported from the stand-in by the app's own import worker.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesViewModelTest {
    companion object {
        /**
         * Created once for the whole class and closed after its last test, so every test imports
         * from the same panel.
         */
        private lateinit var panel: XtreamStub

        @JvmStatic @BeforeClass
        fun startStandIn() {
            panel = XtreamStub()
        }

        @JvmStatic @AfterClass
        fun stopStandIn() = panel.close()
    }

    private val app = RuntimeEnvironment.getApplication() as UpIpApplication
    private val graph = app.entryPointServiceGraph as ServiceGraph
    private val db: UpIpDatabase = graph.database.get()
    /**
     * This is the same repository instance that viewModel() hands to v21, so favourites written
     * here reach the view model's flows.
     */
    private val favorites = graph.providerL0.get() as FavoriteRepository
    /**
     * Dispatchers.Main runs on Robolectric's main looper, so coroutines launched here only advance
     * while await idles that looper.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() = runBlocking<Unit> {
        // Robolectric gives each test a new application object, so a WorkManager instance bound to
        // an earlier test's application is dropped before WorkManager.getInstance(app) below.
        if (WorkManagerImpl.getInstance()?.applicationContext !== app) dropWorkManager()
        db.profileDao().upsert(ProfileEntity("p1", "One"))
        db.profileDao().upsert(ProfileEntity("p2", "Two"))
        // p1 is made current before the view model exists; the test still waits for the view model
        // to report it before adding favourites.
        selectProfile("p1")
        graph.sourceRepository.get().saveSource(
            SessionRecord("x", "Stub panel", ProfileRef.XTREAM),
            `SourceConfig$Xtream`(panel.baseUrl(), "alice", "s3cret", null, ResultType.APP_DEFAULT, null, ArrayList<String>(), false),
        )
        val request = OneTimeWorkRequestBuilder<ImportWorker>().setInputData(workDataOf("sourceId" to "x")).build()
        val workManager = WorkManager.getInstance(app)
        // The enqueue result only confirms that the request was stored; the import itself is
        // awaited on the next line.
        workManager.enqueue(request).result.get(10, TimeUnit.SECONDS)
        // takeIf yields null until the work reaches a finished state (succeeded, failed or
        // cancelled), which keeps await polling.
        val info = await("the import") { workManager.getWorkInfoById(request.id).get(10, TimeUnit.SECONDS)?.takeIf { it.state.isFinished } }
        // 3 live channels + 2 films + 1 series = 6, the counts the test later finds per section;
        // the default of -1 makes missing output fail the check.
        assertEquals(3 + 2 + 1, info.outputData.getInt(ImportWorker.KEY_IMPORTED_TOTAL, -1))
    }

    @After
    fun tearDown() {
        scope.cancel()
        dropWorkManager()
    }

    /**
     * The second step clears the private static sDefaultInstance by reflection, so the next
     * getInstance call initialises WorkManager again for the current application.
     */
    private fun dropWorkManager() {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    private suspend fun selectProfile(id: String) {
        // The unchecked cast is needed because the provider's value has to be treated as
        // DataStore<Preferences> to call edit.
        @Suppress("UNCHECKED_CAST")
        (graph.providerF.get() as DataStore<Preferences>).edit { it[ProfileRepository2.CURRENT_PROFILE_KEY] = id }
    }

    /**
     * Polls for up to 20 seconds. Each round idles the main looper so posted work runs, returns
     * the first non-null result of check, then sleeps 20 ms so background threads can progress.
     * fail throws on timeout; the throw after it only gives the function a value of type Nothing.
     */
    private fun <T : Any> await(what: String, check: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
        throw AssertionError()
    }

    /** Collects [flow] on the main thread (as the screen does) until its names are [expected]. */
    private fun awaitNames(flow: Flow<List<ChannelEntity>>, expected: List<String>) {
        // Holds null until the first emission, so a timeout message shows null when the flow never
        // emitted.
        val last = MutableStateFlow<List<String>?>(null)
        val job = scope.launch { flow.collect { list -> last.value = list.map { it.name } } }
        try {
            // The whole list is compared, so order matters; an empty expected list still needs an
            // emission because null never matches.
            await("$expected, last seen ${last.value}") { last.value?.takeIf { it == expected } }
        } finally {
            // Cancelled in finally, so a collector from a timed-out wait does not keep running
            // into the next call.
            job.cancel()
        }
    }

    /** Idles the main looper (where the view model's scope runs) until [job] is done. */
    private fun done(job: Job) {
        // The Job itself serves as the non-null result once it has completed.
        await("the view model's action") { job.takeIf { it.isCompleted } }
    }

    /**
     * first throws if source "x" has no visible channel with that name.
     */
    private fun channel(name: String): ChannelEntity = runBlocking { db.channelDao().snapshotVisibleByName("x").first { it.name == name } }

    private fun tombstones() = runBlocking { db.syncDao().tombstonesForKind("favorites").map { it.entityKey } }

    private fun viewModel() = v21(favorites, graph.providerD0.get() as ProfileRepository2, graph.providerA0.get() as PlaybackQueue)

    @Test
    fun favouritesKeepTheirOrderPerContentTypeThroughAddMoveAndRemove() {
        val vm = viewModel()
        // Waits until the view model has read p1 from the DataStore, so the favourites added next
        // are in the profile that its flows show.
        await("the active profile") { vm.activeProfileId.value.takeIf { it == "p1" } }
        // Added as the lists add them: each goes to the end of its content type's section.
        runBlocking {
            // Content types are interleaved; each section below keeps the add order of its own
            // type.
            for (name in listOf("Sport Max", "The Long Road", "News One", "Office Hours", "Night Club", "Quiet Harbour")) {
                favorites.setFavorite("p1", channel(name))
            }
        }
        awaitNames(vm.live, listOf("Sport Max", "News One", "Night Club"))
        awaitNames(vm.movies, listOf("The Long Road", "Quiet Harbour"))
        awaitNames(vm.series, listOf("Office Hours"))

        // The second argument is the item's current index in its section. Sport Max is at 0 in
        // [Sport Max, News One, Night Club], so moving it down swaps it with News One.
        done(vm.moveDown(channel("Sport Max"), 0))
        awaitNames(vm.live, listOf("News One", "Sport Max", "Night Club"))
        // Night Club at index 2 moves up past Sport Max: [News One, Night Club, Sport Max].
        done(vm.moveUp(channel("Night Club"), 2))
        awaitNames(vm.live, listOf("News One", "Night Club", "Sport Max"))
        // At the ends a move changes nothing.
        done(vm.moveUp(channel("News One"), 0))
        // Index 2 is the last of three live items, so moving down has nowhere to go.
        done(vm.moveDown(channel("Sport Max"), 2))
        awaitNames(vm.live, listOf("News One", "Night Club", "Sport Max"))
        // Films are ordered apart from live channels.
        done(vm.moveUp(channel("Quiet Harbour"), 1))
        awaitNames(vm.movies, listOf("Quiet Harbour", "The Long Road"))
        // The live order from before is unchanged, which shows that sections are ordered
        // separately.
        awaitNames(vm.live, listOf("News One", "Night Club", "Sport Max"))

        // Removing leaves the others in order, and a later move works on the remaining list.
        done(vm.remove(channel("Night Club")))
        awaitNames(vm.live, listOf("News One", "Sport Max"))
        // The removal is kept for sync under the profile and the stream URL.
        assertEquals(listOf("p1\u241F" + channel("Night Club").streamUrl), tombstones())
        // After the removal Sport Max is at index 1 of [News One, Sport Max].
        done(vm.moveUp(channel("Sport Max"), 1))
        awaitNames(vm.live, listOf("Sport Max", "News One"))
        // A favourite added after a removal goes last.
        runBlocking { favorites.setFavorite("p1", channel("Night Club")) }
        awaitNames(vm.live, listOf("Sport Max", "News One", "Night Club"))
        // Adding the favourite again clears its tombstone.
        assertEquals(emptyList<String>(), tombstones())

        // Another profile has its own favourites.
        runBlocking { selectProfile("p2") }
        // p2 has no favourites, so the flows follow the profile switch and emit empty lists.
        awaitNames(vm.live, emptyList())
        awaitNames(vm.series, emptyList())
    }
}
