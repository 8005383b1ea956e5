package unnamed

import android.util.Log
import com.welrevio.core.backendclient.AccessSnapshot
import kotlinx.coroutines.flow.FlowCollector
import java.util.Objects

/**
 * Flow collector whose behaviour is selected by [caseIndex]; [collector] and [state]
 * hold the objects that the selected case works on.
 */
class SwitchedCoroutine(collector: Any?, caseIndex: Int, state: Any?) : FlowCollector<Any?> {
    val caseIndex: Int
    val collector: Any?
    val state: Any?
    init {
        this.caseIndex = caseIndex
        this.collector = collector
        this.state = state
    }

    /**
     * Selects case 15, using the flag as state.
     */
    constructor(onceFlag: OnceFlag, downstream: FlowCollector<*>) : this(downstream, 15, onceFlag)
    /**
     * Selects case 2, using the holder as state.
     */
    constructor(source: DistinctFlow, holder: JobHolder, downstream: FlowCollector<*>) : this(downstream, 2, holder)

    /**
     * START is emitted at most once, on the first positive value. The flag is set before emitting,
     * so a re-entrant or repeated call cannot emit it twice.
     */
    suspend fun collectOrStart(i: Int) {
        if (i > 0) {
            val flag: OnceFlag = state as OnceFlag
            if (!flag.value) {
                flag.value = true
                val downstream = collector as FlowCollector<Any?>
                downstream.emit(CollectPhase.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            // Cases 0 (the access decision) and 1 (the snapshot read) are in AccessSnapshotCollector.kt.
            2 -> {
                val holder = state as JobHolder
                val oldValue = holder.value
                // While the holder is at ObjectEquality.NULL, the value passes regardless of
                // equality. After that, only a value unequal to the last stored one is emitted.
                // The holder is updated before emitting.
                if (oldValue === ObjectEquality.NULL || !ObjectEquality.areEqual(oldValue, value)) {
                    holder.value = value
                    val downstream = collector as FlowCollector<Any?>
                    downstream.emit(value)
                }
            }
            3 -> {
                val indices = value as List<Number>
                val items = state as MutableValue
                val list = ArrayList<String>()
                for (number in indices) {
                    // An index that yields no item, or an item with a null key, is skipped.
                    val item = ListUtils.getOrNull(number.toInt(), items.value as List<*>) as GuideItem?
                    val key = item?.key
                    if (key != null) {
                        list.add(key)
                    }
                }
                val keys = ListUtils.toList(list)
                val selectedKeys = (collector as ChannelGuideViewModel).selectedKeys
                selectedKeys.updateState(null, keys)
            }
            4 -> {
                val predicate = collector as SuspendPredicate
                val o = value
                val result = predicate.test(value)
                if (result) {
                    val holder = state as JobHolder
                    holder.value = o
                    // The matching value is stored before Abort is thrown. The holder is the only
                    // way the result leaves this collector.
                    throw Abort(this)
                }
            }
            5 -> {
                val downstream = collector as FlowCollector<Any?>
                val action = state as ReplayConfig
                action.handle(value)
                downstream.emit(value)
            }
            6 -> {
                val interaction = value as Command
                val list = collector as ArrayList<Any?>
                if (interaction is EventF) {
                    list.add(interaction)
                } else if (interaction is EventG) {
                    list.remove(interaction.origin)
                }
                val flag = state as MutableValue
                // The flag stays true while any EventF is still held, that is, not yet removed by
                // an EventG naming it as origin.
                val newValue = !list.isEmpty()
                flag.value = newValue
            }
            7 -> {
                val list = value as List<*>
                val work = ListUtils.firstOrNull(list) as EpgResponse?
                val importState: Any = if (work == null) {
                    ImportIdle
                } else {
                    val output = work.outputData
                    val stateIndex = StateOrdinals.ordinalOf(work.state)
                    when (stateIndex) {
                        // State ordinals 0 and 4 both report progress 0.
                        0 -> ImportRunning(0)
                        1 -> {
                            val progress = work.progress.keyValues.get("imported_progress")
                            // Missing or non-Int progress counts as 0.
                            val i = if (progress is Int) progress else 0
                            ImportRunning(i)
                        }
                        2 -> {
                            val total = output.keyValues.get("imported_total")
                            val i = if (total is Int) total else 0
                            ImportSucceeded(i)
                        }
                        3 -> {
                            val s = output.getString("error_reason")
                            // A missing error reason is reported as "import_error_network".
                            val reason = s ?: "import_error_network"
                            ImportFailed(reason)
                        }
                        4 -> ImportRunning(0)
                        5 -> ImportCancelled
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                val downstream = collector as FlowCollector<Any?>
                downstream.emit(importState)
            }
            8 -> {
                val set = value as Set<String>
                val matched = MatchSet()
                val names = state as Array<String>
                for (i in names.indices) {
                    val s = names[i]
                    // A name is added once for each candidate it matches.
                    for (candidate in set) {
                        val z = StringBytesConverter.matches(s, candidate, true)
                        if (z) {
                            matched.add(s)
                        }
                    }
                }
                val built = MatchSets.build(matched)
                var found: MatchSet?
                if (built.backing.isNotEmpty()) {
                    found = built
                } else {
                    found = null
                }
                // Nothing is emitted when no name matched.
                if (found != null) {
                    val downstream = collector as FlowCollector<Any?>
                    downstream.emit(found)
                }
            }
            9 -> {
                val mp = value as PickEvent
                val flag = collector as MutableValue
                // The flag is set before the move is requested.
                flag.value = true
                val controller = state as TargetController
                controller.moveTo(mp.target)
            }
            10 -> {
                val request = value as LoadRequest
                val queue = collector as RequestQueue
                queue.handle(state as InsertMode, request)
            }
            11 -> {
                val update = value as PagingUpdate
                if (Log.isLoggable("Paging", 2)) {
                    Objects.toString(update)
                }
                val loader = collector as PageLoader
                val context = loader.context
                val receiver = state as PageReceiver
                Launcher.runIn(context, MultiStepCoroutine(update, loader, receiver, null, 2))
            }
            12 -> {
                val interaction = value as Command
                val feature = collector as FeatureState
                if (interaction is PressCommand) {
                    var container = feature.container
                    // The container is created on the first press only and then reused.
                    if (container == null) {
                        container = HostContainers.create(feature.view)
                        feature.container = container
                    }
                    val host = container.obtainHost(feature)
                    host.addEffect(
                        interaction,
                        feature.bounded,
                        feature.size,
                        feature.radius,
                        (feature.color.value as ColorValue).value,
                        (feature.alpha.value as AlphaSet).pressedAlpha,
                        feature.onInvalidate
                    )
                    // The host is stored so that a later release or cancel can remove this effect.
                    // With no stored host, those commands do nothing.
                    feature.hostView.value = host
                } else if (interaction is ReleaseCommand) {
                    val host = feature.hostView.value as HostView?
                    host?.removeEffect()
                } else if (interaction is CancelCommand) {
                    val host = feature.hostView.value as HostView?
                    host?.removeEffect()
                } else {
                    val scope = state as TaskScope
                    feature.stateLayer.update(interaction, scope)
                }
            }
            13 -> {
                val interaction = value as Command
                val screen = collector as ScreenState
                if (interaction is PointerCommand) {
                    // Pointer commands that arrive before attachment wait in pending.
                    if (screen.attached) {
                        screen.addEffect(interaction)
                    } else {
                        screen.pending.add(interaction)
                    }
                } else {
                    val scope = state as TaskScope
                    var pipeline = screen.stateLayer
                    // The pipeline is built lazily on the first non-pointer command, and a redraw
                    // is requested at that point.
                    if (pipeline == null) {
                        val bounded = screen.bounded
                        val alphaSource = screen.alphaSource
                        pipeline = Pipeline(alphaSource, bounded)
                        NodeUpdates.redraw(screen)
                        screen.stateLayer = pipeline
                    }
                    pipeline.update(interaction, scope)
                }
            }
            14 -> {
                val target = (value as LongValue).packed
                val animated = collector as AnimatedState
                val current = animated.currentValue() as LongValue
                val specified1 = UiHelpers.isSpecified(current.packed)
                // The value animates in the given scope only when both values are specified and
                // differ. Otherwise it snaps straight to the target.
                if (specified1 && UiHelpers.isSpecified(target) &&
                    LongValue.unpack((animated.currentValue() as LongValue).packed) != LongValue.unpack(target)
                ) {
                    Launcher.launchDefault(state as TaskScope?, null, null, AnimateValueBlock(animated, target, null, 1), 3)
                } else {
                    animated.snapTo(LongValue(target))
                }
            }
            15 -> collectOrStart((value as Number).toInt())
            16 -> {
                val interaction = value as Command
                val counter = collector as Counter
                if (interaction is PressCommand) {
                    counter.count = counter.count + 1
                } else if (interaction is ReleaseCommand) {
                    counter.count = counter.count - 1
                } else if (interaction is CancelCommand) {
                    counter.count = counter.count - 1
                }
                // Pressed means more presses than releases and cancels. A release without a press
                // pushes the count below zero, which still reads as not pressed.
                val newValue = counter.count > 0
                val tracker = state as PressTracker
                // Invalidation happens only when the pressed state actually flips.
                if (tracker.pressed != newValue) {
                    tracker.pressed = newValue
                    ObjectEquality.invalidate(tracker)
                }
            }
            else -> {
                val event = value as EffectEvent
                val runner = collector as EffectRunner
                val target = state as EffectTarget
                runner.run(target, event)
            }
        }
    }
}
