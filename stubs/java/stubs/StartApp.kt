package stubs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.WorkManager
import com.welrevio.UpIpApplication
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val work = WorkManager.getInstance(app)
        for (name in listOf("enrichment_backfill", "recurrence_maintenance", "access_revalidation", "epg_refresh_all")) {
            val infos = work.getWorkInfosForUniqueWork(name).get(10, TimeUnit.SECONDS)
            println("work $name: ${infos.joinToString { "${it.state}, ${it.periodicityInfo?.repeatIntervalMillis?.let { ms -> "every ${ms / 60_000} min" } ?: "once"}, network ${it.constraints.requiredNetworkType}" }}")
        }
        println("update check: ${(updates.updateInfo as kotlinx.coroutines.flow.StateFlow<*>).value ?: "no newer version"}")
        println("sync: ${(graph.syncWorkerProvider.get() as SyncWorker).state.value.javaClass.simpleName}")

        val main = runCatching { Class.forName("com.welrevio.MainActivity") }.getOrNull()
        if (main == null) {
            println("MainActivity is not in the build yet (its UI is a later issue): no screen to show, no screenshot.")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(main as Class<Activity>).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        println("route: ${taggedTexts(content, "route").joinToString().ifEmpty { "none shown" }}")
        println("screen: ${texts(content)}")
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot.dir", "target/screenshots"), "start.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot ${root.width}x${root.height}: $file")
    }

    /** The texts of the nodes tagged [tag] (the root content tags the route it shows "route"). */
    private fun taggedTexts(view: View, tag: String): List<String> {
        if (view is RootForTest) {
            val out = ArrayList<String>()
            fun walk(node: SemanticsNode) {
                if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) {
                    node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                }
                node.children.forEach(::walk)
            }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
            return out
        }
        return if (view is ViewGroup) (0 until view.childCount).flatMap { taggedTexts(view.getChildAt(it), tag) } else emptyList()
    }

    /** The texts of the Compose semantics trees under [view]. */
    private fun texts(view: View): List<String> {
        if (view is RootForTest) {
            val out = ArrayList<String>()
            fun walk(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                node.children.forEach(::walk)
            }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
            return out
        }
        return if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }
}
