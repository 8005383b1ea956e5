/*
 * Boots MainActivity under Robolectric in a landscape 960x540 dp, mdpi configuration with native
 * graphics, with the backend URL pointed at a BackendStub for the whole class. Each test seeds
 * state through the application's entryPointServiceGraph (database, profile repository) before
 * launching. It then checks a posted reminder notification, the injected components, the Compose
 * screen text through the stubs Screen helper, navigation with Back, or what survives recreation.
 * Every test ends by pausing, stopping and destroying its controller.
 */
package com.welrevio

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.welrevio.core.database.EpgReminderEntity
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.welrevio.full.R
import dagger.hilt.EntryPoints
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.Screen
import stubs.backend.BackendStub
import unnamed.ActivityEntryPoint
import unnamed.AppRoot
import unnamed.BackendConfig
import unnamed.ProfileRepository2

/** MainActivity started by Robolectric under UpIpApplication, injected through the app's own graph. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // Granted on the shadow application before launch, so any check in the app for
        // notification permission finds it held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val now = System.currentTimeMillis()
        // The reminder is in the database before the activity is built; one of its timestamps is
        // now + 60_000 ms and the other is now.
        runBlocking {
            app.entryPointServiceGraph.database.get().epgDao()
                .upsertReminder(EpgReminderEntity("due", "s1", "sport", "epg.sport", "Channel sport", "Cup final", now + 60_000L, now))
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Polls for up to 10 s, idling the main looper every 20 ms, until the shadow
        // NotificationManager holds a notification. single() then also requires exactly one, and
        // its EXTRA_TEXT must be "Cup final" from the reminder.
        val deadline = System.currentTimeMillis() + 10_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Cup final", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TEXT))
        controller.pause().stop().destroy()
    }

    @Test
    fun startsOnTheGateWithTheDatabasesProfilesAndItsComponentsFromTheAppGraph() {
        val app = RuntimeEnvironment.getApplication() as UpIpApplication
        // The profile is created through providerD0, cast to ProfileRepository2, before launch, so
        // the gate can only show it by reading the database.
        runBlocking { (app.entryPointServiceGraph.providerD0.get() as ProfileRepository2).createProfile("Anna", false, null) }
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        val activity = controller.get()

        assertEquals(true, activity.injected)
        // Cast to ActivityComponentImpl to reach its links: its singleton component must be the
        // app's graph, and its retained component's holder must be the activity's
        // savedStateHolder.
        val component = EntryPoints.get(activity, ActivityEntryPoint::class.java) as ActivityComponentImpl
        assertSame(app.entryPointServiceGraph, component.singletonComponent)
        assertSame(component.retainedComponent.savedStateHandleHolder, activity.savedStateHolder)

        screen.expect("the gate with the database's profile") { screen.texts().containsAll(listOf(activity.getString(R.string.profile_choose), "Anna")) }
        controller.pause().stop().destroy()
    }

    /** Choosing an unlocked profile opens home and takes the gate off the back stack; a rail section opens its route and Back returns. */
    @Test
    fun aChosenProfileOpensHomeAndTheRailNavigates() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        // No profile is seeded here, yet the gate must list "Profil 1".
        screen.expect("the gate") { "Profil 1" in screen.texts() }
        assertTrue(screen.press("P"))
        // A lambda, so the check is re-run each time, both on first arrival and after returning
        // with Back.
        val home = { screen.activity.getString(R.string.home_never_synced) in screen.texts() }
        screen.expect("home") { home() }

        assertTrue(screen.focus { it.getOrNull(SemanticsProperties.Selected) == false })
        assertTrue(screen.press("Guide"))
        screen.expect("the guide") { screen.activity.getString(R.string.epg_tonight) in screen.texts() }
        // The first Back leaves the guide for home. The second finds no earlier screen, because
        // the gate was taken off the back stack, so the activity must be finishing.
        screen.back()
        screen.expect("home again") { home() }
        screen.back()
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
    }

    /** A configuration change keeps the retained component (and its holder); the activity component is the new activity's. */
    @Test
    fun recreationKeepsTheRetainedComponent() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val first = EntryPoints.get(controller.get(), ActivityEntryPoint::class.java) as ActivityComponentImpl

        // recreate() destroys the activity and builds a new one, as a configuration change would.
        // The component is fetched again from the new activity.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val second = EntryPoints.get(activity, ActivityEntryPoint::class.java) as ActivityComponentImpl

        assertSame(first.retainedComponent, second.retainedComponent)
        assertSame(activity, second.activity)
        assertNotSame(first, second)
        controller.pause().stop().destroy()
    }
}
