package unnamed

/**
 * Awaits the given source; the flag argument is not used.
 */
class CoroutineSuspendWait : suspend (PendingSource, Boolean) -> Any? {
    /**
     * Suspends until the source completes; the flag never affects the result.
     */
    override suspend fun invoke(source: PendingSource, flag: Boolean): Any? = source.await()
}
