// Cases 0 (activity-compose's PredictiveBackHandler progress), 1 (an event channel forwarded), 5, 7, 8, 10, 11 and 16
// (coroutines and flow forwarding), 9 (a block's result into a deferred), 13 (foundation's drag gestures) and 14
// (Compose's snapshotFlow) of MultiStepCoroutine, cut out as they stood with the constructor and create line of its
// case 20 (MultiStepCoroutineLibraryCases2.kt): internals that no served package exposes. Not in the build (README,
// "Left out of the build").
package unnamed

/**
 * Runs one of several suspend blocks as a single merged coroutine, picked by caseId and fed by the
 * shared fields first, second and receiver. Each case is a small state machine over label: branch
 * 0 reads its inputs and starts the suspending call, and branch 1 is where a suspended call
 * resumes. Anything needed after resuming is kept in receiver, because locals do not survive a
 * suspension. Label is set to 1 before each suspending call, so a resume lands in branch 1 and not
 * back at the start. A label other than 0 or 1 ends in an error.
 */
class MultiStepCoroutineLibraryCases {
    /**
     * Builds case 20 with the pending value in second and the completion kept, leaving first and
     * receiver null.
     */
    constructor(pending: PendingValue, completion: Continuation<Any?>?) :
        this(null, null, pending, completion, 20)

    /**
     * For case 20, a fresh coroutine is built from the PendingValue held in second and the stored
     * continuation.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val created = when (caseId) {
            20 -> MultiStepCoroutine(second as PendingValue, continuation)
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            // Runs the block with a progress flow wrapped so that collecting it marks the flag. If
            // the block returns without collecting, for example by finishing at once, the case
            // throws "You must collect the progress flow".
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
                        // The flag is parked in receiver so that branch 1 can read it back after
                        // the block resumes.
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
                // This check runs on both paths: after a block that returned directly, and after a
                // resumed one.
                if (flag.collected) {
                    return Unit
                }
                error("You must collect the progress flow")
            }
            // Collects the channel's events as a flow and hands each one to a forwarder bound to
            // the scope and target. It finishes with Unit once collection ends.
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
            // The result of collectInto is not checked: branch 0 returns COROUTINE_SUSPENDED, and
            // the case finishes with Unit only when it is resumed into branch 1.
            5 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val scope = receiver as Scope
                    val bus = first as EventBus
                    val subscriber = second as Subscriber
                    label = 1
                    bus.collectInto(scope, subscriber, this)
                    return COROUTINE_SUSPENDED
                }
                1 -> {
                    result.getOrThrow()
                    return Unit
                }
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            // Collects the source's events into a collector of kind 12 over the handler and scope.
            // Like case 5, it suspends unconditionally in branch 0.
            7 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val scope = receiver as Scope
                    val events = (first as EventSource).events
                    val collector = ForwardingCollector(second as EventHandler, 12, scope)
                    label = 1
                    events.collect(collector, this)
                    return COROUTINE_SUSPENDED
                }
                1 -> {
                    result.getOrThrow()
                    return Unit
                }
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            // Runs the named task block through the execution scope and returns that call's result
            // as it is. A resume returns the resumed value.
            8 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val scope = receiver as ExecutionScope
                    val name = first as String
                    val block = TaskBlock(second as Task, 6)
                    label = 1
                    return scope.run(name, block, this)
                }
                1 -> return result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            // Settles the deferred with the block's outcome. A value completes it directly, and a
            // thrown exception is caught into a ResultFailure.
            9 -> {
                val deferred: CompletableResult
                val outcome: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver
                        deferred = second as CompletableResult
                        val block = first as Function2<Any?, Any?, Any?>
                        outcome = try {
                            // The scope was already copied to a local, so receiver can be reused
                            // to carry the deferred across the suspension.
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
                // A failure found here completes the deferred with ExceptionalCompletion(failure,
                // false) instead of the raw outcome.
                val failure = ResultFailures.exceptionOrNull(outcome)
                if (failure == null) {
                    deferred.complete(outcome)
                } else {
                    deferred.complete(ExceptionalCompletion(failure, false))
                }
                return Unit
            }
            // Collects the source through an EmitterCollector of kind 10 that passes values on to
            // the emitter via the given stage.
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
            // The subscription is attached to the stage before the block runs with the stage's
            // emitter.
            11 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val subscription = receiver as Subscription
                        val stage = second as FlowStage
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
            // Builds a slop tracker from the pointer node's view configuration, then runs the drag
            // loop with the drag state and callbacks.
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
            // Turns the state reader's snapshot reads into a flow of changes. Each change goes to
            // the listener through a collector of kind 14 bound to the scope.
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
            // Hands the block a sender that writes into the event channel within the scope. The
            // case finishes when the block does.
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
        }
    }
}
