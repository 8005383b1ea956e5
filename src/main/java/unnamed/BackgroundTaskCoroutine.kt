/*
 * Drives work on a FlowScope with a shared DialogConfig. runFlow hands a ScopeTask to runScoped,
 * runOne hands a GestureTask to eachGesture, and runMany builds drag callbacks and passes them in
 * a DragGestureTask to eachGesture.
 */
package unnamed

internal class BackgroundTaskCoroutine(
    private val scope: FlowScope,
    private val config: DialogConfig,
) {
    suspend fun runFlow() {
        runScoped(ScopeTask(scope, config, null, 5))
    }

    suspend fun runOne() {
        scope.eachGesture(GestureTask(config, null, 1))
    }

    suspend fun runMany() {
        val onStart = DragStartAction(config, 0)
        // End and cancel both use DragStopAction on the same config and differ only in their
        // integer argument; only the end handler is wrapped in an adapter.
        val onEnd = DragStopAction(config, 0)
        val onCancel = DragStopAction(config, 1)
        val onDrag = ConfigCallback(11, config)
        val startAdapter = StartCallbackAdapter(1, onStart)
        val endAdapter = CallbackAdapter(15, onEnd)
        scope.eachGesture(
            DragGestureTask(
                SharedCallbacks.dragFilter,
                DragState(),
                null,
                startAdapter,
                onDrag,
                onCancel,
                endAdapter,
                null,
            ),
        )
    }
}
