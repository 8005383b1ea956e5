// Kinds 2 (a state loader under a mutex), 5 (items), 6 (a selection), 7 (a channel actor) and 8 (a job restarted
// for each request) of SystemIdInfoStore, cut out as they stood: library helpers over types that stand nowhere
// else in the tree. Kind 8 is the player's autoSkipController in the first commit's PlaybackViewModel; its
// RestartJob, the job it launches, is not in the tree, and the built player runs ItemJob in its place. Not in
// the build (README, "Left out of the build").
package unnamed

internal class SystemIdInfoStoreStateKinds {
    internal var kind: Int = 0
    internal var primary: Any? = null
    internal var secondary: Any? = null
    internal var tertiary: Any? = null
    internal var quaternary: Any? = null

    constructor(scope: TaskScope, action: CompletionAction, consumer: MessageConsumer) {
        kind = 7
        primary = scope
        secondary = consumer
        tertiary = SharedUtils.createChannel(Int.MAX_VALUE, 6, null)
        quaternary = StateHolder(3)
        // The completion action is registered only when the scope carries a job.
        val job = scope.coroutineContext().get(ContextKeys.JOB) as DeferredJob?
        if (job != null) {
            job.invokeOnCompletion(Handler2(action, 15, this))
        }
    }

    // Applies the pending entries when there are any, otherwise reads the state, then publishes it.
    suspend fun load() {
        val controller = quaternary as StateController
        val pending = tertiary as List<*>?
        val snapshot: StateSnapshot
        // A null or empty pending list skips the transaction and reads the state instead.
        if (pending != null && !pending.isEmpty()) {
            snapshot = controller.transactionRunner().run(ApplyPendingBlock(controller, this, null)) as StateSnapshot
        } else {
            snapshot = StateController.readSnapshot(controller, false) as StateSnapshot
        }
        (quaternary as StateController).snapshots.publish(snapshot)
    }

    // Loads once; later calls return as soon as the completion signal is set.
    suspend fun ensureLoaded() {
        // Fast path without taking the lock.
        if ((secondary as CompletionSignal).isCompleted()) {
            return
        }
        val mutex = primary as SimpleMutex
        mutex.lock()
        try {
            // Checked again under the lock so that only one caller runs load.
            if (!(secondary as CompletionSignal).isCompleted()) {
                load()
                (secondary as CompletionSignal).complete(Unit)
            }
        } finally {
            // If load throws, the signal stays incomplete and the next call tries again.
            mutex.unlock(null)
        }
    }

    constructor(controller: StateController, pending: List<*>) {
        kind = 2
        quaternary = controller
        primary = SimpleMutex()
        // Starts incomplete; ensureLoaded completes it after the first successful load.
        secondary = RuntimeUtils.createCompletable()
        tertiary = CollectionUtils.copyList(pending)
    }

    constructor(item: ArraySeq?, config: ItemConfig, policy: ItemPolicy, tracker: ItemTracker) {
        kind = 5
        val items: ImmutableSeq
        // A null item gives an empty sequence, otherwise a sequence of one item.
        if (item != null) {
            items = ImmutableSeq.of(item)
        } else {
            items = ArraySeq.EMPTY
        }
        primary = items
        secondary = config
        tertiary = policy
        quaternary = tracker
    }

    constructor(group: SelectionGroup, selected: BooleanArray) {
        kind = 6
        primary = group
        secondary = selected
        val length = group.length
        // Both arrays match the group length and start all false.
        tertiary = BooleanArray(length)
        quaternary = BooleanArray(length)
    }

    // Cancels the previously launched job before launching a new one.
    fun restartJob(id: Int, request: RestartRequest) {
        val previous = quaternary as LaunchedJob?
        if (previous != null) {
            previous.cancel(null)
        }
        // The new job is kept so that the next call can cancel it.
        quaternary = CoroutineUtils.launch(primary as LaunchScope, null, null, RestartJob(this, request, id, null), 3)
    }

    constructor(scope: LaunchScope, source: UpdateSource, sink: UpdateSink) {
        kind = 8
        primary = scope
        secondary = source
        tertiary = sink
    }
}
