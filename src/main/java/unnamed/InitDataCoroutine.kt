/*
 * refresh hands the sync of pending items for a scope to LicenseRepositoryHolder. loadLazy starts
 * owner.prepare() lazily, awaits it while mapping each value of owner.flowSource, and sends every
 * mapped value to the scope.
 */
package unnamed

internal class InitDataCoroutine(
    private val owner: LicenseRepositoryHolder
) {
    suspend fun refresh(
        scope: SyncTarget,
    ) {
        LicenseRepositoryHolder.syncPending(
            repository = owner,
            scope = scope
        )
    }

    suspend fun loadLazy(
        scope: ChannelScope,
    ) {
        val initSourcesJob =
            scope.spawn(start = StartMode.LAZY) {
                owner.prepare()
            }
        val initSourcesAwaiter = MappedFlow(owner.flowSource, transform = { initSourcesJob.await() })
        CombinedFlow(initSourcesAwaiter) { initSourcesJob.cancel() }
            .collect(collector = { value -> scope.send(value) })
    }
}
