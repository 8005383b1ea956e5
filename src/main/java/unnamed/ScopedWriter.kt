/*
 * Writes one value to a sink opened from the scope for its target, failing instead once the
 * inherited close guard reports the scope closed.
 */
package unnamed

internal class ScopedWriter(
    scope: ScopeSource,
    target: ScopeTarget
) : ScopedAccess(scope, target) {

    suspend fun writeAndClose(value: Any) {
        if (this.closeGuard.closed.get()) {
            error(
                "This scope has already been closed."
            )
        } else {
            this.scope.open(this.target).use { sink ->
                FlowWriter(ScopeHandle.sinkOf(sink)).use { bus ->
                    ScopedWriterSupport.write(value, bus)
                    // Flushes the sink before the two use blocks close the bus and then the sink.
                    sink.flush()
                }
            }
        }
    }
}
