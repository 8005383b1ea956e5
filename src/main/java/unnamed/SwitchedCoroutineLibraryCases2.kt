// Cases 12 and 13 (material ripple effects), 14 (an animated value's target), 15 (sharing's start), 16 (a press count)
// and the default (an effect runner) of SwitchedCoroutine, cut out as they stood: the libraries' own code, with
// internals that no served package exposes. Not in the build (README, "Left out of the build").
package unnamed

class SwitchedCoroutineLibraryCases2 {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            12 -> {
                val interaction = value as Command
                val feature = collector as FeatureState
                // A press makes the container on first use and keeps it, then adds an effect with
                // the current colour and pressed alpha. The host is stored so that a later release
                // or cancel can remove that effect.
                if (interaction is PressCommand) {
                    var container = feature.container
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
                    feature.hostView.value = host
                } else if (interaction is ReleaseCommand) {
                    val host = feature.hostView.value as HostView?
                    host?.removeEffect()
                } else if (interaction is CancelCommand) {
                    val host = feature.hostView.value as HostView?
                    host?.removeEffect()
                } else {
                    // Any interaction other than press, release or cancel goes to the state layer
                    // in the given scope.
                    val scope = state as TaskScope
                    feature.stateLayer.update(interaction, scope)
                }
            }
            13 -> {
                val interaction = value as Command
                val screen = collector as ScreenState
                // Pointer interactions are applied at once while attached; before that they wait
                // in pending.
                if (interaction is PointerCommand) {
                    if (screen.attached) {
                        screen.addEffect(interaction)
                    } else {
                        screen.pending.add(interaction)
                    }
                } else {
                    val scope = state as TaskScope
                    var pipeline = screen.stateLayer
                    // The state layer is built on the first non-pointer interaction, and a redraw
                    // is requested then, so later interactions reuse the same pipeline.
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
                // It animates only when both the current value and the target are specified and
                // they differ; otherwise it snaps. Example: an unspecified current value snaps
                // straight to the target.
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
                // Presses add one and releases or cancels take one away. The tracker changes and
                // is invalidated only when "count above zero" flips. Example: press, press,
                // release leaves count 1 and still pressed, so nothing is invalidated.
                if (interaction is PressCommand) {
                    counter.count = counter.count + 1
                } else if (interaction is ReleaseCommand) {
                    counter.count = counter.count - 1
                } else if (interaction is CancelCommand) {
                    counter.count = counter.count - 1
                }
                val newValue = counter.count > 0
                val tracker = state as PressTracker
                if (tracker.pressed != newValue) {
                    tracker.pressed = newValue
                    ObjectEquality.invalidate(tracker)
                }
            }
            else -> {
                // Every other case index runs the event against the target that is held as state.
                val event = value as EffectEvent
                val runner = collector as EffectRunner
                val target = state as EffectTarget
                runner.run(target, event)
            }
        }
    }
}
