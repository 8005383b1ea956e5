/*
 * Builds ChannelViewModel by hand from the application's service graph and checks the debounced
 * channel list, playing and favouriting from it, and the AI search, with one BackendStub serving
 * the whole class through a system property. viewModel starts a collector on loadingState and
 * channelsState in an Unconfined scope that is cancelled after every test, so those flows have a
 * subscriber while the test reads their values. await advances the main looper in 50 ms steps and
 * polls a check until it yields a value or 20 seconds pass; every step that waits on a debounce, a
 * database write or a network call goes through it.
 */
package unnamed

import android.os.Looper
import androidx.datastore.preferences.core.edit
import com.welrevio.UpIpApplication
import com.welrevio.core.backendclient.AiFilters
import com.welrevio.core.backendclient.AiSearchResponse
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.ProfileEntity
import com.welrevio.core.database.SourceEntity
import com.welrevio.core.database.UpIpDatabase
import com.welrevio.di.ServiceGraphExposed
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * ChannelViewModel built from the graph UpIpApplication builds, as its view-model factory would:
 * the debounced channel list, playing from it, and the AI search against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelSearchTest {
    companion object {
        /**
         * One stub serves every test in the class, so its request log spans both tests, which is
         * why the search test keeps only the /ai/search lines.
         */
        private lateinit var backend: BackendStub

        @JvmStatic @BeforeClass
        fun startBackend() {
            backend = BackendStub()
            System.setProperty(BackendConfig.PROPERTY, backend.baseUrl())
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            System.clearProperty(BackendConfig.PROPERTY)
            backend.close()
        }
    }

    /**
     * Robolectric builds a new application for each test, so the graph, its database and its
     * repositories are fresh in each test.
     */
    private val app = RuntimeEnvironment.getApplication() as UpIpApplication
    private val graph = app.entryPointServiceGraph
    /**
     * A getter, so each use asks the graph's database provider again instead of keeping a
     * reference.
     */
    private val db: UpIpDatabase get() = (graph as ServiceGraphExposed).database.get()
    /**
     * Unconfined starts each collector at once on the launching thread, so both flows are
     * subscribed before viewModel returns.
     */
    private val watchers = CoroutineScope(Dispatchers.Unconfined)

    @After fun stopWatching() = watchers.cancel()

    /**
     * ChannelRepository and MediaSource are built on the spot and everything else comes from the
     * graph's providers; the test later reads the same PlaybackQueue provider to check what was
     * queued.
     */
    private fun viewModel() = ChannelViewModel(
        ChannelRepository(db.channelDao()), graph.providerX0.get() as AiSearchRepository, graph.providerY0.get() as AppServices,
        graph.providerY.get() as PreferenceKeys, graph.providerE0.get() as ProfileRepository2, db.channelDao(),
        (graph as ServiceGraphExposed).sourceRepository.get(), graph.providerL0.get() as FavoriteRepository,
        MediaSource(graph.providerA0.get() as PlaybackQueue),
    ).also { vm -> for (state in listOf(vm.loadingState, vm.channelsState)) watchers.launch { state.collect {} } }

    /**
     * Returns the first non-null value that check yields, or fails with an AssertionError naming
     * what after 20 seconds of wall time.
     */
    private fun <T : Any> await(what: String, check: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // The main looper's clock moves only when told, so that the 200 ms debounce can pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            check()?.let { return it }
            // The short sleep lets work on other threads, such as Room and network calls, get on
            // between polls.
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Every channel belongs to source s1 and gets a stream URL built from its id; group and type
     * are the only other fields a test varies.
     */
    private fun channel(id: String, name: String, group: String, type: String) =
        ChannelEntity(0, "s1", id, name, "http://127.0.0.1/$id", null, group, null, null, null, null, null, null, null, null, type, name)

    private fun addChannels(vararg channels: ChannelEntity) = runBlocking {
        // The source's count is set to the number of channels inserted with it.
        db.sourceDao().upsert(SourceEntity("s1", "s1", "M3U", 1L, null, channels.size))
        db.channelDao().insertAll(channels.toList())
    }

    @Test fun theListFollowsTheTypedQueryPlaysFromItAndTogglesFavourites() {
        val news1 = channel("n1", "News One", "News", "LIVE")
        val news3 = channel("n3", "News Three", "News", "LIVE")
        addChannels(news1, channel("s2", "Sports Two", "Sports", "LIVE"), news3)
        val vm = viewModel()
        // Four query updates arrive in quick succession; await accepts only a list whose query has
        // reached news, so the earlier prefixes may come and go unseen.
        for (text in listOf("n", "ne", "new", "news")) vm.queryFlow.updateState(null, text)
        val shown = await("the list for \"news\"") { (vm.channelsState.value as ChannelListState).takeIf { it.query == "news" } }
        assertEquals(listOf("News One", "News Three"), shown.channels.map { it.name })

        // Playing from the filtered list queues that list: n1 and n3 but not the sports channel,
        // with index 1 on News Three.
        vm.playChannel(news3)
        val playing = await("the list showing what plays") { (vm.channelsState.value as ChannelListState).playing }
        val queue = graph.providerA0.get() as PlaybackQueue
        assertEquals(listOf("n1", "n3"), queue.items.map { it.channel.id })
        assertEquals(1, queue.index)
        assertEquals(queue.items[1], playing)

        // Once a profile is chosen, the channel goes into its favourites and out again.
        val profiles = graph.providerE0.get() as ProfileRepository2
        runBlocking {
            db.profileDao().upsert(ProfileEntity("p1", "P1"))
            profiles.scope.edit { it[ProfileRepository2.CURRENT_PROFILE_KEY] = "p1" }
        }
        // Waits until queryResult is non-null, once the profile change has reached the view model.
        await("the chosen profile") { vm.queryResult.value }
        fun favourites() = runBlocking { db.favoriteDao().orderedRefs("p1", "LIVE").map { it.channelId } }
        // playSelected toggles the channel: the first call adds n3 to p1's LIVE favourites and the
        // second removes it.
        vm.playSelected(news3)
        assertEquals(listOf("n3"), await("the favourite") { favourites().ifEmpty { null } })
        vm.playSelected(news3)
        assertEquals(emptyList<String>(), await("the favourite removed") { favourites().takeIf { it.isEmpty() } })
    }

    @Test fun aiSearchIsGatedByTheSessionAndTurnsTheQueryIntoFilters() {
        addChannels(
            channel("f1", "Shadow House (1992)", "Horror", "MOVIE"),
            channel("f2", "Night Terror (1995)", "Horreur", "MOVIE"),
            channel("f3", "Old Fright (1985)", "Horror", "MOVIE"),
            channel("f4", "Laugh Riot (1996)", "Comedy", "MOVIE"),
        )
        // Facets are built before the view model exists; after this, horror from 1990 to 1999
        // matches f1 and f2 (groups Horror and Horreur) but not f3 (1985) or f4 (Comedy).
        runBlocking { FacetBackfiller(db.facetDao(), null).backfillSource("s1") }
        val vm = viewModel()
        val settings = (graph.providerY.get() as PreferenceKeys).dataStore
        // The opt-in alone does not switch search on: loadingState stays false until a session is
        // saved as well.
        runBlocking { settings.edit { it[PreferenceKeys.optInKey] = true } }
        // Opted in (the start's update check switches it on from the stand-in's answer), but without a session the
        // search is off and the backend refuses it.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(vm.loadingState.value as Boolean)
        vm.searchTextFlow.updateState(null, "  The best scary films from 1990 to 1999 ")
        vm.search()
        // search sets LoadingState at once; the request is then refused with 401 and the selection
        // becomes FailedResult.
        assertEquals(LoadingState, vm.selection.value)
        assertEquals(FailedResult, await("the refused search") { vm.selection.value.takeIf { it != LoadingState } })

        // Past the gate: the test writes the session an activation would have stored.
        runBlocking { (graph.providerT.get() as BackendAuthStore).saveSession("token-s", "refresh-s", "CODE-S", 3600) }
        // Saving the session is enough to turn loadingState true, with no other call.
        assertTrue(await("the search switched on") { (vm.loadingState.value as Boolean).takeIf { it } })
        vm.search()
        val results = await("the search's results") { vm.selection.value as? Results }
        assertEquals("The best scary films from 1990 to 1999", results.query)
        assertEquals(listOf("Night Terror (1995)", "Shadow House (1992)"), results.items.map { (it as ChannelEntity).name })
        // The backend saw the refused search and the accepted one, in that order and no others.
        assertEquals(listOf("POST /ai/search 401", "POST /ai/search 200"), backend.requests().filter { it.startsWith("POST /ai/search") })

        // Titles the AI names come first, found in the full-text index whatever their punctuation
        // and year; the filters' matches follow; each film once.
        val repository = graph.providerX0.get() as AiSearchRepository
        val named = runBlocking {
            // The AI names two existing titles in other case and punctuation and one that does not
            // exist, and its filters ask for comedy or horror from 1990.
            repository.searchTitles("q", AiSearchResponse(AiFilters(listOf("comedy", "horror"), 1990), listOf("night terror", "Shadow House!", "No Such Film")), "")
        } as Results
        // Named titles come first in the AI's order, then Laugh Riot from the comedy filter;
        // Shadow House is not repeated, and Old Fright, from 1985, is left out.
        assertEquals(listOf("Night Terror (1995)", "Shadow House (1992)", "Laugh Riot (1996)"), named.items.map { (it as ChannelEntity).name })
        // With neither filters nor titles, the result holds no items, only the response's counts
        // and the query.
        assertEquals(ResultsWithoutItems(0, 5, 5, "q"), runBlocking { repository.searchTitles("q", AiSearchResponse(freeRemaining = 5, quotaRemaining = 5), "") })

        // Withdrawing the opt-in switches the search off again.
        runBlocking { settings.edit { it[PreferenceKeys.optInKey] = false } }
        assertFalse(await("the search switched off") { (vm.loadingState.value as Boolean).takeIf { !it } })
    }
}
