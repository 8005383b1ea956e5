package unnamed

internal class PeriodicRefreshCoroutine {
    suspend fun refreshOnce(
        init: ValueCollector<Boolean>
    ) {
        // No launch state is available at this point, so this emits false.
        val isInitialRefresh: AppLaunchState? = null
        val isInitial = isInitialRefresh == AppLaunchState.LAUNCH_INITIAL_REFRESH
        init.emitValue(isInitial)
    }

    suspend fun refreshEvery(
        collector: ValueCollector<Unit>
    ) {
        // Emits once at once, then every 60 seconds, until the coroutine is cancelled.
        while (true) {
            collector.emitValue(Unit)
            waitMillis(60000L)
        }
    }

    suspend fun tickEveryMinute(
        collector: ValueCollector<Unit>
    ) {
        // Same cadence as refreshEvery: the first tick comes without delay.
        while (true) {
            collector.emitValue(Unit)
            waitMillis(60000L)
        }
    }
}
