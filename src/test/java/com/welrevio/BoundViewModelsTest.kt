/*
 * Starts MainActivity under Robolectric against a BackendStub, whose base URL reaches the app
 * through the BackendConfig.PROPERTY system property. It then takes view models from a
 * ViewModelProvider on the started activity and checks, by identity, that their dependencies are
 * the objects held by the application's entryPointServiceGraph. The property is set before the
 * first test and cleared after the last. The await helper pumps the main looper until a state
 * published on the main thread reaches its expected value. The second test walks access through a
 * refusal, a stored trial and a revalidation.
 */
package com.welrevio

import android.os.Looper
import androidx.datastore.preferences.core.edit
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
import unnamed.HomePreferences
import unnamed.LicenseType
import unnamed.NoAccess
import unnamed.OfflineStatus
import unnamed.OfflineWarning
import unnamed.PinViewModel
import unnamed.RecordingFolderSettings
import unnamed.TrialAccess
import unnamed.TrialStatus
import unnamed.c02
import unnamed.ch1
import unnamed.i73
import unnamed.ry0
import unnamed.t13
import unnamed.tx2
import unnamed.u4
import unnamed.v21
import unnamed.xh3

/** MainActivity's default view-model factory (Hilt's) makes each bound view model from the app's own graph. */
@RunWith(RobolectricTestRunner::class)
class BoundViewModelsTest {
    companion object {
        private lateinit var backend: BackendStub

        @JvmStatic @BeforeClass
        fun startBackend() {
            backend = BackendStub()
            // The stub's URL goes into the property before any test builds the activity, so the
            // app's backend calls reach the stub.
            System.setProperty(BackendConfig.PROPERTY, backend.baseUrl())
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            System.clearProperty(BackendConfig.PROPERTY)
            backend.close()
        }
    }

    /**
     * Polls value for up to 10_000 ms, running every task queued on the paused main looper and
     * then sleeping 10 ms on each pass. The final assertEquals reports what, the expected value
     * and the last value seen, so a timeout fails instead of hanging.
     */
    private fun <T> await(what: String, value: () -> T, expected: T) {
        val end = System.currentTimeMillis() + 10_000
        while (value() != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(what, expected, value())
    }

    @Test
    fun activityObtainsEachBoundViewModelBuiltFromTheAppGraph() {
        val app = RuntimeEnvironment.getApplication() as UpIpApplication
        val graph = app.entryPointServiceGraph
        val settings = graph.settingsDataStore.get()
        // Written to the settings store before the activity exists, so the later wait on
        // isHomeEnabled can only pass by reading a value this test wrote.
        runBlocking { settings.edit { it[HomePreferences.HOME_ENABLED_KEY] = false } }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // No factory is passed, so the activity's default factory builds each model, and lookups
        // are scoped to this activity. A second lookup of tx2 must return the same instance, which
        // the assertion below checks.
        val models = ViewModelProvider(controller.get())

        // The player model drives the graph's playback engine and its queue, and records through the app's controller.
        val player = models[tx2::class.java]
        // assertSame checks identity rather than equality, so a copy, or a second instance built
        // from the same graph, would fail.
        assertSame(graph.providerG0.get(), player.viewModel)
        assertSame(graph.providerA0.get(), player.viewModel.queue)
        assertSame(app.workCoordinator, player.navigation)
        assertSame(player, models[tx2::class.java])

        val library = models[c02::class.java]
        assertSame(player.viewModel, library.playbackViewModel)
        assertSame(graph.recordingManager.get(), library.recordingManager)
        assertSame(graph.sourceRepository.get(), models[xh3::class.java].sourceRepo)
        assertSame(graph.startupServiceProvider.get(), models[ry0::class.java].epgRefreshScheduler)
        assertSame(graph.providerD0.get(), models[PinViewModel::class.java].profileRepository2)
        assertSame(graph.providerD0.get(), models[t13::class.java].profileRepository)
        assertSame(graph.providerL0.get(), models[v21::class.java].favoritesRepository)

        // Home and recordings read the app's settings store.
        await("home enabled", { models[ch1::class.java].isHomeEnabled.value }, false)
        // The folder is written after the i73 model was created, so the await passes only if the
        // model keeps observing the store rather than reading it once.
        runBlocking { RecordingFolderSettings(settings).setFolder("content://tree/rec") }
        await("recordings folder", { models[i73::class.java].recordingsFolder.value }, "content://tree/rec")

        controller.pause().stop().destroy()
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
        // startTrial returns without waiting for the answer; the two awaits pump the looper until
        // trialState reports IP_LIMITED and isLoading falls back to false.
        access.startTrial()
        await("trial answer", { access.trialState.value }, TrialStatus.IP_LIMITED)
        await("loading cleared", { access.isLoading.value }, false)
        assertNull(runBlocking { access.validator.snapshotStore.load() })
        assertEquals(NoAccess, access.accessStatus.value)

        // Past the gate: the test stores a trial validated today with 10 days left.
        val today = access.validator.currentEpochDay()
        runBlocking {
            // The snapshot is saved straight into the validator's store, with no validator call,
            // so the TrialAccess awaited below must come from accessStatus being derived from what
            // the store holds.
            access.validator.snapshotStore.save(
                AccessSnapshot(LicenseType.TRIAL, daysRemainingAtValidation = 10, lastValidationEpochDay = today, maxEpochDaySeen = today),
            )
        }
        val trial = TrialAccess(10, ExpiryWarning.NONE, OfflineStatus(0, OfflineWarning.NONE))
        await("stored trial", { access.accessStatus.value }, trial)

        // Revalidating against the refusing backend keeps the offline trial and notes the failure.
        access.revalidate()
        await("busy cleared", { access.busyState.value }, false)
        // The refusal is visible in two places, snapshotState as Blocked("trial_ip_limit") and
        // statusState.lastFailure, while accessStatus stays equal to the stored trial.
        assertEquals(Blocked("trial_ip_limit"), access.snapshotState.value)
        assertEquals("trial_ip_limit", access.statusState.value?.lastFailure)
        assertEquals(trial, access.accessStatus.value)

        controller.pause().stop().destroy()
    }
}
