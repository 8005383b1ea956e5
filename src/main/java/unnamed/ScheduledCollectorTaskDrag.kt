// Kind 0 of ScheduledCollectorTask, cut out as it stood: foundation's drag gesture loop
// (Modifier.draggable's DragInputNode, its event channel and velocity sampling), internals that no
// served package exposes. Not in the build (README, "Left out of the build").
package unnamed

class ScheduledCollectorTaskDrag {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                val node = subject as DragInputNode
                try {
                    val orientation = node.orientationLock
                    val pointerScope = source as PointerScope
                    val launchType = provider as DragStartCallback
                    val prevJob = mode as DragDeltaCallback
                    val fetch = primary as DragEndCallback
                    val remove = secondary as DragEndCallback
                    val setupErrors = finalizer as TouchSlopCheck
                    Dimension2.awaitEachGesture(pointerScope, DragGestureBlock(remove, VelocitySampler(), orientation, launchType, setupErrors, fetch, prevJob, null))
                } catch (e: CancellationException) {
                    // Report the cancelled drag; rethrow only once the scope is no longer active.
                    val cleanup = node.eventChannel
                    // Without an event channel, the cancellation goes unreported.
                    if (cleanup != null) { cleanup.trySend(DragCancelledEvent.INSTANCE) }
                    if (!FlowRunner.isActive(scope)) throw e
                }
            }
        }
    }
}
