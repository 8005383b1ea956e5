/*
 * Fetches a source config remotely and returns its primary and secondary values as a LookupResult,
 * or LookupResult.EMPTY when fetchSourceConfig gives null.
 */
package unnamed

class RemoteQueryRepository(
    private val source: SourceRepository,
) {
    suspend fun lookup(s: String): LookupResult {
        return this.source.remoteSource
            .fetchSourceConfig(s)
            ?.let { token ->
                LookupResult(token.primaryValue(), token.secondaryValue())
            }
            ?: LookupResult.EMPTY
    }
}
