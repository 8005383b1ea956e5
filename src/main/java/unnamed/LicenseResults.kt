package unnamed

import com.welrevio.core.backendclient.AiSearchResponse
import com.welrevio.core.backendclient.LicenseStatusResponse
import com.welrevio.core.backendclient.ReenrollReason

// What LicenseRepository answers and LicenseValidator acts on: one vocabulary for both.

/** Why a backend call failed, as LicenseValidator acts on it. */
sealed interface BackendError {
    fun describe(): String
}

/** The server ended the licence: expired, or revoked / not found / device revoked ([reason] is its code). */
data class FailureMode(val kind: FailureModeKind, val reason: String) : BackendError {
    override fun describe() = reason
}

enum class FailureModeKind { EXPIRED, REVOKED }

/** The server refused with [code]; the device has to enrol again. */
data class ErrorCode(val code: String) : BackendError {
    override fun describe() = code
}

/** The answer could not be had or read (network, not configured, parse); nothing is known. */
data class ErrorMessage(val message: String) : BackendError {
    override fun describe() = message
}

sealed interface ActivationOutcome

object ActivationSuccess : ActivationOutcome

data class ActivationFailed(val kind: ActivationErrorKind, val error: BackendError) : ActivationOutcome

enum class ActivationErrorKind { NOT_CONFIGURED, INVALID_CODE, REVOKED, EXPIRED, QUOTA_EXCEEDED, UNKNOWN, NETWORK }

sealed interface LicenseOutcome

/** [serverTimeMillis] is the response's Date header, null without one. */
data class FetchOk(val status: LicenseStatusResponse, val serverTimeMillis: Long?) : LicenseOutcome

data class FetchErr(val error: BackendError) : LicenseOutcome

sealed interface TrialResult

data class Trial(val state: String, val plan: String, val daysRemaining: Int) : TrialResult

object TrialIpLimited : TrialResult

object TrialUnreachable : TrialResult

object TrialNotConfigured : TrialResult

sealed interface RefreshOutcome

object NoSession : RefreshOutcome

object RefreshSkipped : RefreshOutcome

object Refreshed : RefreshOutcome

data class RefreshFailed(val error: BackendError) : RefreshOutcome

sealed interface AiSearchOutcome

data class AiSearchSuccess(val response: AiSearchResponse) : AiSearchOutcome

/** HTTP 402: no balance left. */
object AiSearchPaymentRequired : AiSearchOutcome

/** HTTP 429. */
object AiSearchRateLimited : AiSearchOutcome

object AiSearchFailed : AiSearchOutcome

object AiSearchNotConfigured : AiSearchOutcome

sealed interface RevalidateResult

object RevalidateSuccess : RevalidateResult

/** Could not verify; local mode continues. */
data class Blocked(val reason: String) : RevalidateResult

object ReenrollSuccess : RevalidateResult

data class ReenrollFailure(val reason: ReenrollReason) : RevalidateResult

data class FailureResult(val kind: FailureModeKind, val reason: String) : RevalidateResult

enum class TrialStatus { EXPIRED, STARTED, IP_LIMITED, UNREACHABLE, NOT_CONFIGURED }
