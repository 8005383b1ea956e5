/*
 * Two suspend helpers on MeasuringScope wait for a final LayoutPass.Main event and signal a
 * ChannelGate through coroutines launched in the given scope. launchAwaitFirst resets the gate and
 * consumes an initial result before waiting.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun MeasuringScope.launchAwaitFirst(
    callback: Dispatcher2,
    handler: ChannelGate,
    source: suspend ChannelGate.(PointerPosition) -> Unit,
    scope: CoroutineScope,
) {
    scope.launch { handler.reset() }
    val placeable = awaitResultDefault(measurable = this)
    placeable.consume()
    // This is a reference comparison, so source is skipped only when it is the defaultState
    // instance itself.
    if (source !== defaultState) {
        scope.launch { source(handler, PointerPosition(placeable.position)) }
    }
    val other = awaitFinal(pass = LayoutPass.Main)
    // A null final event cancels the gate and returns without calling callback.
    if (other == null) {
        scope.launch { handler.cancel() }
        return
    }
    other.consume()
    scope.launch { handler.release() }
    callback(PointerPosition(other.position))
}

internal suspend fun MeasuringScope.launchAwaitSecond(
    callback: Dispatcher2,
    handler: ChannelGate,
    holder: JobHolder,
    scope: CoroutineScope,
) {
    val other = awaitFinal(pass = LayoutPass.Main)
    if (other != null) {
        other.consume()
        scope.launch { handler.release() }
        throw NullPointerException()
    }
    scope.launch { handler.cancel() }
    // The position comes from holder.value, which must be a Placeable or the cast throws.
    callback(PointerPosition((holder.value as Placeable).position))
}
