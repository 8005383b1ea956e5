/*
 * Before each test a profile without a PIN is created; then MainActivity is launched through
 * Screen, with BackendStub started once for the class and its URL set in BackendConfig.PROPERTY.
 * Most tests go through open, which passes the gate and opens one settings entry, then press, type
 * or toggle and poll with expect. Outcomes are read from the UI and also from the places the app
 * keeps them: BackendAuthStore's session, the settings DataStore, the stub's request log or the
 * database. Each test destroys its activity controller at the end.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.Preferences
import com.welrevio.MainActivity
import com.welrevio.UpIpApplication
import com.welrevio.core.database.SourceEntity
import com.welrevio.full.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.Screen
import stubs.backend.BackendStub

/**
 * The settings sub-screens from MainActivity with the backend stand-in (whose licence endpoints refuse): the
 * account (licence code, trial, sync, deactivation), display, and about with the update and the database health.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsSubScreensTest {
    companion object {
        private lateinit var backend: BackendStub

        @JvmStatic @BeforeClass
        fun startStandIn() {
            backend = BackendStub()
            System.setProperty(BackendConfig.PROPERTY, backend.baseUrl())
        }

        @JvmStatic @AfterClass
        fun stopStandIn() {
            System.clearProperty(BackendConfig.PROPERTY)
            backend.close()
        }
    }

    private val app = RuntimeEnvironment.getApplication() as UpIpApplication
    private val graph = app.entryPointServiceGraph as ServiceGraph
    /**
     * A getter, so each use asks the graph's provider again.
     */
    private val auth get() = graph.providerT.get() as BackendAuthStore

    @Before
    fun aProfileWithoutPin() = runBlocking<Unit> { (graph.providerD0.get() as ProfileRepository2).createProfile("One", false, null) }

    /**
     * Formats a string resource with its arguments, like Context.getString.
     */
    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    /** The profile chosen on the gate, Settings from the rail, then the settings [entry]. */
    private fun open(screen: Screen, entry: Int) {
        screen.expect("the gate") { "One" in screen.texts() }
        assertTrue(screen.press("O"))
        // The rail is ready once an unselected item can take the focus.
        screen.expect("the rail") { screen.focus { it.getOrNull(SemanticsProperties.Selected) == false } }
        assertTrue(screen.press("Settings"))
        screen.expect("the settings") { text(R.string.settings_title) in screen.texts() }
        assertTrue(screen.press(text(entry)))
    }

    @Test
    fun aLicenceCodeAndATrialAreRefusedAndAccessStaysClosed() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        screen.expect("the gate") { "One" in screen.texts() }
        assertTrue(screen.press("O"))
        screen.expect("the access notice") { text(R.string.access_open_settings) in screen.texts() }
        assertTrue(screen.press(text(R.string.access_open_settings)))
        screen.expect("no access") { screen.tagged(SettingsTags.ACCESS) == listOf(text(R.string.access_none)) }
        assertTrue(screen.type("WRONG-0001", text(R.string.access_code_label)))
        assertTrue(screen.press(text(R.string.access_activate)))
        // access_refused formatted with an empty argument gives the message's fixed start; the
        // reason follows it.
        screen.expect("the refusal") { screen.texts().any { it.startsWith(text(R.string.access_refused, "")) } }
        assertTrue(screen.press(text(R.string.access_trial_start)))
        screen.expect("the trial refused") { text(R.string.access_trial_refused, "ip limited") in screen.texts() }
        screen.screenshot("account")
        assertEquals(listOf(text(R.string.access_none)), screen.tagged(SettingsTags.ACCESS))
        // The refusals leave no session stored.
        assertNull(runBlocking { auth.loadSession() })
        controller.pause().stop().destroy()
    }

    @Test
    fun aDisplaySwitchOffIsKeptAndHomeFollowsIt() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        open(screen, R.string.settings_display)
        val key = PreferenceKeys.visibleKey
        assertTrue(screen.toggle(key.name))
        val settings = graph.settingsDataStore.get()
        // Polled until the switch reaches the settings store, so the value survives the recreation
        // below.
        screen.expect("home switched off") { runBlocking { settings.data.first()[key] } == false }
        controller.recreate()
        // recreate builds a new activity, so a new Screen wraps the new instance.
        val again = Screen(controller.get())
        again.expect("the display screen again") { text(R.string.display_title) in again.texts() }
        again.back()
        // Two backs lead from the display screen through settings to home.
        again.back()
        again.expect("home without its preview") { text(R.string.home_preview_off) in again.texts() }
        controller.pause().stop().destroy()
    }

    @Test
    fun syncSwitchedOnAndRunNowReachesTheBackendAndDeactivationDropsTheTokens() {
        // Saved before launch, so the account screen opens with a session.
        runBlocking { auth.saveSession("token-sync", "refresh-sync", "CODE-SYNC", 3600) }
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        open(screen, R.string.settings_account)
        screen.expect("the session") { text(R.string.backend_session) in screen.texts() }
        assertTrue(screen.toggle(SettingsTags.SYNC))
        // Counts the stub's logged requests whose line holds a /sync/ path.
        fun syncs() = backend.requests().count { " /sync/" in it }
        screen.expect("a sync") { syncs() >= 3 }
        // Baseline taken after switching sync on, so the press must add at least three more
        // requests.
        val before = syncs()
        assertTrue(screen.press(text(R.string.sync_now)))
        screen.expect("another sync") { syncs() >= before + 3 }
        // The trimmed start of sync_state_done, formatted with an empty argument, is the part
        // checked.
        screen.expect("synced") { screen.tagged(SettingsTags.SYNC_STATE).single().startsWith(text(R.string.sync_state_done, "").trim()) }
        assertTrue(screen.press(text(R.string.backend_deactivate)))
        screen.expect("no session") { text(R.string.backend_no_session) in screen.texts() }
        assertNull(runBlocking { auth.loadSession() })
        controller.pause().stop().destroy()
    }

    @Test
    fun theUpdateOfferedShowsOnHomeAndAbout() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        screen.expect("the gate") { "One" in screen.texts() }
        assertTrue(screen.press("O"))
        screen.expect("the update notice") { text(R.string.about_update, "1.0.20") in screen.texts() }
        screen.screenshot("home-notices")
        assertTrue(screen.press(text(R.string.settings_about)))
        screen.expect("the version") { text(R.string.about_version, 10010) in screen.texts() }
        assertTrue(screen.press(text(R.string.about_check)))
        screen.expect("the update") { text(R.string.about_update, "1.0.20") in screen.texts() }
        screen.screenshot("about")
        controller.pause().stop().destroy()
    }

    @Test
    fun theDatabaseHealthIsReadAgainOnRetry() {
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        open(screen, R.string.settings_about)
        // The number in db_ok goes from 0 to 1 once one source row is added, but only after retry
        // reads the database again.
        screen.expect("the database read") { screen.tagged(SettingsTags.DB) == listOf(text(R.string.db_ok, 0)) }
        runBlocking { graph.database.get().sourceDao().upsert(SourceEntity("s1", "s1", "M3U", 1L, null, 0)) }
        assertTrue(screen.press(text(R.string.db_error_retry)))
        screen.expect("read again") { screen.tagged(SettingsTags.DB) == listOf(text(R.string.db_ok, 1)) }
        controller.pause().stop().destroy()
    }
}
