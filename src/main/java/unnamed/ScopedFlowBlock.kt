/*
 * Interprets its four untyped fields differently for each variant. Variant 0 restarts a scoped
 * child coroutine for every emitted value, 1 starts or closes a subscription from a Boolean, and
 * any other variant counts interaction events into pressed, hovered and focused flags on a
 * UiState.
 */
package unnamed

/**
 * Flow collector whose emit behaviour is picked by [variant].
 */
class ScopedFlowBlock(
    val holder: Any?,
    val secondary: Any?,
    val extra: Any?,
    val target: Any?,
    val variant: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                val lifecycle = holder as JobHolder
                // cancel the previous child and wait for it before starting a new one
                val existingJob = lifecycle.job as Job?
                if (existingJob != null) {
                    existingJob.cancel(CancelledException("Child of the scoped flow was cancelled"))
                    existingJob.join()
                }
                val scope = secondary as CoroutineScope
                // Each value gets its own coroutine. UNDISPATCHED runs it on the emitting thread
                // until its first suspension, and only then is its job stored for the next emit to
                // cancel.
                val coroutine = ScopedFlowCoroutine(extra as LatestFlowOperator, target as FlowCollector<*>, value, null)
                lifecycle.job = Launcher.launch(scope, null, CoroutineStart.UNDISPATCHED, coroutine, 1)
            }
            1 -> {
                val flag = value as Boolean
                val scope = extra as Config
                val subscription = holder as Subscriber
                // A false value and an inactive subscription both lead to close, so collection
                // starts only for true while the subscription is active.
                if (flag && subscription.isActive()) {
                    val searchFlow = secondary as Subject
                    val onError = target as InputConfig
                    FlowUtils.collect(
                        searchFlow, subscription,
                        scope.timeout(), onError,
                        scope.mapping
                    )
                } else {
                    FlowUtils.close(subscription)
                }
            }
            else -> {
                val event = value as Command
                val focusCount = extra as Counter
                val hoverCount = secondary as Counter
                val pressCount = holder as Counter
                // Counts nest: two PressStarted events followed by one Cancelled leave a count of
                // 1, so pressed stays true. Commands not listed here change no count, but the
                // flags are still recomputed.
                when (event) {
                    is PressStarted -> pressCount.count++
                    is SourceWrapper -> pressCount.count--
                    is Cancelled -> pressCount.count--
                    is HoverStarted -> hoverCount.count++
                    is HoverEnded -> hoverCount.count--
                    is FocusGained -> focusCount.count++
                    is FocusLost -> focusCount.count--
                }
                val pressed = pressCount.count > 0
                val hovered = hoverCount.count > 0
                val focused = focusCount.count > 0
                val state = target as UiState
                var changed = false
                if (state.pressed != pressed) { state.pressed = pressed; changed = true }
                if (state.hovered != hovered) { state.hovered = hovered; changed = true }
                if (state.focused != focused) { state.focused = focused; changed = true }
                // invalidate is called at most once per emit, and only when a flag actually
                // changed.
                if (changed) {
                    MathUtil.invalidate(state)
                }
            }
        }
    }
}
