package stubs

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.WorkManager
import com.welrevio.UpIpApplication
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub
import stubs.iptv.M3uStub
import stubs.iptv.StalkerStub
import stubs.iptv.XmltvStub
import stubs.iptv.XtreamStub
import unnamed.BackendConfig
import unnamed.ServiceContainer
import unnamed.SyncWorker

/**
 * The start (README, "The start"): the stand-ins of stubs/ run on this machine, Robolectric starts
 * UpIpApplication and then MainActivity, and this prints what the app did and what the screen
 * shows, and writes a screenshot. It asserts nothing, so Surefire's default run leaves it out:
 *
 *     mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-mdpi")
class StartApp {
    companion object {
        private val standIns = ArrayList<AutoCloseable>()

        @JvmStatic @BeforeClass
        fun startStandIns() {
            val backend = BackendStub()
            standIns += listOf(backend, M3uStub(), XmltvStub(), XtreamStub(), StalkerStub())
            System.setProperty(BackendConfig.PROPERTY, backend.baseUrl())
            standIns.forEach { println("stand-in ${it.javaClass.simpleName}: ${(it as? BackendStub)?.baseUrl() ?: (it as stubs.iptv.StubServer).baseUrl()}") }
        }

        @JvmStatic @AfterClass
        fun stopStandIns() {
            System.clearProperty(BackendConfig.PROPERTY)
            standIns.forEach { it.close() }
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as UpIpApplication
        println("UpIpApplication started")
        val graph = app.entryPointServiceGraph
        val updates = (graph.providerS2.get() as ServiceContainer).dataSource
        val deadline = System.currentTimeMillis() + 10_000
        while (updates.updateInfo.let { (it as kotlinx.coroutines.flow.StateFlow<*>).value } == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val work = WorkManager.getInstance(app)
        for (name in listOf("enrichment_backfill", "recurrence_maintenance", "access_revalidation", "epg_refresh_all")) {
            val infos = work.getWorkInfosForUniqueWork(name).get(10, TimeUnit.SECONDS)
            println("work $name: ${infos.joinToString { "${it.state}, ${it.periodicityInfo?.repeatIntervalMillis?.let { ms -> "every ${ms / 60_000} min" } ?: "once"}, network ${it.constraints.requiredNetworkType}" }}")
        }
        println("update check: ${(updates.updateInfo as kotlinx.coroutines.flow.StateFlow<*>).value ?: "no newer version"}")
        println("sync: ${(graph.syncWorkerProvider.get() as SyncWorker).state.value.javaClass.simpleName}")

        // A source the user added before: the Xtream stand-in, not synced yet.
        val panel = standIns.filterIsInstance<XtreamStub>().first()
        kotlinx.coroutines.runBlocking {
            (graph as com.welrevio.di.ServiceGraphExposed).sourceRepository.get().saveSource(
                unnamed.SessionRecord("xtream", "Stand-in panel", unnamed.ProfileRef.XTREAM),
                com.welrevio.core.model.`SourceConfig$Xtream`(panel.baseUrl(), "alice", "s3cret", null, unnamed.ResultType.APP_DEFAULT, null, ArrayList<String>(), false),
            )
        }
        @Suppress("UNCHECKED_CAST")
        val launched = Screen.launch(com.welrevio.MainActivity::class.java as Class<Activity>)
        val (controller, screen) = launched
        val activity = controller.get()
        val choose = activity.getString(com.welrevio.full.R.string.profile_choose)
        screen.waitFor { screen.texts().size > 2 }
        println("route: ${screen.tagged("route").joinToString().ifEmpty { "none shown" }}")
        println("screen: ${screen.texts()}")
        println("screenshot: ${screen.screenshot("start")}")

        // A user chooses the first profile the gate offers (its card shows the name's initial).
        val profile = screen.texts().getOrNull(screen.texts().indexOf(choose) + 1)
        if (profile != null && screen.press(profile)) {
            screen.waitFor { choose !in screen.texts() }
            screen.frames(5)
            println("after choosing $profile: ${screen.texts()}")
            println("screenshot: ${screen.screenshot("chosen")}")
        }

        // On home, the user syncs: the source is imported and home shows what it holds.
        val sync = activity.getString(com.welrevio.full.R.string.sync_now)
        if (screen.press(sync)) {
            val never = activity.getString(com.welrevio.full.R.string.home_never_synced)
            screen.waitFor(30_000) { never !in screen.texts() && sync in screen.texts() }
            screen.frames(5)
            println("after syncing: ${screen.texts()}")
            println("screenshot: ${screen.screenshot("home")}")
        }

        // Settings from the rail (its labels show once it holds the focus), then Sources: the user adds the M3U stand-in.
        val settings = activity.getString(com.welrevio.full.R.string.settings_title)
        if (screen.focus { it.getOrNull(SemanticsProperties.Selected) == false } && screen.press("Settings")) {
            screen.waitFor { settings in screen.texts() }
            println("settings: ${screen.texts()}")
            println("screenshot: ${screen.screenshot("settings")}")
            screen.press(activity.getString(com.welrevio.full.R.string.settings_sources))
            screen.press(activity.getString(com.welrevio.full.R.string.sources_add))
            screen.press(activity.getString(com.welrevio.full.R.string.source_kind_m3u))
            screen.type("Stand-in playlist", activity.getString(com.welrevio.full.R.string.source_name))
            screen.type(standIns.filterIsInstance<M3uStub>().first().url("playlist.m3u"), activity.getString(com.welrevio.full.R.string.source_url))
            screen.press(activity.getString(com.welrevio.full.R.string.source_save))
            screen.waitFor(30_000) { unnamed.SourcesTags.STATE.let { tag -> screen.tagged(tag).size == 2 && screen.tagged(tag).all { it == activity.getString(com.welrevio.full.R.string.import_state_ok) } } &&
                // A new source reads Imported before its import has run: its channels counted tell the import's end.
                activity.getString(com.welrevio.full.R.string.source_channels, 0) !in screen.tagged(unnamed.SourcesTags.COUNT) }
            println("sources: ${screen.texts()}")
            println("screenshot: ${screen.screenshot("sources")}")
        }

        // The guide from the rail: the chosen source's channels and their programmes in the window. Its refresh waits for
        // the network, which Robolectric reports to no callback by itself: the device is told online.
        if (screen.focus { it.getOrNull(SemanticsProperties.Selected) == false } && screen.press("Guide")) {
            val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)!!
            val online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
            screen.waitFor(30_000) {
                shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, online) }
                screen.tagged(unnamed.GuideTags.PROGRAMME).isNotEmpty()
            }
            screen.frames(5)
            println("guide: ${screen.texts()}")
            println("screenshot: ${screen.screenshot("guide")}")
        }
    }
}
