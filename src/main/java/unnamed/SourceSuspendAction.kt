package unnamed

import kotlinx.coroutines.CoroutineScope

/** Runs [action] inside a coroutine scope; [kind] selects the launching site. */
class SourceSuspendFlow(
    val action: SourceSuspendAction,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not used. Every kind runs the same action.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> action.run()
            1 -> action.run()
            else -> action.run()
        }
    }
}
