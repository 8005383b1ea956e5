/*
 * Kind 0 feeds licensing configuration updates to a HostStateCollector. Any other kind reads the
 * trial status once, stores it unless its ordinal is 0 or 1, and then clears the loading flag.
 */
package unnamed

class StateSyncJob(
    private val kind: Int,
    private val host: Host
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                host.licensing.config.updates.collect(HostStateCollector(0, host))
            }
            else -> {
                val status = host.licensing.trialStatus()
                when (status.ordinal) {
                    0, 1 -> {}
                    else -> host.trialState.updateState(null, status)
                }
                host.isLoading.updateState(null, false)
            }
        }
    }
}
