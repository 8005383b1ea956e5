/*
 * Wraps one suspend block and runs it directly, inside a FlowScope event scope, or inside a
 * transaction whose depth counter lives in the coroutine context.
 */
package unnamed

internal class RoomTransactionCoroutine(
    private val block: suspend () -> Any?,
) {
    /**
     * Both source-taking methods ignore their argument and just run block.
     */
    suspend fun runOnSource(source: SwitchingSourceDelegate): Any? = block()
    suspend fun runOnScope(source: SwitchingSourceDelegate): Any? =
        block()

    suspend fun runInTransaction(
        scope: kotlinx.coroutines.CoroutineScope,
    ): Any? {
        // The context must carry a TransactionElement; otherwise the cast throws before block
        // runs.
        val element =
            scope.coroutineContext[TransactionElement.Key] as TransactionElement
        element.transactionDepth.incrementAndGet()
        try {
            return block()
        } finally {
            // The depth is decremented even when block throws. A negative result is thrown as
            // IllegalStateException, which replaces any exception from block.
            if (element.transactionDepth.decrementAndGet() < 0) {
                throw IllegalStateException("Transaction was never started or was already released.")
            }
        }
    }

    suspend fun runFlowScope(scope: FlowScope) {
        scope.runInEventScope { block() }
    }
}
