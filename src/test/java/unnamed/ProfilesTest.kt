package unnamed

import android.os.Looper
import com.welrevio.UpIpApplication
import com.welrevio.core.database.AdultGroupEntity
import com.welrevio.core.database.ProfileEntity
import com.welrevio.core.database.UpIpDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile gate (t13) and the profile management view model (ServiceFactory 17) on UpIpApplication's graph. */
@RunWith(RobolectricTestRunner::class)
class ProfilesTest {
    private val app = RuntimeEnvironment.getApplication() as UpIpApplication
    private val graph = app.entryPointServiceGraph as ServiceGraph
    private val db: UpIpDatabase = graph.database.get()
    private val profiles = graph.providerD0.get() as ProfileRepository2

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

    /** The gate's keypad submit (MultiActionFunction case 3) with its two messages. */
    private fun submit(gate: Settings, pin: String, wrong: String, locked: String) = MultiActionFunction(gate, wrong, locked, 3, false).invoke(pin)

    private fun currentProfile(): String? = runBlocking { profiles.profileFlow().first() }

    @Test
    fun theGateLetsAProfileWithoutPinInAndAsksTheOthersForTheirsWithLockOut() {
        val gate = t13(profiles)
        // A first start has no profile: the gate makes the default one.
        assertEquals("Profil 1", await("the default profile") { gate.profiles.value.singleOrNull() }.name)
        val open = gate.profiles.value.single()
        runBlocking {
            db.profileDao().upsert(ProfileEntity("kid", "Kid", isKids = true, sortIndex = 1))
            profiles.setPin("kid", "1234")
        }
        val kid = await("the PIN profile") { gate.profiles.value.firstOrNull { it.id == "kid" && it.pinHash != null } }

        TaskDispatcher2(gate, 4, open).invoke()
        assertEquals(open.id, await("the unlock") { gate.unlockedProfileId.value })
        assertEquals(open.id, currentProfile())

        TaskDispatcher2(gate, 4, kid).invoke()
        assertEquals(PinPrompt(kid, null), gate.pinPrompt.value)
        gate.dismissPin()
        assertNull(gate.pinPrompt.value)

        TaskDispatcher2(gate, 4, kid).invoke()
        // Three wrong entries are refused; from the fourth the profile's entries are locked out.
        for (i in 1..3) {
            submit(gate, "0000", "wrong", "locked")
            await("wrong PIN $i") { gate.pinPrompt.value?.error?.takeIf { it == "wrong" && profiles.pinAttempts["kid"]?.count == i } }
            gate.pinPrompt.value = PinPrompt(kid, null)
        }
        submit(gate, "9999", "wrong", "locked")
        await("the lock-out") { gate.pinPrompt.value?.error?.takeIf { it == "locked" } }
        gate.pinPrompt.value = PinPrompt(kid, null)
        // While locked out even the right PIN is refused.
        submit(gate, "1234", "wrong", "locked")
        await("the right PIN refused while locked") { gate.pinPrompt.value?.error?.takeIf { it == "locked" } }
        assertEquals(open.id, gate.unlockedProfileId.value)

        // Once the 5 s wait is over the right PIN lets the profile in and makes it the current one.
        profiles.pinAttempts.getValue("kid").lastAt -= 6_000
        submit(gate, "1234", "wrong", "locked")
        assertEquals("kid", await("the PIN unlock") { gate.unlockedProfileId.value?.takeIf { it == "kid" } })
        assertNull(gate.pinPrompt.value)
        assertNull(profiles.pinAttempts["kid"])
        assertEquals("kid", currentProfile())
    }

    @Test
    fun managementCreatesRenamesFlagsProtectsLocksAndDeletesProfiles() {
        runBlocking {
            db.profileDao().upsert(ProfileEntity("p1", "One"))
            // The source scan registered an adult group (and locked it for the profiles there were).
            db.profileDao().insertAdultGroup(AdultGroupEntity("Adults only"))
        }
        val vm = ServiceFactory(graph.providerD0, 17).get() as PinViewModel
        // The quick add names the profile after the count; the dialog gives a name and the kids switch.
        vm.createProfile("Profil 2", false)
        await("the quick add") { vm.profiles.value.takeIf { it.size == 2 } }
        vm.createProfile("  Kids room ", true)
        val made = await("the new profiles") { vm.profiles.value.takeIf { it.size == 3 } }
        assertEquals(listOf("One" to false, "Profil 2" to false, "Kids room" to true), made.map { it.name to it.isKids })
        val id = made[2].id
        // A new profile has the known adult groups locked.
        assertEquals(listOf("Adults only"), runBlocking { vm.lockedGroups(id).first() })

        vm.rename(id, "  Kinder ")
        vm.setKids(id, false)
        vm.setPin(id, "2468")
        val changed = await("the changes") { vm.profiles.value.firstOrNull { it.id == id && it.name == "Kinder" && !it.isKids && it.pinHash != null } }
        assertNotNull(changed.pinSalt)
        assertEquals(Success, runBlocking { profiles.verifyPin(id, "2468") })
        vm.rename(id, " ")
        await("the blank name's fallback") { vm.profiles.value.firstOrNull { it.id == id && it.name == "Profil 1" } }

        vm.lockGroup(id, "News")
        vm.unlockGroup(id, "Adults only")
        await("the locks") { runBlocking { vm.lockedGroups(id).first() }.takeIf { it == listOf("News") } }

        vm.deleteProfile(id)
        await("the removal") { vm.profiles.value.takeIf { list -> list.none { it.id == id } } }
        assertEquals(emptyList<String>(), runBlocking { vm.lockedGroups(id).first() })
        // The removal is kept for sync.
        await("the tombstone") { runBlocking { db.syncDao().tombstonesForKind("profiles").map { it.entityKey } }.takeIf { it == listOf(id) } }
    }
}
