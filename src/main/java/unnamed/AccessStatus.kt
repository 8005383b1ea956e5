package unnamed

import com.welrevio.core.backendclient.ReenrollReason

// The access decision's results (SwitchedCoroutine case 0 works them out from the AccessSnapshot).

sealed interface AccessStatus

/** No snapshot, or one of kind NONE: neither a trial nor a licence. */
object NoAccess : AccessStatus

/** Revoked, or no days left; [code] is the snapshot's verdictCode. */
data class AccessEnded(val state: CancelState, val code: String?, val lastValidationEpochDay: Long) : AccessStatus

enum class CancelState { NOT_FOUND, ENDED, DEVICE_REVOKED, REVOKED }

data class ReenrollRequired(val reason: ReenrollReason) : AccessStatus

data class TrialAccess(val daysLeft: Int, val urgency: ExpiryWarning, val offline: OfflineStatus) : AccessStatus

/** [daysRemaining] is null for a licence without expiry. */
data class SubscriptionAccess(val daysRemaining: Int?, val urgency: ExpiryWarning, val offline: OfflineStatus) : AccessStatus

/** Days since the last validation, and how strongly to say so. */
data class OfflineStatus(val days: Int, val warning: OfflineWarning)

enum class OfflineWarning { NONE, DISCREET, PERMANENT }

enum class ExpiryWarning { NONE, DISCREET, URGENT }
