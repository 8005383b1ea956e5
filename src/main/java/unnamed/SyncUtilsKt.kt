/*
 * Suspending loops that read layout-pass events from a MeasuringScope and inspect their changes:
 * consume until nothing is down, wait for a fresh press, or wait for every change to be released,
 * returning null on consumption or out-of-bounds.
 */
package unnamed

private val defaultState: Config2 = Config2(3, null, 3)

suspend fun MeasuringScope.drainPending() {
    var event: CheckResult = Delay.awaitNext(this)
    while (true) {
        event.changes.forEach { it.consume() }
        // Changes are consumed before this check, so the last event's changes also end up
        // consumed.
        if (event.changes.none { it.isDown }) break
        event = Delay.awaitNext(this)
    }
}

suspend fun MeasuringScope.awaitResult(strict: Boolean = true, pass: LayoutPass = LayoutPass.Main): Placeable {
    var event = awaitLayoutPass(pass)
    // Strict mode retries while any change is consumed, was already down or is not down; otherwise
    // it retries while any change fails Results.justPressed.
    while (event.changes.any { if (strict) { it.isConsumed() || it.wasDown || !it.isDown } else { !Results.justPressed(it) } }) {
        event = awaitLayoutPass(pass)
    }
    return event.changes[0]
}

suspend fun awaitFinal(measuring: MeasuringScope, pass: LayoutPass): Placeable? {
    val current: MeasuringScope = measuring
    var event: CheckResult = current.awaitLayoutPass(pass)
    while (true) {
        // This runs before the consumed test, so a fully released event is returned even if
        // consumed.
        if (event.changes.all(Results::justReleased)) return event.changes[0]
        for (change in event.changes) {
            if (change.isConsumed() || Results.isOutOfBounds(change, current.scope.size, current.centerOffset())) return null
        }
        // A change consumed during the final pass cancels the wait
        val finalEvent = current.awaitLayoutPass(LayoutPass.Final)
        if (finalEvent.changes.any { it.isConsumed() }) return null
        event = current.awaitLayoutPass(pass)
    }
}

suspend fun launchCollect(scope: FlowScope, listener: Listener? = null, dispatcher: Dispatcher2) {
    FlowRunner.scoped(ChannelCoroutine(scope, defaultState, listener, dispatcher, null, 15))
}
