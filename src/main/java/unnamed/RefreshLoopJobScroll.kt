// Left out of the build: kind 1 of RefreshLoopJob (a merged suspend lambda), cut verbatim from it: a lazy list scrolled to an
// index through its scroll mutator (foundation internals no served package exposes; the built lists scroll themselves).
package unnamed

import java.util.concurrent.CancellationException

internal class RefreshLoopJobScroll(private val count: Int, private val target: Any) {
    constructor(controller: ListScrollController, index: Int) : this(index, controller)

    suspend fun invoke() {
        when (1) {
            else -> {
                val controller = target as ListScrollController
                // Negative indexes are clamped to the first item.
                val index = if (count < 0) 0 else count
                try {
                    val listState = controller.listState
                    val spec = controller.config.value.spec
                    listState.mutator.mutate(MutationPriority.Default, ScrollToIndexTask(index, spec, listState))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // scroll failures are ignored
                }
            }
        }
    }
}
