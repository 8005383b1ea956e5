package stubs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What a user sees and does on an activity's Compose screen under Robolectric, for the start and the
 * tests: Compose measures and lays out when the view draws, so every wait idles the main looper and
 * draws; texts and clicks go through the semantics tree. Out of touch mode, as on a TV, focusable
 * items take focus.
 */
class Screen(val activity: Activity) {
    private val root: View get() = activity.window.decorView
    private val frame by lazy { Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888) }

    init {
        composeViews(root).forEach { view ->
            val dispatch = view.viewTreeObserver.javaClass.getDeclaredMethod("dispatchOnTouchModeChanged", Boolean::class.javaPrimitiveType)
            dispatch.isAccessible = true
            dispatch.invoke(view.viewTreeObserver, false)
        }
        frames(1)
    }

    companion object {
        /**
         * Starts [activity] through its whole start-up and answers its screen. Robolectric runs every
         * test on one main thread but drops the main looper's messages and the Choreographer between
         * tests, while Compose keeps its UI dispatchers in statics: the window's thread-local one is
         * dropped, so this activity's gets the new Choreographer, and the process-wide one (which
         * sends the snapshot's apply notifications) has its lost dispatch scheduled again.
         */
        @JvmStatic
        fun <T : Activity> launch(activity: Class<T>): Pair<ActivityController<T>, Screen> {
            val currentThread = AndroidUiDispatcher::class.java.getDeclaredField("currentThread")
            currentThread.isAccessible = true
            (currentThread.get(null) as ThreadLocal<*>).remove()
            val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(main, false)
            }
            main.dispatch(EmptyCoroutineContext, Runnable {})
            val controller = Robolectric.buildActivity(activity).setup()
            return controller to Screen(controller.get())
        }
    }

    /** Idles and draws until [done] holds or [millis] pass; answers whether it held. */
    fun waitFor(millis: Long = 10_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            frames(1)
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Waits like [waitFor]; fails with [what] and the screen's texts if [done] never holds. */
    fun expect(what: String, millis: Long = 10_000, done: () -> Boolean) {
        if (!waitFor(millis, done)) throw AssertionError("$what; the screen shows ${texts()}")
    }

    /** Waits until [text] shows; answers whether it did. */
    fun waitForText(text: String, millis: Long = 10_000): Boolean = waitFor(millis) { text in texts() }

    fun frames(count: Int) = repeat(count) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        root.draw(Canvas(frame))
    }

    /** The texts of the screen, in tree order. */
    fun texts(): List<String> = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The texts in the text fields. */
    fun fields(): List<String> = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    /** The texts of the nodes tagged [tag]. */
    fun tagged(tag: String): List<String> = nodes()
        .filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the first clickable node whose merged texts include [text] (inside the node tagged [within], if given); answers whether there was one. */
    fun press(text: String, within: String? = null): Boolean {
        val scope = if (within == null) nodes(merged = true) else nodes(merged = true).filter { it.hasAncestorTagged(within) }
        val node = scope.firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        } ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        frames(2)
        return true
    }

    /** Clicks the first switch or checkbox inside the node tagged [within]; answers whether there was one. */
    fun toggle(within: String): Boolean {
        val node = nodes(merged = true).firstOrNull {
            it.config.getOrNull(SemanticsProperties.ToggleableState) != null && it.config.getOrNull(SemanticsActions.OnClick) != null && it.hasAncestorTagged(within)
        } ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        frames(2)
        return true
    }

    /** Types [text] into the first text field (the one whose merged texts include [field], if given), replacing its text; answers whether there was one. */
    fun type(text: String, field: String? = null): Boolean {
        val node = nodes(merged = true).firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.SetText) != null &&
                (field == null || node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == field } == true)
        } ?: return false
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        frames(2)
        return true
    }

    /** Clicks the last clickable node whose merged texts include [text]: the one drawn over the others (a dialog's key over a list). */
    fun pressLast(text: String): Boolean {
        val node = nodes(merged = true).lastOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        } ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        frames(2)
        return true
    }

    /** Long-presses (a TV remote's held OK) the first node whose merged texts include [text]; answers whether there was one. */
    fun longPress(text: String): Boolean {
        val node = nodes(merged = true).firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnLongClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        } ?: return false
        node.config[SemanticsActions.OnLongClick].action?.invoke()
        frames(2)
        return true
    }

    private fun SemanticsNode.hasAncestorTagged(tag: String): Boolean {
        var node: SemanticsNode? = this
        while (node != null) {
            if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) return true
            node = node.parent
        }
        return false
    }

    /** Moves focus to the first node whose semantics [where] accepts; answers whether there was one. */
    fun focus(where: (SemanticsConfiguration) -> Boolean): Boolean {
        val node = nodes(merged = true).firstOrNull { it.config.getOrNull(SemanticsActions.RequestFocus) != null && where(it.config) } ?: return false
        node.config[SemanticsActions.RequestFocus].action?.invoke()
        frames(4)
        return true
    }

    /** The system's Back, as the activity's dispatcher takes it. */
    fun back() {
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        frames(2)
    }

    /** Writes what the window shows to [name].png in the screenshot folder. */
    fun screenshot(name: String): File {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot.dir", "target/screenshots"), "$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun nodes(merged: Boolean = false): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        composeViews(root).forEach { view ->
            val owner = (view as RootForTest).semanticsOwner
            walk(if (merged) owner.rootSemanticsNode else owner.unmergedRootSemanticsNode)
        }
        return out
    }

    private fun composeViews(view: View): List<View> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
