package com.welrevio

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.welrevio.core.backendclient.AccessSnapshot
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import unnamed.ActivationFailed
import unnamed.BackendConfig
import unnamed.Blocked
import unnamed.ExpiryWarning
import unnamed.LicenseType
import unnamed.NoAccess
import unnamed.OfflineStatus
import unnamed.OfflineWarning
import unnamed.TrialAccess
import unnamed.TrialStatus
import unnamed.u4

/** MainActivity's access view model (u4) consumes the access decision of the app graph's LicenseValidator. */
@RunWith(RobolectricTestRunner::class)
class AccessViewModelTest {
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

    private fun <T> await(what: String, value: () -> T, expected: T) {
        val end = System.currentTimeMillis() + 10_000
        while (value() != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(what, expected, value())
    }

    @Test
    fun refusedActivationAndTrialLeaveNoAccessAndAStoredTrialShowsAsTrialAccess() {
        val app = RuntimeEnvironment.getApplication() as UpIpApplication
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val access = ViewModelProvider(controller.get())[u4::class.java]
        assertSame(app.entryPointServiceGraph.providerR2.get(), access.validator)

        // Start-up marks the host ready; with no snapshot there is no access.
        await("ready", { access.readyState.value }, true)
        assertEquals(NoAccess, access.accessStatus.value)
        assertNull(access.statusState.value)

        // The backend stand-in refuses a licence code and a trial: still no access.
        assertEquals(ActivationFailed::class.java, runBlocking { access.validator.activate("ANY-CODE") }.javaClass)
        access.startTrial()
        await("trial answer", { access.trialState.value }, TrialStatus.IP_LIMITED)
        await("loading cleared", { access.isLoading.value }, false)
        assertNull(runBlocking { access.validator.snapshotStore.load() })
        assertEquals(NoAccess, access.accessStatus.value)

        // Past the gate: the test stores a trial validated today with 10 days left.
        val today = access.validator.currentEpochDay()
        runBlocking {
            access.validator.snapshotStore.save(
                AccessSnapshot(LicenseType.TRIAL, daysRemainingAtValidation = 10, lastValidationEpochDay = today, maxEpochDaySeen = today),
            )
        }
        val trial = TrialAccess(10, ExpiryWarning.NONE, OfflineStatus(0, OfflineWarning.NONE))
        await("stored trial", { access.accessStatus.value }, trial)

        // Revalidating against the refusing backend keeps the offline trial and notes the failure.
        access.revalidate()
        await("busy cleared", { access.busyState.value }, false)
        assertEquals(Blocked("trial_ip_limit"), access.snapshotState.value)
        assertEquals("trial_ip_limit", access.statusState.value?.lastFailure)
        assertEquals(trial, access.accessStatus.value)

        controller.pause().stop().destroy()
    }
}
