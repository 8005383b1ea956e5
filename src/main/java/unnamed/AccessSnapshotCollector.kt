/*
 * Each emitted value goes through the branch chosen by caseIndex, which is fixed at construction,
 * and exactly one result goes on to the downstream collector. The state object supplies what the
 * branch needs: a LicenseValidator for the day count, or a SnapshotStore for parsing. A caseIndex
 * other than 0 or 1 is accepted at construction and throws only on the first emit.
 */
package unnamed

import com.welrevio.core.backendclient.AccessSnapshot
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cases 0 and 1 of the minified build's merged collector SwitchedCoroutine, moved here as they were
 * so that they build without its other cases (Compose and Paging internals, screens): [MappedFlow]
 * collects through them. Case 1 reads the AccessSnapshot out of the snapshot store's preferences;
 * case 0 is the access decision: it turns the snapshot into NoAccess, AccessEnded, ReenrollRequired,
 * TrialAccess or SubscriptionAccess. [collector] is the downstream, [state] what the case works on.
 */
class AccessSnapshotCollector(collector: Any?, caseIndex: Int, state: Any?) : FlowCollector<Any?> {
    val caseIndex: Int = caseIndex
    val collector: Any? = collector
    val state: Any? = state

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val validator = state as LicenseValidator
                val snapshot = value as AccessSnapshot?
                val today = validator.currentEpochDay()
                // Stays NoAccess when the snapshot is null or its kind is NONE.
                var status: Any? = NoAccess
                if (snapshot != null && snapshot.kind != LicenseType.NONE) {
                    // Revocation is checked before days remaining and reenrollment, so a revoked
                    // snapshot ends access even with days left.
                    if (snapshot.revoked) {
                        val verdictCode = snapshot.verdictCode
                        var cancelState: CancelState = CancelState.ENDED
                        // A null or unknown verdict code falls to REVOKED, and "license_expired"
                        // gives the same ENDED as the default.
                        when (verdictCode) {
                            "license_not_found" -> cancelState = CancelState.NOT_FOUND
                            "license_expired" -> cancelState = CancelState.ENDED
                            "device_revoked" -> cancelState = CancelState.DEVICE_REVOKED
                            else -> cancelState = CancelState.REVOKED
                        }
                        val code = snapshot.verdictCode
                        val lastValidationEpochDay = snapshot.lastValidationEpochDay
                        status = AccessEnded(cancelState, code, lastValidationEpochDay)
                    } else {
                        // Days since validation use the later of today and maxEpochDaySeen, so a
                        // device date earlier than one already seen does not lower the count; a
                        // negative result is clamped to 0. Example: validated on day 100, max seen
                        // 105, today 103 gives delta 5.
                        val rawDelta = Math.max(today, snapshot.maxEpochDaySeen) - snapshot.lastValidationEpochDay
                        val delta = if (rawDelta < 0L) 0L else rawDelta
                        val daysRemainingAtValidation = snapshot.daysRemainingAtValidation
                        // Continuing the example, 10 days at validation minus delta 5 leaves 5; a
                        // null count, meaning no expiry, stays null.
                        val daysRemaining = if (daysRemainingAtValidation != null) daysRemainingAtValidation.toInt() - delta.toInt() else null
                        // Zero or fewer days ends access with ENDED, while a null count never ends
                        // it here.
                        if (daysRemaining != null && daysRemaining <= 0) {
                            val code = snapshot.verdictCode
                            val lastValidationEpochDay = snapshot.lastValidationEpochDay
                            status = AccessEnded(CancelState.ENDED, code, lastValidationEpochDay)
                        } else {
                            val reenrollReason = snapshot.reenrollReason
                            // Reenrollment is reached only when the snapshot is neither revoked
                            // nor out of days.
                            if (reenrollReason != null) {
                                status = ReenrollRequired(reenrollReason)
                            } else {
                                val offlineDays = delta.toInt()
                                // Thresholds are inclusive: 6 days gives NONE, 7 to 29 gives
                                // DISCREET, and 30 or more gives PERMANENT.
                                val offlineWarning = when {
                                    offlineDays >= 30 -> OfflineWarning.PERMANENT
                                    offlineDays >= 7 -> OfflineWarning.DISCREET
                                    else -> OfflineWarning.NONE
                                }
                                val offline = OfflineStatus(offlineDays, offlineWarning)
                                // Ordinal 0 leaves the status as NoAccess, 1 gives TrialAccess, 2
                                // gives SubscriptionAccess, and any other ordinal throws.
                                val ordinal = snapshot.kind.ordinal
                                if (ordinal != 0) {
                                    if (ordinal != 1) {
                                        if (ordinal != 2) {
                                            throw NoWhenBranchMatchedException()
                                        }
                                        // daysRemaining is above zero here: 1 to 7 days is URGENT,
                                        // 8 to 30 is DISCREET, and more than 30 or no expiry is
                                        // NONE.
                                        val urgency = when {
                                            daysRemaining == null -> ExpiryWarning.NONE
                                            daysRemaining <= 7 -> ExpiryWarning.URGENT
                                            daysRemaining > 30 -> ExpiryWarning.NONE
                                            else -> ExpiryWarning.DISCREET
                                        }
                                        status = SubscriptionAccess(daysRemaining, urgency, offline)
                                    } else {
                                        // A trial with no count reports 0 days with NONE;
                                        // otherwise more than 7 days is NONE, 3 to 7 is DISCREET,
                                        // and 1 or 2 is URGENT.
                                        val daysLeft = daysRemaining ?: 0
                                        val urgency = when {
                                            daysRemaining == null -> ExpiryWarning.NONE
                                            daysRemaining > 7 -> ExpiryWarning.NONE
                                            daysRemaining > 2 -> ExpiryWarning.DISCREET
                                            else -> ExpiryWarning.URGENT
                                        }
                                        status = TrialAccess(daysLeft, urgency, offline)
                                    }
                                }
                            }
                        }
                    }
                }
                val downstream = collector as FlowCollector<Any?>
                downstream.emit(status)
            }
            1 -> {
                // A missing preference emits null rather than skipping the value, so the
                // downstream still sees one result per preferences update.
                val key = (value as CacheState).get(SnapshotStore.snapshotKey) as String?
                val parsed = if (key != null) (state as SnapshotStore).parse(key) else null
                val downstream = collector as FlowCollector<Any?>
                downstream.emit(parsed)
            }
            else -> throw IllegalArgumentException("AccessSnapshotCollector has no case $caseIndex")
        }
    }
}
