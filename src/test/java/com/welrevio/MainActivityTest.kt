package com.welrevio

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.welrevio.core.database.EpgReminderEntity
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.node.RootForTest
import dagger.hilt.EntryPoints
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import unnamed.ActivityEntryPoint
import unnamed.AppRoot
import unnamed.BackendConfig

/** MainActivity started by Robolectric under UpIpApplication, injected through the app's own graph. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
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

    @Test
    fun theAppShellModelPostsADueReminderOnceTheActivityStarts() {
        val app = RuntimeEnvironment.getApplication() as UpIpApplication
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val now = System.currentTimeMillis()
        runBlocking {
            app.entryPointServiceGraph.database.get().epgDao()
                .upsertReminder(EpgReminderEntity("due", "s1", "sport", "epg.sport", "Channel sport", "Cup final", now + 60_000L, now))
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Cup final", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TEXT))
        controller.pause().stop().destroy()
    }

    @Test
    fun startsOnTheProfileRouteWithItsComponentsFromTheAppGraph() {
        val app = RuntimeEnvironment.getApplication() as UpIpApplication
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()

        assertEquals(true, activity.injected)
        val component = EntryPoints.get(activity, ActivityEntryPoint::class.java) as ActivityComponentImpl
        assertSame(app.entryPointServiceGraph, component.singletonComponent)
        assertSame(component.retainedComponent.savedStateHandleHolder, activity.savedStateHolder)

        assertEquals(listOf(AppRoot.START), texts(activity))
        controller.pause().stop().destroy()
    }

    /** A configuration change keeps the retained component (and its holder); the activity component is the new activity's. */
    @Test
    fun recreationKeepsTheRetainedComponent() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val first = EntryPoints.get(controller.get(), ActivityEntryPoint::class.java) as ActivityComponentImpl

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val second = EntryPoints.get(activity, ActivityEntryPoint::class.java) as ActivityComponentImpl

        assertSame(first.retainedComponent, second.retainedComponent)
        assertSame(activity, second.activity)
        assertNotSame(first, second)
        assertEquals(listOf(AppRoot.START), texts(activity))
        controller.pause().stop().destroy()
    }

    private fun texts(activity: MainActivity): List<String> {
        val host = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val texts = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        walk((host.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return texts
    }
}
