package unnamed

import com.welrevio.UpIpApplication
import com.welrevio.core.backendclient.AccessSnapshot
import com.welrevio.core.backendclient.ReenrollReason
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The access decision as the app reads it: LicenseValidator.snapshotFlow of the graph that
 * UpIpApplication builds, over the AccessSnapshot that the test writes into its SnapshotStore.
 */
@RunWith(RobolectricTestRunner::class)
class AccessDecisionTest {
    private val validator =
        (RuntimeEnvironment.getApplication() as UpIpApplication).entryPointServiceGraph.providerR2.get() as LicenseValidator
    private val today = validator.currentEpochDay()

    private fun snapshot(kind: LicenseType, days: Int?, validatedDaysAgo: Long, maxSeen: Long = today - validatedDaysAgo) =
        AccessSnapshot(kind, daysRemainingAtValidation = days, lastValidationEpochDay = today - validatedDaysAgo, maxEpochDaySeen = maxSeen)

    private suspend fun decide(snapshot: AccessSnapshot): Any? {
        validator.snapshotStore.save(snapshot)
        return validator.snapshotFlow.first()
    }

    private fun offline(days: Int, warning: OfflineWarning) = OfflineStatus(days, warning)

    @Test fun trialAndLicenceCountDownOfflineAndASetBackClockGainsNothing() = runBlocking {
        assertEquals("the days count on the wall clock", System.currentTimeMillis() / 86_400_000, today)
        assertEquals("no snapshot yet", NoAccess, validator.snapshotFlow.first())
        assertEquals(NoAccess, decide(snapshot(LicenseType.NONE, 7, 0)))

        // A trial validated with 7 days left, then not again: each offline day takes one.
        assertEquals(TrialAccess(10, ExpiryWarning.NONE, offline(0, OfflineWarning.NONE)), decide(snapshot(LicenseType.TRIAL, 10, 0)))
        assertEquals(TrialAccess(7, ExpiryWarning.DISCREET, offline(0, OfflineWarning.NONE)), decide(snapshot(LicenseType.TRIAL, 7, 0)))
        assertEquals(TrialAccess(4, ExpiryWarning.DISCREET, offline(3, OfflineWarning.NONE)), decide(snapshot(LicenseType.TRIAL, 7, 3)))
        assertEquals(TrialAccess(1, ExpiryWarning.URGENT, offline(6, OfflineWarning.NONE)), decide(snapshot(LicenseType.TRIAL, 7, 6)))
        assertEquals(AccessEnded(CancelState.ENDED, null, today - 7), decide(snapshot(LicenseType.TRIAL, 7, 7)))

        // The device has seen day today+4; its clock was then set back to today. The days count
        // from the latest day seen, and bumping the day never lowers it.
        val setBack = snapshot(LicenseType.TRIAL, 7, 1, maxSeen = today + 4)
        assertEquals(TrialAccess(2, ExpiryWarning.URGENT, offline(5, OfflineWarning.NONE)), decide(setBack))
        validator.bumpMaxEpochDay()
        assertEquals(setBack, validator.snapshotStore.load())
        assertEquals(AccessEnded(CancelState.ENDED, null, today - 3), decide(snapshot(LicenseType.TRIAL, 7, 3, maxSeen = today + 4)))
        validator.snapshotStore.save(snapshot(LicenseType.TRIAL, 7, 3, maxSeen = today - 3))
        validator.bumpMaxEpochDay()
        assertEquals(today, validator.snapshotStore.load()!!.maxEpochDaySeen)

        // A licence: no expiry, long and short remainders, long offline spells warned of.
        assertEquals(SubscriptionAccess(null, ExpiryWarning.NONE, offline(40, OfflineWarning.PERMANENT)), decide(snapshot(LicenseType.LICENSE, null, 40)))
        assertEquals(SubscriptionAccess(31, ExpiryWarning.NONE, offline(0, OfflineWarning.NONE)), decide(snapshot(LicenseType.LICENSE, 31, 0)))
        assertEquals(SubscriptionAccess(30, ExpiryWarning.DISCREET, offline(10, OfflineWarning.DISCREET)), decide(snapshot(LicenseType.LICENSE, 40, 10)))
        assertEquals(SubscriptionAccess(5, ExpiryWarning.URGENT, offline(35, OfflineWarning.PERMANENT)), decide(snapshot(LicenseType.LICENSE, 40, 35)))
        assertEquals(AccessEnded(CancelState.ENDED, null, today - 40), decide(snapshot(LicenseType.LICENSE, 40, 40)))
    }

    @Test fun revokedEndedAndReenrolSnapshotsHoldNoAccess() = runBlocking {
        val licence = snapshot(LicenseType.LICENSE, 300, 2)
        // The backend's verdicts as LicenseValidator writes them.
        validator.applyFailureMode(licence, FailureMode(FailureModeKind.REVOKED, "device_revoked"))
        assertEquals(AccessEnded(CancelState.DEVICE_REVOKED, "device_revoked", today - 2), validator.snapshotFlow.first())
        validator.applyFailureMode(licence, FailureMode(FailureModeKind.EXPIRED, "license_expired"))
        assertEquals(AccessEnded(CancelState.ENDED, "license_expired", today - 2), validator.snapshotFlow.first())
        for ((code, state) in listOf("license_not_found" to CancelState.NOT_FOUND, "license_expired" to CancelState.ENDED, "license_revoked" to CancelState.REVOKED, null to CancelState.REVOKED)) {
            assertEquals(AccessEnded(state, code, today - 2), decide(licence.copy(revoked = true, verdictCode = code)))
        }

        // Re-enrolment is asked for while days are left; once they have run out, access has ended.
        assertEquals(ReenrollRequired(ReenrollReason.QUOTA), decide(licence.copy(reenrollReason = ReenrollReason.QUOTA)))
        assertEquals(ReenrollRequired(ReenrollReason.NO_CODE), decide(snapshot(LicenseType.TRIAL, 5, 1).copy(reenrollReason = ReenrollReason.NO_CODE)))
        assertEquals(AccessEnded(CancelState.ENDED, null, today - 5), decide(snapshot(LicenseType.TRIAL, 5, 5).copy(reenrollReason = ReenrollReason.REFUSED)))
    }
}
