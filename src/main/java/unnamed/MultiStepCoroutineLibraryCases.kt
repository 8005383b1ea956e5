// Cases 0 (activity-compose's PredictiveBackHandler progress), 1 (an event channel forwarded), 2 and 17 (Paging's
// presenter and SingleRunner), 5, 7, 8, 10, 11 and 16 (coroutines and flow forwarding), 9 (a block's result into a
// deferred), 13 and 21 (foundation's drag and tap gestures), 14 (Compose's snapshotFlow), 18 (a ChannelFlow's
// collection), 20 (a pending value under a lock, with tracing) and the default (WorkManager's constraint
// controllers) of MultiStepCoroutine, cut out as they stood with the constructor and create line of case 20:
// internals that no served package exposes. Not in the build (README, "Left out of the build").
package unnamed

class MultiStepCoroutineLibraryCases {
    constructor(pending: PendingValue, completion: Continuation<Any?>?) :
        this(null, null, pending, completion, 20)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val created = when (caseId) {
            20 -> MultiStepCoroutine(second as PendingValue, continuation)
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            0 -> {
                val flag: CollectFlag
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        flag = CollectFlag()
                        val block = first as Function2<Any?, Any?, Any?>
                        val updates = FlowUtils.asFlow((second as ProgressSource).updates)
                        val marker = CollectMarker(flag, null, 2)
                        val started = StartingFlow(updates, marker)
                        // The flag is kept in receiver because it is checked after the block
                        // resumes at label 1.
                        receiver = flag
                        label = 1
                        if (block.invoke(started, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        flag = receiver as CollectFlag
                        result.getOrThrow()
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // The progress flow handed to the block must have been collected by the time the
                // block returns. Otherwise the call fails with the error below.
                if (flag.collected) {
                    return Unit
                }
                error("You must collect the progress flow")
            }
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as Scope
                        val events = FlowUtils.asFlow(first as EventChannel)
                        val forwarder = EventForwarder(second as EventTarget, scope)
                        label = 1
                        if (events.collect(forwarder, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            2 -> {
                val presenter = first as PagingPresenter
                // Next step: 0 finish, 1 apply insert, 2 after insert applied, 3 apply drop.
                var step = 0
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val event = receiver as PageEvent
                        // A refresh replaces the whole list through presentNewList and skips the
                        // apply steps below. Listeners still run afterwards because the event is a
                        // PageInsert.
                        if (event is PageInsert && event.loadType == PageLoadKind.REFRESH) {
                            label = 2
                            if (PagingPresenter.presentNewList(
                                    presenter,
                                    event.pages,
                                    event.placeholdersBefore,
                                    event.placeholdersAfter,
                                    true,
                                    event.sourceLoadStates,
                                    event.mediatorLoadStates,
                                    (second as PagingSession).hintHandler,
                                    this,
                                ) === COROUTINE_SUSPENDED
                            ) {
                                return COROUTINE_SUSPENDED
                            }
                        } else if (event is PageInsert) {
                            // When yieldFirst is set, other work gets a turn before the insert is
                            // applied. Resuming at label 3 continues with step 1.
                            if (presenter.yieldFirst.value as Boolean) {
                                label = 3
                                if (Suspensions.yieldNow(this) === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                            step = 1
                        } else if (event is PageDrop) {
                            // Same yield as for inserts. Resuming at label 5 continues with step
                            // 3.
                            if (presenter.yieldFirst.value as Boolean) {
                                label = 5
                                if (Suspensions.yieldNow(this) === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                            step = 3
                        } else if (event is LoadStateUpdate) {
                            presenter.loadStates.update(event.source, event.mediator)
                        }
                    }
                    // Label 2 resumes after presentNewList, so only listener notification remains.
                    1, 2 -> result.getOrThrow()
                    3 -> {
                        result.getOrThrow()
                        step = 1
                    }
                    4 -> {
                        result.getOrThrow()
                        step = 2
                    }
                    5 -> {
                        result.getOrThrow()
                        step = 3
                    }
                    6 -> {
                        result.getOrThrow()
                        throw NullPointerException()
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                if (step == 1) {
                    // The store is updated before the snapshot is republished, so readers of
                    // snapshotState.flow see the event already applied.
                    presenter.pageStore.apply(receiver as PageEvent)
                    label = 4
                    val snapshotState = presenter.snapshotState
                    snapshotState.flow.value = snapshotState.source.snapshot()
                    step = 2
                }
                if (step == 2) {
                    val insert = receiver as PageInsert
                    presenter.loadStates.update(insert.sourceLoadStates, insert.mediatorLoadStates)
                    val combined = (presenter.loadStates.collection as LoadStateCollection).stateFlow.value as CombinedStates?
                    val sourceStates = combined?.source
                        ?: error("PagingDataPresenter.combinedLoadStatesCollection.stateFlow should not hold null CombinedLoadStates after Insert event.")
                    val prependEnd = sourceStates.prepend.endReached
                    val appendEnd = sourceStates.append.endReached
                    val loadType = insert.loadType
                    // The end counts only in the direction of this insert. For example, an APPEND
                    // with prepend.endReached true and append.endReached false is not at the end.
                    val endReached = loadType == PageLoadKind.PREPEND && prependEnd ||
                        loadType == PageLoadKind.APPEND && appendEnd
                    // all() is true for an empty list, so an insert with no pages counts as
                    // all-empty and forces a hint.
                    val allPagesEmpty = insert.pages.all { (it as Page).data.isEmpty() }
                    if (endReached) {
                        presenter.hintPending = false
                    } else if (presenter.hintPending || allPagesEmpty) {
                        val store = presenter.pageStore
                        // The hint is dropped only when new data arrived and the last accessed
                        // index lies in the loaded range. The upper bound is inclusive, so with 10
                        // placeholders before and 20 stored items, indexes 10 to 30 all count as
                        // covered.
                        if (!allPagesEmpty &&
                            presenter.lastAccessedIndex >= store.placeholdersBefore &&
                            presenter.lastAccessedIndex <= store.placeholdersBefore + store.storageCount
                        ) {
                            presenter.hintPending = false
                        } else {
                            presenter.hintHandler?.sendHint(store.hintFor(presenter.lastAccessedIndex))
                        }
                    }
                }
                if (step == 3) {
                    presenter.pageStore.apply(receiver as PageEvent)
                    label = 6
                    val snapshotState = presenter.snapshotState
                    snapshotState.flow.value = snapshotState.source.snapshot()
                    throw NullPointerException()
                }
                val event = receiver as PageEvent
                // LoadStateUpdate events change only load states, so listeners hear only about
                // inserts and drops.
                if (event is PageInsert || event is PageDrop) {
                    for (listener in presenter.listeners) {
                        (listener as Action).run()
                    }
                }
                return Unit
            }
            5 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val scope = receiver as Scope
                    val bus = first as EventBus
                    val subscriber = second as Subscriber
                    label = 1
                    // Completion comes only through a resume at label 1. The direct return value
                    // of collectInto is not inspected.
                    bus.collectInto(scope, subscriber, this)
                    return COROUTINE_SUSPENDED
                }
                1 -> {
                    result.getOrThrow()
                    return Unit
                }
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            7 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val scope = receiver as Scope
                    val events = (first as EventSource).events
                    val collector = ForwardingCollector(second as EventHandler, 12, scope)
                    label = 1
                    // As in case 5, completion comes only through a resume at label 1. The direct
                    // return value of collect is not inspected.
                    events.collect(collector, this)
                    return COROUTINE_SUSPENDED
                }
                1 -> {
                    result.getOrThrow()
                    return Unit
                }
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            8 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val scope = receiver as ExecutionScope
                    val name = first as String
                    val block = TaskBlock(second as Task, 6)
                    label = 1
                    // The result of scope.run is returned as is. This lambda yields whatever the
                    // task block produces, either directly or through label 1.
                    return scope.run(name, block, this)
                }
                1 -> return result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            9 -> {
                val deferred: CompletableResult
                val outcome: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver
                        deferred = second as CompletableResult
                        val block = first as Function2<Any?, Any?, Any?>
                        // Any throw from the block is turned into a ResultFailure, whether it
                        // happens directly or on resume. Failures therefore reach deferred instead
                        // of escaping this coroutine.
                        outcome = try {
                            // deferred is saved before the block runs because it is needed after a
                            // resume at label 1.
                            receiver = deferred
                            label = 1
                            val value = block.invoke(scope, this)
                            if (value === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            value
                        } catch (e: Throwable) {
                            ResultFailure(e)
                        }
                    }
                    1 -> {
                        deferred = receiver as CompletableResult
                        outcome = try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            ResultFailure(e)
                        }
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // A success completes deferred with the raw value. A failure completes it with an
                // ExceptionalCompletion carrying the exception.
                val failure = ResultFailures.exceptionOrNull(outcome)
                if (failure == null) {
                    deferred.complete(outcome)
                } else {
                    deferred.complete(ExceptionalCompletion(failure, false))
                }
                return Unit
            }
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val emitter = receiver as Emitter
                        val source = first as FlowSource
                        val collector = EmitterCollector(emitter, 10, second as FlowStage)
                        label = 1
                        if (source.collectWith(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            11 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val subscription = receiver as Subscription
                        val stage = second as FlowStage
                        // The subscription is attached to the stage before the block runs, so it
                        // is in place for the whole run of the block.
                        stage.subscription = subscription
                        val block = first as Function2<Any?, Any?, Any?>
                        val emitter = stage.emitter
                        label = 1
                        if (block.invoke(emitter, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            13 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val pointerScope = receiver as PointerScope
                        val configuration = Nodes.requireNode(pointerScope).viewConfiguration
                        val tracker = SlopTracker(configuration)
                        val loop = DragLoop(first as DragState, tracker, second as DragCallbacks, null)
                        label = 1
                        if (PointerLoops.run(pointerScope, loop, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as Scope
                        val changes = Snapshots.observe(StateReader(first as ObservedState, 2))
                        val collector = ForwardingCollector(second as StateListener, 14, scope)
                        label = 1
                        if (changes.collect(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            16 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as Scope
                        val sender = ChannelSender(scope, second as EventChannel)
                        val block = first as Function2<Any?, Any?, Any?>
                        label = 1
                        if (block.invoke(sender, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            17 -> {
                // Runs the block only while holding the guard for this job, releasing it afterwards.
                val guard = (first as HintHandler).guard as StateHolder
                val job: JobHandle
                var failure: Throwable? = null
                var blockFinished = false
                var acquired: Any? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The scope must carry a job, because the job is the owner passed to both
                        // tryAcquire and release.
                        val element = (receiver as Scope).context().get(ContextKeys.JOB)
                            ?: error("Internal error. coroutineScope should've created a job.")
                        job = element as JobHandle
                        // receiver holds the job until release, so the guard is released by the
                        // same owner that acquired it.
                        receiver = job
                        label = 1
                        acquired = guard.tryAcquire(job, this)
                        if (acquired === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        job = receiver as JobHandle
                        acquired = result.getOrThrow()
                    }
                    2 -> {
                        job = receiver as JobHandle
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            failure = e
                        }
                        blockFinished = true
                    }
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    4 -> {
                        // Reached when release suspended after a failure. The saved failure is
                        // rethrown now that release has completed.
                        val pending = receiver as Throwable
                        result.getOrThrow()
                        throw pending
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                if (!blockFinished) {
                    // If tryAcquire returned false, the block is not run and nothing is released.
                    if (!(acquired as Boolean)) {
                        return Unit
                    }
                    try {
                        val block = second as Function1<Any?, Any?>
                        receiver = job
                        label = 2
                        if (block.invoke(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // A failure from the block is kept in receiver so it can be rethrown at label 4
                // once release has finished. The guard is released on both the failure and the
                // success path.
                if (failure != null) {
                    receiver = failure
                    label = 4
                    if (guard.release(job, this) !== COROUTINE_SUSPENDED) {
                        throw failure
                    }
                    return COROUTINE_SUSPENDED
                }
                receiver = null
                label = 3
                if (guard.release(job, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            18 -> {
                val upstream = second as DataFlow
                val context = first
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val sendScope = receiver as SendScope
                        // With EmptyContext the upstream is collected right here. Any other
                        // context is handled by running a forwarding block inside that context
                        // through ContextSwitch.
                        if (context == EmptyContext.INSTANCE) {
                            val collector = SendingCollector(sendScope, 2)
                            label = 1
                            if (upstream.collect(collector, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            val block = ForwardBlock(upstream, sendScope, null, 1)
                            label = 2
                            if (ContextSwitch.runIn(context as ContextSpec, block, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1, 2 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            20 -> {
                var pending = second as PendingValue
                val lock: Lock
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val impl = pending as PendingValueImpl
                        (Tracing.tracer.value as Tracer).record(impl, TraceTags.UPDATE, impl.tag)
                        val implLock = impl.lock
                        // pending and the lock are stored before acquire can suspend, and label 1
                        // restores them.
                        receiver = implLock
                        first = pending
                        label = 1
                        if (implLock.acquire(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        lock = implLock
                    }
                    1 -> {
                        pending = first as PendingValue
                        lock = receiver as SimpleLock
                        result.getOrThrow()
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // release is in finally so the lock is freed even if resolving or resuming the
                // waiter throws.
                try {
                    (pending as PendingValueImpl).current = pending.resolve()
                    val waiter = pending.waiter
                    waiter?.resumeWith(pending.resolve())
                    // waiter is cleared after it is resumed, so this path resumes it at most once.
                    pending.waiter = null
                } finally {
                    lock.release(null)
                }
                return Unit
            }
            21 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val pointerScope = receiver as PointerScope
                        val onFirst = TapAction(1, first as Action)
                        val onSecond = TapAction(2, second as Action)
                        receiver = null
                        label = 1
                        if (TapGestures.detect(pointerScope, onFirst, onSecond, this, 5) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                val work = first as WorkItem
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val constraints = receiver as ConstraintSet
                        val matching = ArrayList<Any?>()
                        // Only controllers that apply to this work item contribute flows. Each one
                        // is wrapped in a buffered flow, and all are merged into one stream for
                        // the listener.
                        for (candidate in constraints.controllers) {
                            if ((candidate as Controller).appliesTo(work)) {
                                matching.add(candidate)
                            }
                        }
                        val flows = ArrayList<DataFlow>(ListUtils.sizeOrDefault(matching, 10))
                        val size = matching.size
                        var index = 0
                        while (index < size) {
                            val controller = matching[index] as Controller
                            index++
                            val events = ControllerEvents(controller, null, 22)
                            flows.add(BufferedFlow(events, EmptyContext.INSTANCE, -2, BufferMode.SUSPEND))
                        }
                        val flowArray = Lists.copyOf(flows).toTypedArray()
                        val merged = FlowUtils.adapt(CombinedFlow(5, flowArray))
                        val collector = ForwardingCollector(second as ConstraintListener, 17, work)
                        label = 1
                        if (merged.collect(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
