package unnamed

import com.welrevio.core.backendclient.BackendErrorParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import retrofit2.HttpException

// Merged statics of the minified build. Members here: the backend's error mapping (fromHttp,
// fromException); others hand on to kotlinx.coroutines where added (createState, first, updateState).
object MapUtils {
    private val errorJson = Json { ignoreUnknownKeys = true }

    /**
     * Maps a refused backend call: the licence ending codes become a FailureMode, any other code
     * an ErrorCode (enrol again), and a bare 401/403 too; any other status is an ErrorMessage
     * (nothing known, local mode continues).
     */
    @JvmStatic
    fun fromHttp(status: Int, code: String?): BackendError = when (code) {
        "license_expired" -> FailureMode(FailureModeKind.EXPIRED, code)
        "license_revoked", "license_not_found", "device_revoked" -> FailureMode(FailureModeKind.REVOKED, code)
        null -> if (status == 401 || status == 403) ErrorCode("http_$status") else ErrorMessage("http_$status")
        else -> ErrorCode(code)
    }

    /** An HTTP refusal is mapped as [fromHttp]; any other failure is an ErrorMessage with [key]. */
    @JvmStatic
    fun fromException(e: Throwable, key: String): BackendError =
        if (e is HttpException) fromHttp(e.code(), BackendErrorParser.extractErrorCode(e, errorJson)) else ErrorMessage(key)

    /** kotlinx.coroutines MutableStateFlow(value). */
    @JvmStatic
    fun <T> createState(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    /** kotlinx.coroutines Flow.first(). */
    suspend fun <T> first(flow: Flow<T>): T = flow.first()
}

/** StateFlowImpl.updateState(expected, new): a null [expected] sets the value, any other one compares and sets. */
@Suppress("UNCHECKED_CAST")
fun <T> MutableStateFlow<T>.updateState(expected: Any?, newValue: T): Boolean =
    if (expected == null) { value = newValue; true } else compareAndSet(expected as T, newValue)

/** Texts of ErrorMessage failures. */
object MessageKeys {
    const val NETWORK = "network"
}
