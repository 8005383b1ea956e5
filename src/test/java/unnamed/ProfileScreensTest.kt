/*
 * Drives MainActivity through the profile screens under Robolectric, with native graphics at a
 * fixed 960x540 landscape size: the gate, its PIN keypad and lock-out, profile management, and
 * each profile's locked adult groups. Before any test, a class-wide BackendStub starts and its
 * base URL is published under BackendConfig.PROPERTY. After all tests, the property is cleared and
 * the stub is closed. Each test seeds state through the graph's ProfileRepository2 or database,
 * then launches the activity with Screen.launch. It waits with expect on visible texts or
 * repository state, and ends by pausing, stopping and destroying the activity.
 */
package unnamed

import com.welrevio.MainActivity
import com.welrevio.UpIpApplication
import com.welrevio.core.database.AdultGroupEntity
import com.welrevio.full.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.Screen
import stubs.backend.BackendStub

/** The profile screens as the user drives them from MainActivity: the gate with its PIN, profile management, the parental PIN. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileScreensTest {
    companion object {
        /**
         * Set once in startBackend and shared by every test in the class, so there is one server
         * for the whole run.
         */
        private lateinit var backend: BackendStub

        @JvmStatic @BeforeClass
        fun startBackend() {
            backend = BackendStub()
            // The stub is created first, because baseUrl() is read from it.
            System.setProperty(BackendConfig.PROPERTY, backend.baseUrl())
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            // The property is removed before the stub closes, so no later test class sees a URL
            // that points at a closed server.
            System.clearProperty(BackendConfig.PROPERTY)
            backend.close()
        }
    }

    /**
     * Robolectric hands each test its own application. The cast throws if the configured
     * application is not an UpIpApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as UpIpApplication
    /**
     * The cast to ProfileRepository2 exposes createProfile and the pinAttempts map that the
     * lock-out test reads.
     */
    private val profiles = app.entryPointServiceGraph.providerD0.get() as ProfileRepository2

    /**
     * Presses one key per character, so "1234" presses "1", "2", "3", "4" in order. The assertion
     * message names the key that could not be pressed. An empty PIN presses nothing.
     */
    private fun Screen.enter(pin: String) = pin.forEach { assertTrue("key $it", press(it.toString())) }


    @Test
    fun aWrongPinIsRefusedAndTheRightOneOpensHome() {
        // The profile is created before launch, so the gate lists Anna and her PIN when it first
        // loads.
        runBlocking { profiles.createProfile("Anna", false, "1234") }
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        val title = app.getString(R.string.profile_pin_title, "Anna")
        screen.expect("the gate") { "Anna" in screen.texts() }
        // Pressing "A" on the gate picks Anna. Because she has a PIN, the next screen is the PIN
        // entry and not home.
        assertTrue(screen.press("A"))
        screen.expect("the PIN entry") { title in screen.texts() }
        screen.screenshot("profile-pin")

        screen.enter("0000")
        screen.expect("the wrong PIN's message") { app.getString(R.string.profile_pin_wrong) in screen.texts() }
        // The never-synced text belongs to home, so its absence shows that the wrong PIN did not
        // let the user through.
        assertTrue(app.getString(R.string.home_never_synced) !in screen.texts())
        screen.enter("1234")
        screen.expect("home") { app.getString(R.string.home_never_synced) in screen.texts() }
        // Tearing the activity down in lifecycle order keeps it from lingering into the next test.
        controller.pause().stop().destroy()
    }

    @Test
    fun repeatedWrongPinsLockTheEntryAndBackDismissesIt() {
        // The returned id keys pinAttempts, which lets the loop read the failure count straight
        // from the repository.
        val anna = runBlocking { profiles.createProfile("Anna", false, "1234") }
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        val title = app.getString(R.string.profile_pin_title, "Anna")
        val locked = app.getString(R.string.profile_pin_locked)
        screen.expect("the gate") { "Anna" in screen.texts() }
        assertTrue(screen.press("A"))
        screen.expect("the PIN entry") { title in screen.texts() }

        // Each pass waits until the counter equals the pass number (1, 2, 3, 4) before typing
        // again. Without the wait, the next digits could land while the previous entry is still
        // being checked.
        for (failures in 1..4) {
            screen.enter("0000")
            screen.expect("wrong PIN $failures") { profiles.pinAttempts[anna]?.count == failures }
        }
        // After the fourth wrong entry, the lock-out message replaces the wrong-PIN one.
        screen.expect("the lock-out") { locked in screen.texts() }
        // While locked out, the right PIN is refused too.
        screen.enter("1234")
        // Ten frames give a wrongly accepted PIN time to reach home before the two checks below.
        screen.frames(10)
        assertTrue(locked in screen.texts())
        assertTrue(app.getString(R.string.home_never_synced) !in screen.texts())

        // Back closes the keypad and returns to the gate, which is recognised by its choose text.
        screen.back()
        screen.expect("the PIN entry dismissed") { title !in screen.texts() && app.getString(R.string.profile_choose) in screen.texts() }
        controller.pause().stop().destroy()
    }

    /** The gate's button opens management; each change there (a quick add, a new profile, rename, PIN, delete) shows on the gate when Back returns to it. */
    @Test
    fun aProfileMadeRenamedGivenAPinAndDeletedInManagementShowsOnTheGate() {
        // Nothing is seeded here, so the gate shows only the default "Profil 1".
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        val choose = app.getString(R.string.profile_choose)
        val newProfile = app.getString(R.string.profile_new_action)
        val ok = app.getString(android.R.string.ok)
        screen.expect("the gate") { "Profil 1" in screen.texts() }
        // Opens management from the gate. The wait needs the new-profile action, the absence of
        // the gate's choose text and the "Profil 1" row, so the profile list has arrived as well
        // as the screen.
        fun manage() {
            assertTrue(screen.press(app.getString(R.string.profile_back)))
            // The profiles load after the screen's own texts show.
            screen.expect("management") { newProfile in screen.texts() && choose !in screen.texts() && "Profil 1" in screen.texts() }
        }
        // Returns to the gate with Back and checks both the choose text and the caller's condition
        // on the current texts.
        fun gate(what: String, shows: (List<String>) -> Boolean) {
            screen.back()
            screen.expect(what) { choose in screen.texts() && shows(screen.texts()) }
        }

        manage()
        // The quick add names the profile after the count.
        assertTrue(screen.press("+", QUICK_ADD_TAG))
        // With one profile existing, the quick add names the new one "Profil 2".
        screen.expect("the quick add") { "Profil 2" in screen.texts() }
        assertTrue(screen.press(newProfile))
        screen.expect("the new-profile dialog") { app.getString(R.string.profile_name_label) in screen.texts() }
        assertTrue(screen.type("Tom"))
        screen.screenshot("profile-new")
        assertTrue(screen.press(ok))
        screen.expect("Tom's row") { "Tom" in screen.texts() }
        screen.screenshot("profile-manage")
        gate("Profil 2 and Tom on the gate") { "Profil 2" in it && "Tom" in it }

        manage()
        // profileRowTag("Tom") scopes the rename action to Tom's row, because every row has the
        // same button text.
        assertTrue(screen.press(app.getString(R.string.profile_rename), profileRowTag("Tom")))
        assertTrue(screen.type("Tim"))
        assertTrue(screen.press(ok))
        screen.expect("the new name") { "Tim" in screen.texts() }
        gate("Tim on the gate") { "Tim" in it && "Tom" !in it }

        manage()
        assertTrue(screen.press(app.getString(R.string.profile_set_pin), profileRowTag("Tim")))
        screen.expect("the PIN pad") { app.getString(R.string.profile_pin_title, "Tim") in screen.texts() }
        screen.screenshot("profile-manage-pin")
        screen.enter("2468")
        // Once the fourth digit is in, Tim's row shows his name with the prefix the test expects
        // for a profile that has a PIN.
        screen.expect("Tim's PIN") { "\ud83d\udd12 Tim" in screen.texts() }
        gate("Tim locked on the gate") { "Tim" in it && "\ud83d\udd12 " in it }
        // Back on the gate, choosing Tim must now ask for his PIN. The following Back dismisses
        // the prompt.
        assertTrue(screen.press("T"))
        screen.expect("Tim's PIN asked for") { app.getString(R.string.profile_pin_title, "Tim") in screen.texts() }
        screen.back()

        manage()
        assertTrue(screen.press(app.getString(R.string.profile_delete), profileRowTag("Tim")))
        // After the delete, the row's prefixed name disappears from management first. The gate
        // then checks that "Profil 1" is left.
        screen.expect("Tim deleted") { "\ud83d\udd12 Tim" !in screen.texts() }
        gate("the gate without Tim") { "Tim" !in it && "Profil 1" in it }
        controller.pause().stop().destroy()
    }

    /** In management a profile's kids switch turns its flag, and its locked groups open and close the adult ones. */
    @Test
    fun managementTurnsTheKidsFlagAndLocksAndUnlocksAdultGroups() {
        // The database is read directly, so the kids flag and the group locks can be checked
        // behind the UI.
        val db = app.entryPointServiceGraph.database.get()
        // The adult group exists before Kid is created, so Kid starts with it locked.
        runBlocking { db.profileDao().insertAdultGroup(AdultGroupEntity("Adults only")) }
        // No PIN is given, so choosing Kid on the gate would not ask for one. The test goes
        // straight to management.
        val kid = runBlocking { profiles.createProfile("Kid", false, null) }
        val (controller, screen) = Screen.launch(MainActivity::class.java)
        val unlock = app.getString(R.string.profile_unlock_group)
        val lock = app.getString(R.string.profile_lock_group)
        screen.expect("the gate") { "Kid" in screen.texts() }
        assertTrue(screen.press(app.getString(R.string.profile_back)))
        screen.expect("management") { "Kid" in screen.texts() }

        // Flips the kids switch inside Kid's row.
        assertTrue(screen.toggle(profileRowTag("Kid")))
        // Checks the stored flag rather than the switch, so a UI-only change would not pass.
        screen.expect("the kids flag") { runBlocking { db.profileDao().findProfile(kid) }?.isKids == true }

        // A new profile has the adult groups locked.
        assertTrue(screen.press(app.getString(R.string.profile_locked_groups), profileRowTag("Kid")))
        screen.expect("the locked adult group") { unlock in screen.texts() }
        // The "group:Adults only" tag picks that group's row in the locked-groups list.
        assertTrue(screen.press(unlock, "group:Adults only"))
        // After unlocking, the row offers to lock again and Kid's stored locked groups are empty.
        screen.expect("the group unlocked") { lock in screen.texts() && runBlocking { db.profileDao().lockedGroups(kid) }.isEmpty() }
        assertTrue(screen.press(lock, "group:Adults only"))
        screen.expect("the group locked again") { runBlocking { db.profileDao().lockedGroups(kid) } == listOf("Adults only") }
        controller.pause().stop().destroy()
    }
}
