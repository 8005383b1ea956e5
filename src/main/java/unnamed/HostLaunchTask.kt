package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One of the host's background jobs, chosen by [kind]. Each job refreshes the status at the end.
 *
 * - 0: stores the validator's proactive snapshot, if it has one.
 * - 1: runs the startup step, marks the host ready and then starts job 0.
 * - Any other value: revalidates the snapshot and clears the busy flag.
 */
internal class HostLaunchTask(
    private val host: Host,
    val kind: Int,
) {
    suspend fun run(scope: CoroutineScope) {
        val validator = host.validator
        // Any kind other than 0 or 1 takes the revalidate path.
        when (kind) {
            0 -> {
                // A null refresh leaves the previous snapshot in place.
                validator.proactiveRefresh()?.let { host.snapshotState.value = it }
                host.statusState.value = validator.snapshotStore.load()
            }
            1 -> {
                validator.bumpMaxEpochDay()
                host.readyState.value = true
                host.statusState.value = validator.snapshotStore.load()
                // Job 0 runs in the scope from scopeOf(host), not the one passed in, and is not
                // awaited.
                scopeOf(host).launch { HostLaunchTask(host, 0).run(this) }
            }
            else -> {
                host.snapshotState.value = validator.revalidate()
                host.statusState.value = validator.snapshotStore.load()
                // The busy flag clears only after the status refresh.
                host.busyState.value = false
            }
        }
    }
}
