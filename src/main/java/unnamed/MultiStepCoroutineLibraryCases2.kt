// Cases 2 and 17 (Paging's presenter and SingleRunner), 18 (a ChannelFlow's collection), 20 (a pending value under a
// lock, with tracing), 21 (foundation's tap gestures) and the default (WorkManager's constraint controllers) of
// MultiStepCoroutine, cut out as they stood: internals that no served package exposes. Not in the build (README,
// "Left out of the build").
package unnamed

/**
 * Drives several unrelated suspending routines as one state machine: caseId picks the routine,
 * label records where to resume, and first, second and receiver carry each routine's inputs and
 * any value that must survive a suspension.
 */
class MultiStepCoroutineLibraryCases2 {
    /**
     * Each suspending call sets label before it is made; if it returns COROUTINE_SUSPENDED the
     * method returns that too and is later re-entered here with result, otherwise it falls through
     * with the value at once. A label a case does not expect raises the resume-before-invoke
     * error.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            2 -> {
                val presenter = first as PagingPresenter
                // Next step: 0 finish, 1 apply insert, 2 after insert applied, 3 apply drop.
                var step = 0
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val event = receiver as PageEvent
                        // A REFRESH insert replaces the whole list through presentNewList and
                        // takes no step, so it skips pageStore.apply and the hint logic but still
                        // reaches the listener loop, as a PageInsert.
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
                            // When yieldFirst holds, the coroutine yields before touching the page
                            // store; resuming at label 3 (insert) or 5 (drop) restores the step
                            // the yield interrupted.
                            if (presenter.yieldFirst.value as Boolean) {
                                label = 3
                                if (Suspensions.yieldNow(this) === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                            step = 1
                        } else if (event is PageDrop) {
                            if (presenter.yieldFirst.value as Boolean) {
                                label = 5
                                if (Suspensions.yieldNow(this) === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                            step = 3
                        } else if (event is LoadStateUpdate) {
                            // A LoadStateUpdate only refreshes load states; step stays 0 and the
                            // listener loop below ignores it, so no listener runs.
                            presenter.loadStates.update(event.source, event.mediator)
                        }
                    }
                    // Labels 1 and 2 both just finish: 2 follows presentNewList, and the refresh
                    // path needs no later step.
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
                // Applies the insert, then publishes a fresh snapshot so flow observers see the
                // new pages before load states and hints are updated.
                if (step == 1) {
                    presenter.pageStore.apply(receiver as PageEvent)
                    label = 4
                    val snapshotState = presenter.snapshotState
                    snapshotState.flow.value = snapshotState.source.snapshot()
                    step = 2
                }
                // Runs straight after step 1, or on its own when resumed at label 4.
                if (step == 2) {
                    val insert = receiver as PageInsert
                    presenter.loadStates.update(insert.sourceLoadStates, insert.mediatorLoadStates)
                    val combined = (presenter.loadStates.collection as LoadStateCollection).stateFlow.value as CombinedStates?
                    val sourceStates = combined?.source
                        ?: error("PagingDataPresenter.combinedLoadStatesCollection.stateFlow should not hold null CombinedLoadStates after Insert event.")
                    val prependEnd = sourceStates.prepend.endReached
                    val appendEnd = sourceStates.append.endReached
                    val loadType = insert.loadType
                    // Only an insert in the direction whose end is reached counts; a PREPEND
                    // insert with append ended does not.
                    val endReached = loadType == PageLoadKind.PREPEND && prependEnd ||
                        loadType == PageLoadKind.APPEND && appendEnd
                    val allPagesEmpty = insert.pages.all { (it as Page).data.isEmpty() }
                    if (endReached) {
                        presenter.hintPending = false
                    } else if (presenter.hintPending || allPagesEmpty) {
                        val store = presenter.pageStore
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
                // Applies a drop to the page store and republishes the snapshot; drops skip the
                // load-state and hint logic.
                if (step == 3) {
                    presenter.pageStore.apply(receiver as PageEvent)
                    label = 6
                    val snapshotState = presenter.snapshotState
                    snapshotState.flow.value = snapshotState.source.snapshot()
                }
                val event = receiver as PageEvent
                // Listeners run after every insert (refresh included) and drop, once the store and
                // snapshot are updated.
                if (event is PageInsert || event is PageDrop) {
                    for (listener in presenter.listeners) {
                        (listener as Action).run()
                    }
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
                        // The scope's own job is the key the guard is acquired and released under;
                        // it is kept in receiver across every suspension.
                        val element = (receiver as Scope).context().get(ContextKeys.JOB)
                            ?: error("Internal error. coroutineScope should've created a job.")
                        job = element as JobHandle
                        receiver = job
                        label = 1
                        acquired = guard.tryAcquire(job, this)
                        if (acquired === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Resumed from tryAcquire: its result is a Boolean telling whether this job
                    // holds the guard.
                    1 -> {
                        job = receiver as JobHandle
                        acquired = result.getOrThrow()
                    }
                    // Resumed from the block: a failure is kept rather than thrown so the guard is
                    // still released.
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
                    // Resumed after releasing on the failure path: the saved failure is rethrown
                    // only now.
                    4 -> {
                        val pending = receiver as Throwable
                        result.getOrThrow()
                        throw pending
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                if (!blockFinished) {
                    // When the guard was not acquired the block is skipped entirely and nothing is
                    // released.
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
                // Releasing before throwing keeps the guard from staying held after a failing
                // block; receiver holds the failure in case release suspends.
                if (failure != null) {
                    receiver = failure
                    label = 4
                    if (guard.release(job, this) !== COROUTINE_SUSPENDED) {
                        throw failure
                    }
                    return COROUTINE_SUSPENDED
                }
                // The job is dropped from receiver before the final release, since nothing after
                // it needs it.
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
                        // With no context to switch to, upstream is collected straight into the
                        // send scope; otherwise a ForwardBlock does the same collection inside
                        // that context through ContextSwitch.runIn.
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
                    // Both paths end when collection ends, so either resume just checks the
                    // result.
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
                        receiver = implLock
                        // Pending value and lock are saved so label 1 can restore both after
                        // acquire suspends.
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
                // Under the lock the resolved value becomes current, any waiter is resumed with it
                // and then cleared, so each waiter is resumed at most once.
                try {
                    (pending as PendingValueImpl).current = pending.resolve()
                    val waiter = pending.waiter
                    waiter?.resumeWith(pending.resolve())
                    pending.waiter = null
                } finally {
                    // Released in finally so a throwing resolve or resumeWith still frees the
                    // lock.
                    lock.release(null)
                }
                return Unit
            }
            21 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val pointerScope = receiver as PointerScope
                        // The two actions are wrapped as TapAction kinds 1 and 2 and handed to
                        // TapGestures.detect, which suspends for the gesture handling.
                        val onFirst = TapAction(1, first as Action)
                        val onSecond = TapAction(2, second as Action)
                        // receiver is cleared before suspending because the pointer scope is not
                        // needed after detect is started.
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
                        // Only controllers whose appliesTo accepts this work item are kept.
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
                        // The per-controller flows are combined into one flow, and every combined
                        // update goes to the ForwardingCollector built from the ConstraintListener
                        // and the work item.
                        val merged = FlowUtils.adapt(CombinedFlow(5, flowArray))
                        val collector = ForwardingCollector(second as ConstraintListener, 17, work)
                        label = 1
                        // Collection runs until the combined flow completes; resuming at label 1
                        // only checks the outcome.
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
