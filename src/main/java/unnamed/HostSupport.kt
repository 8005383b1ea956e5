package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrevio.core.backendclient.AccessSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The access view model (Hilt's `u4`): it consumes the access decision ([accessStatus], the
 * validator's snapshotFlow) and runs the licence jobs on the validator: start-up
 * ([HostLaunchTask] kind 1, then the proactive refresh), revalidation and a trial ([StateSyncJob]).
 * The licence gate itself is the decision: nothing here grants access.
 */
open class Host(val validator: LicenseValidator) : BaseViewModel() {
    /** StateSyncJob's name for [validator]. */
    val licensing: LicenseValidator get() = validator

    /** The access decision for the stored snapshot (NoAccess until one is read). */
    val accessStatus: StateFlow<AccessStatus> =
        validator.snapshotFlow.map { it as AccessStatus }.stateIn(viewModelScope, SharingStarted.Eagerly, NoAccess)

    /** The last refresh or revalidation result. */
    val snapshotState = MutableStateFlow<RevalidateResult?>(null)

    /** The stored snapshot as the last job left it. */
    val statusState = MutableStateFlow<AccessSnapshot?>(null)

    val readyState = MutableStateFlow(false)
    val busyState = MutableStateFlow(false)
    val trialState = MutableStateFlow<TrialStatus?>(null)
    val isLoading = MutableStateFlow(false)

    init {
        viewModelScope.launch { StateSyncJob(0, this@Host)() }
        viewModelScope.launch { HostLaunchTask(this@Host, 1).run(this) }
    }

    /** Starts a trial with the backend; [trialState] takes its answer. */
    fun startTrial() {
        isLoading.value = true
        viewModelScope.launch { StateSyncJob(1, this@Host)() }
    }

    /** What the last licence code entered gave (null before one). */
    val activationState = MutableStateFlow<ActivationOutcome?>(null)

    /** Activates the licence [code] entered (TaskDispatcher kinds 26-28); [activationState] takes the outcome. */
    fun handleText(code: String) {
        isLoading.value = true
        viewModelScope.launch {
            activationState.value = validator.activate(code)
            isLoading.value = false
        }
    }

    /** Revalidates the stored snapshot with the backend. */
    fun revalidate() {
        busyState.value = true
        viewModelScope.launch { HostLaunchTask(this@Host, 2).run(this) }
    }
}

/** lifecycle's viewModelScope, as HostLaunchTask calls it. */
internal fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

/**
 * The licence settings' updates that StateSyncJob kind 0 collects (`licensing.config`).
 * AppSettings keeps no settings yet (its config is null), so there are none.
 */
@Suppress("UNCHECKED_CAST")
internal val Any?.updates: Flow<Any?> get() = (this as? Flow<Any?>) ?: emptyFlow()

/** StateSyncJob kind 0's collector: on a licence settings update the host re-reads the stored snapshot. */
class HostStateCollector(@Suppress("UNUSED_PARAMETER") kind: Int, private val host: Host) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        host.statusState.value = host.validator.snapshotStore.load()
    }
}
