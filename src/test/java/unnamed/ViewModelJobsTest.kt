package unnamed

import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.welrevio.UpIpApplication
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.EpgReminderEntity
import com.welrevio.core.database.HiddenGroupEntity
import com.welrevio.core.database.PlaybackProgressEntity
import com.welrevio.core.database.ProfileEntity
import com.welrevio.core.database.SeriesEpisodeEntity
import com.welrevio.core.database.UpIpDatabase
import com.welrevio.core.model.`SourceConfig$M3u`
import com.welrevio.data.repository.EpgRefreshWorker
import com.welrevio.data.repository.ImportWorker
import java.util.concurrent.TimeUnit
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.iptv.M3uStub
import stubs.iptv.XmltvStub

/**
 * The view models of the home, the live lists and the guide on UpIpApplication's graph, with an M3U
 * source and its XMLTV guide imported from the stand-ins by the app's own workers.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelJobsTest {
    /**
     * Started once before the first test and closed after the last, so every test imports from the
     * same servers.
     */
    companion object {
        private lateinit var m3u: M3uStub
        private lateinit var xmltv: XmltvStub

        @JvmStatic @BeforeClass
        fun startStandIns() {
            m3u = M3uStub()
            xmltv = XmltvStub()
        }

        @JvmStatic @AfterClass
        fun stopStandIns() {
            m3u.close()
            xmltv.close()
        }
    }

    /**
     * JUnit builds a new instance per test, so these fields read the application and graph that
     * Robolectric set up for that test.
     */
    private val app = RuntimeEnvironment.getApplication() as UpIpApplication
    private val graph = app.entryPointServiceGraph as ServiceGraph
    private val db: UpIpDatabase = graph.database.get()
    private val profiles = graph.providerD0.get() as ProfileRepository2
    /**
     * Under Robolectric, Dispatchers.Main runs on the main looper, which advances only when await
     * idles it; collectors launched here do nothing in between.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Remembers the last playback view model handed out, so tearDown can stop it.
     */
    private var player: PlaybackViewModel? = null

    @Before
    fun setUp() = runBlocking<Unit> {
        // A WorkManager left bound to an earlier test's application is dropped, so
        // WorkManager.getInstance(app) builds one for this application.
        if (WorkManagerImpl.getInstance()?.applicationContext !== app) dropWorkManager()
        // The profile exists before the import, so the import locks the adult group for it.
        db.profileDao().upsert(ProfileEntity("p1", "One"))
        @Suppress("UNCHECKED_CAST")
        (graph.providerF.get() as DataStore<Preferences>).edit { it[ProfileRepository2.CURRENT_PROFILE_KEY] = "p1" }
        graph.sourceRepository.get().saveSource(
            SessionRecord("m", "Stub playlist", ProfileRef.M3U),
            `SourceConfig$M3u`(m3u.url("playlist.m3u"), xmltv.url("guide.xml"), ResultType.APP_DEFAULT, null, ArrayList<String>(), false),
        )
        // The -1 default makes a run with no count in its output fail visibly instead of reading
        // as zero channels; the expected 4 covers the Adult Zone, News One, Weather Now and Sport
        // Max channels the tests use.
        assertEquals(4, runWorker<ImportWorker>("sourceId" to "m").outputData.getInt(ImportWorker.KEY_IMPORTED_TOTAL, -1))
        // runWorker returns only once the import's run has finished, so the guide refresh always
        // starts after the channels are stored.
        assertEquals("OK", runWorker<EpgRefreshWorker>("epg_source_id" to "m").outputData.getString(EpgRefreshWorker.KEY_RESULT))
    }

    @After
    fun tearDown() {
        // The scope is cancelled first so no collector keeps running while the player and
        // WorkManager are torn down.
        scope.cancel()
        player?.stop()
        dropWorkManager()
    }

    private fun dropWorkManager() {
        WorkManagerImpl.setDelegate(null)
        // Clears WorkManager's static default instance so the next getInstance initializes a fresh
        // one.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Polls for up to 20 s; each round runs every task queued on the main looper, then asks check,
     * and returns its first non-null answer.
     */
    private fun <T : Any> await(what: String, check: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
        // fail is typed to return normally, so this throw lets the function end without a value.
        throw AssertionError()
    }

    /** Collects [flow] on the main thread (as a screen does) until a value meets [condition]. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> awaitValue(flow: Flow<T>, what: String, condition: (T) -> Boolean): T {
        // Starts at the Unset marker, not null, so a flow that emits null can be told apart from
        // one that has not emitted yet; as a state flow it keeps only the latest value, so skipped
        // intermediate values are never checked.
        val last = MutableStateFlow<Any?>(Unset)
        val job = scope.launch { flow.collect { last.value = it } }
        try {
            // The value is boxed because await reads null as "not yet", so a matching null would
            // otherwise never end the wait.
            return (await(what) { last.value.takeIf { it !== Unset && condition(it as T) }?.let { Box(it) } }).value as T
        } finally {
            // Cancelled on success and on timeout alike, so collectors do not pile up across
            // calls.
            job.cancel()
        }
    }

    private object Unset
    private class Box(val value: Any?)

    private inline fun <reified W : ListenableWorker> runWorker(vararg input: Pair<String, Any?>): WorkInfo {
        val request = OneTimeWorkRequestBuilder<W>().setInputData(workDataOf(*input)).build()
        val workManager = WorkManager.getInstance(app)
        /**
         * Waiting for the enqueue result stores the request before its info is polled; a failed or
         * cancelled run also counts as finished, so callers check the output data.
         */
        workManager.enqueue(request).result.get(10, TimeUnit.SECONDS)
        return await("a run of ${W::class.simpleName}") {
            workManager.getWorkInfoById(request.id).get(10, TimeUnit.SECONDS)?.takeIf { it.state.isFinished }
        }
    }

    private fun playbackViewModel() = (graph.providerG0.get() as PlaybackViewModel).also { player = it }

    /**
     * Throws if no visible channel of source "m" has that name.
     */
    private fun channel(name: String): ChannelEntity = runBlocking { db.channelDao().snapshotVisibleByName("m").first { it.name == name } }

    /**
     * The same profiles repository fills two constructor slots; a default ParentalControl leaves
     * the gate locked.
     */
    private fun libraryViewModel(parental: ParentalControl = ParentalControl()) = ChannelListViewModel(
        db.channelDao(), db.progressDao(), graph.sourceRepository.get(), EpgRepository(), profiles, ChannelPreferences(),
        FavoriteRepository(db.favoriteDao(), db.syncDao()), profiles, parental, graph.recordingManager.get(), playbackViewModel(),
    )

    /**
     * Compares names only and returns the names of the first emitted list that meets the
     * condition.
     */
    private fun names(vm: ChannelListViewModel, what: String, condition: (List<String>) -> Boolean): List<String> =
        awaitValue(vm.visibleChannels, what) { list -> condition(list.map { it.name }) }.map { it.name }

    @Test
    fun libraryListsGroupsAndChannelsWithoutHiddenOrLockedGroups() {
        val vm = libraryViewModel()
        assertEquals(listOf("Adults only", "News", "Sports"), awaitValue(vm.groups, "the live groups") { it.isNotEmpty() })
        assertEquals(setOf("Adults only"), awaitValue(vm.lockedGroups, "the profile's locked groups") { it.isNotEmpty() })
        // Sorted by group, then name; the adult group is locked for the profile.
        assertEquals(listOf("News One", "Weather Now", "Sport Max"), names(vm, "the live channels") { it.size == 3 })

        // The hidden group is written straight to the database; the view model sees it through its
        // flows.
        runBlocking { db.sourceDao().hideGroup(HiddenGroupEntity("m", "Sports")) }
        vm.nameFilterState.value = "News"
        assertEquals(listOf("News One", "Weather Now"), names(vm, "the News group") { it.size == 2 })
        vm.nameFilterState.value = null
        // The hidden group still applies once the name filter is cleared; this only waits for
        // Sport Max to be gone.
        vm.sortByGroupState.value = false
        assertEquals(listOf("News One", "Weather Now"), names(vm, "the channels outside the hidden group") { "Sport Max" !in it })
    }

    @Test
    fun homeShowsLiveNowWithProgressContinueWatchingAndLastSync() {
        val now = System.currentTimeMillis()
        val news = channel("News One")
        val weather = channel("Weather Now")
        runBlocking {
            // Weather Now has ten times the watch time, while News One was watched more recently;
            // the test expects News One as hero and Weather Now in the top row.
            db.watchStatDao().addWatch("p1", "m", weather.channelId, 600_000, now - 60_000)
            db.watchStatDao().addWatch("p1", "m", news.channelId, 60_000, now - 1_000)
            // 30 000 of 120 000 ms played gives the 0.25 progress fraction checked below.
            db.progressDao().upsert(PlaybackProgressEntity("p1", "m", weather.channelId, 30_000, 120_000, now))
        }
        val vm = ChannelHomeRepository(scope, profiles, db.watchStatDao(), db.progressDao(), db.channelDao(), db.epgDao(),
            db.sourceDao(), ChannelFilter(), Logger.getLogger("home"), graph.providerN0.get() as ContentRepository,
            playbackViewModel(), graph.providerF0.get() as PreferenceKeys2, SourceSync.of(app), graph.epgSyncRepository.get())

        val home = awaitValue(vm.listingsState, "the home rows") { it.hero != null && it.resume.isNotEmpty() }
        val hero = home.hero!!
        assertEquals("News One", hero.name)
        // The guide of News One runs all day: the morning news till noon UTC, then the evening news.
        val noon = now - now % 86_400_000L + 43_200_000L
        assertEquals(if (now < noon) "Morning News" else "Evening News", hero.current!!.title)
        // At 09:00 UTC the morning programme (00:00 to 12:00) is 9 h / 12 h = 0.75 through; at
        // 18:00 the evening one, starting at noon, is 6 h / 12 h = 0.5.
        val expected = ((now - (if (now < noon) noon - 43_200_000L else noon)).toFloat() / 43_200_000L)
        assertEquals(expected, hero.current!!.progress, 0.01f)
        // The hero is not repeated among the most watched.
        assertEquals(listOf("Weather Now"), home.top.map { it.name })
        assertEquals("Weather all day", home.top.single().current!!.title)
        val resume = home.resume.single()
        assertEquals(weather.channelId, resume.channelId)
        assertEquals(0.25f, resume.progressFraction, 0.001f)
        assertFalse(resume.isSeries)
        // The source row's lastSyncAt is the value the import wrote.
        assertEquals(db.runBlockingLastSync(), home.lastSyncAt)
        assertTrue(home.hasAnySource)
    }

    /**
     * Throws a NullPointerException if source "m" is missing.
     */
    private fun UpIpDatabase.runBlockingLastSync(): Long? = runBlocking { sourceDao().findById("m")!!.lastSyncAt }

    @Test
    fun guideShowsTheProgrammesOfItsWindowShiftedByTheChannelOffset() {
        val vm = ChannelGuideViewModel(db.channelDao(), db.epgDao(), db.sourceDao(), GuideRepository(),
            graph.startupServiceProvider.get() as StartupService, ProfileRepository(profiles),
            GuideDisplaySettings(null), graph.recordingManager.get(), GuideNavigator(),
            GuideModeSettings(SettingValue(MutableStateFlow(false))))
        val now = System.currentTimeMillis()
        val midnight = now - now % 86_400_000L
        // A window starting at UTC noon covers the match, which is stored from 12:00 to 14:00 UTC.
        vm.windowStartState.value = midnight + 12 * 3_600_000L

        @Suppress("UNCHECKED_CAST")
        val programmes = awaitValue(vm.programsByChannel, "the guide's programmes") {
            (it as Map<String, List<Programme>>).containsKey("sport.example")
        } as Map<String, List<Programme>>
        assertEquals("m", vm.selectedSourceState.value)
        // The adult channel's group is locked for the profile, so it has no row.
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("News One", "Weather Now", "Sport Max"), (vm.channels.value as List<GuideChannel>).map { it.name })
        assertEquals(listOf("Morning News", "Evening News"), programmes.getValue("news1.example").map { it.title })
        // Sport Max has tvg-shift 1: its match, stored 12:00 to 14:00 UTC, shows an hour later.
        val match = programmes.getValue("sport.example").single()
        // The one-hour shift adds 3 600 000 ms to both ends: 12:00 becomes 13:00 and 14:00 becomes
        // 15:00.
        assertEquals(midnight + 13 * 3_600_000L, match.start)
        assertEquals(midnight + 15 * 3_600_000L, match.stop)
        assertEquals("Sports", match.category)
        assertNull(programmes["unknown.example"])

        // A reminder set on the match shows among the guide's reminders.
        runBlocking { db.epgDao().upsertReminder(EpgReminderEntity("r1", "m", channel("Sport Max").channelId, "sport.example", "Sport Max", match.title, match.start, now)) }
        assertEquals(setOf("r1"), awaitValue(vm.reminderIds, "the guide's reminders") { (it as Set<*>).isNotEmpty() })
    }

    @Test
    fun anUnlockedParentalGateListsLockedGroupsAndTheSourceFilterNarrowsTheList() {
        val parental = ParentalControl()
        val vm = libraryViewModel(parental)
        assertEquals(listOf("News One", "Weather Now", "Sport Max"), names(vm, "the live channels") { it.size == 3 })
        parental.unlocked.value = true
        // Adult Zone comes first because the list is sorted by group and "Adults only" sorts
        // before "News".
        assertEquals(listOf("Adult Zone", "News One", "Weather Now", "Sport Max"), names(vm, "the channels with the gate unlocked") { it.size == 4 })
        // The lock set follows the active profile, not the gate.
        assertEquals(setOf("Adults only"), awaitValue(vm.lockedGroups, "the profile's locked groups") { it.isNotEmpty() })
        // Here the selection holds a source id; "other" names no source, so the list is empty.
        vm.selectedGroupState.value = "other"
        assertEquals(emptyList<String>(), names(vm, "the channels of another source") { it.isEmpty() })
        vm.selectedGroupState.value = "m"
        assertEquals(4, names(vm, "the channels of the source") { it.size == 4 }.size)
    }

    @Test
    fun homeResumesASeriesAtTheEpisodeAfterTheLastWatchedAndLeavesOutAFinishedOne() {
        val now = System.currentTimeMillis()
        // Each series is a channel row of type SERIES in the "Shows" group.
        fun series(id: String) = ChannelEntity(0, "m", id, "Show $id", m3u.url("$id.mp4"), null, "Shows", null, null, null, null, null, null, null, null, "SERIES")
        fun episode(series: String, id: String, season: Int, number: Int) = SeriesEpisodeEntity("m", id, series, season, number, null, "mp4", 1_200)
        fun progress(id: String, position: Long, at: Long) = PlaybackProgressEntity("p1", "m", "episode-$id", position, 1_200_000, at)
        runBlocking {
            db.channelDao().insertAll(listOf(series("s1"), series("s2")))
            db.vodCacheDao().upsertEpisodes(listOf(
                episode("s1", "a3", 2, 1), episode("s1", "a1", 1, 1), episode("s1", "a2", 1, 2),
                episode("s2", "b1", 1, 1),
            ))
            // Episode a1 is played to its full 1 200 000 ms length; b1 stops 10 s short, which the
            // test expects to count as watched too.
            db.progressDao().upsert(progress("a1", 1_200_000, now - 5_000))
            db.progressDao().upsert(progress("b1", 1_190_000, now))
        }
        val vm = ChannelHomeRepository(scope, profiles, db.watchStatDao(), db.progressDao(), db.channelDao(), db.epgDao(),
            db.sourceDao(), ChannelFilter(), Logger.getLogger("home"), graph.providerN0.get() as ContentRepository,
            playbackViewModel(), graph.providerF0.get() as PreferenceKeys2, SourceSync.of(app), graph.epgSyncRepository.get())

        val resume = awaitValue(vm.listingsState, "the series to resume") { it.resume.isNotEmpty() }.resume
        // Show s2 has every episode watched, so nothing is left to go on with.
        val show = resume.single()
        assertTrue(show.isSeries)
        assertEquals("s1", show.channelId)
        assertEquals("a2", show.nextEpisodeId)
        assertEquals(1, show.nextSeasonNumber)
        assertEquals(2, show.nextEpisodeNumber)
        // One of the three episodes of s1 is watched: 1/3.
        assertEquals(1f / 3, show.progressFraction, 0.001f)
        // The series takes the time of its last progress record, a1's.
        assertEquals(now - 5_000, show.updatedAt)

        // The same series id in another source is another series, resumed on its own.
        runBlocking {
            graph.sourceRepository.get().saveSource(SessionRecord("n", "Second playlist", ProfileRef.M3U),
                `SourceConfig$M3u`(m3u.url("playlist.m3u"), null, ResultType.APP_DEFAULT, null, ArrayList<String>(), false))
            // The copy differs only in source id, so series s1 now exists under both "m" and "n".
            db.channelDao().insertAll(listOf(series("s1").copy(sourceId = "n")))
            db.vodCacheDao().upsertEpisodes(listOf(episode("s1", "n1", 1, 1).copy(sourceId = "n"), episode("s1", "n2", 1, 2).copy(sourceId = "n")))
            db.progressDao().upsert(progress("n1", 1_200_000, now).copy(sourceId = "n"))
        }
        val both = awaitValue(vm.listingsState, "the other source's series") { it.resume.size == 2 }.resume
        // Sorted by source id so the check does not depend on the row order.
        assertEquals(listOf("m" to "a2", "n" to "n2"), both.map { it.sourceId to it.nextEpisodeId }.sortedBy { it.first })
    }

    @Test
    fun movingTheGuideWindowKeepsTheFocusInsideIt() {
        val vm = ChannelGuideViewModel(db.channelDao(), db.epgDao(), db.sourceDao(), GuideRepository(),
            graph.startupServiceProvider.get() as StartupService, ProfileRepository(profiles),
            GuideDisplaySettings(null), graph.recordingManager.get(), GuideNavigator(),
            GuideModeSettings(SettingValue(MutableStateFlow(false))))
        val start = vm.windowStartState.value
        // The initial window start is aligned to a 30-minute boundary.
        assertEquals(0L, start % 1_800_000L)
        vm.focusTimeState.value = start + 90 * 60_000L
        vm.advanceTimeWindow(30)
        // Focus at start + 90 min still falls inside the moved window, so it stays where it was.
        assertEquals(start + 30 * 60_000L, vm.windowStart.value)
        assertEquals(start + 90 * 60_000L, vm.focusTime.value)
        vm.advanceTimeWindow(-120)
        // Moving back 120 min puts the window at start - 90 min, and the test expects the focus
        // moved to that new start.
        assertEquals(start - 90 * 60_000L, vm.windowStart.value)
        assertEquals(start - 90 * 60_000L, vm.focusTime.value)
    }
}
