package unnamed

import com.welrevio.core.backendclient.BackendErrorParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import retrofit2.HttpException

// Merged statics of the minified build. Members here: the backend's error mapping (fromHttp,
// fromException); others hand on to kotlinx.coroutines where added (createState, first, updateState,
// stateIn, mutableStateFlow, debounce, flatMapLatest).
object MapUtils {
    private val errorJson = Json { ignoreUnknownKeys = true }

    /** Map.getValue(key): the value of a key the map holds (NoSuchElementException otherwise). */
    @JvmStatic
    fun requireValue(key: Any?, map: Map<*, *>): Any? = (map as Map<Any?, Any?>).getValue(key)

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

    /** kotlinx.coroutines Flow.stateIn(scope, started, initial), read-only as the view models keep it. */
    @JvmStatic
    fun stateIn(flow: Flow<*>, scope: CoroutineScope, started: SharingStarted, initial: Any?): ReadOnlyFlow<Any?> =
        ReadOnlyFlow(flow.stateIn(scope, started, initial))

    /** kotlinx.coroutines MutableStateFlow(value), as the Java view models hold it. */
    @JvmStatic
    fun <T> mutableStateFlow(value: T): MutableState<T> = MutableState(value)

    /** kotlinx.coroutines Flow.debounce(timeoutMillis). */
    @JvmStatic
    @OptIn(FlowPreview::class)
    fun debounce(flow: Flow<*>, timeoutMillis: Long): Flow<Any?> = flow.debounce(timeoutMillis)

    /** kotlinx.coroutines Flow.flatMapLatest(transform). */
    @JvmStatic
    @OptIn(ExperimentalCoroutinesApi::class)
    fun flatMapLatest(flow: Flow<*>, transform: suspend (Any?) -> Flow<Any?>): Flow<Any?> = flow.flatMapLatest { transform(it) }
}

/** StateFlowImpl.updateState(expected, new): a null [expected] sets the value, any other one compares and sets. */
@Suppress("UNCHECKED_CAST")
fun <T> MutableStateFlow<T>.updateState(expected: Any?, newValue: T): Boolean =
    if (expected == null) { value = newValue; true } else compareAndSet(expected as T, newValue)

/** Texts of ErrorMessage failures. */
object MessageKeys {
    const val NETWORK = "network"
}
