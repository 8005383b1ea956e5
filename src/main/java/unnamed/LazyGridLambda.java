/*
 * A two-argument dispatcher holding three untyped captured objects, each cast according to kind.
 * Kinds 0 and 2 forward to composable renderers, and kind 1 computes grid column widths and
 * offsets. Kind 3 launches a fling task, kind 4 applies a scroll delta while accumulating what was
 * consumed, and the default emits a layout node with a drawing modifier. Because casts happen only
 * inside invoke, a mismatch between the kind and the stored objects surfaces there as a
 * ClassCastException.
 */
package unnamed;

public final class LazyGridLambda extends LambdaBase implements BinaryFunction {
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * This constructor takes its kind from the last parameter; i is not stored.
     */
    public LazyGridLambda(Object initialValue, Object labelProperty, ComposableLambda content, int i, int kind) {
        super(2);
        this.kind = kind;
        this.arg0 = initialValue;
        this.arg1 = labelProperty;
        this.arg2 = content;
    }

    public LazyGridLambda(Object initialValue, Object labelProperty, Object x, int i) {
        super(2);
        this.kind = i;
        this.arg0 = initialValue;
        this.arg1 = labelProperty;
        this.arg2 = x;
    }

    @Override
    public final Object invoke(Object arg, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) arg;
                ((Number) obj2).intValue();
                FlowUtils.renderContent((UiModifier) this.arg0, (ContentStyle) this.arg1, (ComposableLambda) this.arg2, composer, RuntimeHelpers.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
            case 1: {
                MeasureDensity sizes = (MeasureDensity) arg;
                long constraints = ((PlaybackPosition) obj2).packed;
                Padding contentPadding = (Padding) this.arg0;
                ControllerHolder result = null;
                // Grid columns need a bounded width. A maximum of Integer.MAX_VALUE takes the
                // Checks.fail path, and result stays null there.
                if (PlaybackPosition.maxValue(constraints) != Integer.MAX_VALUE) {
                    Direction direction = Direction.Ltr;
                    float startPadding = androidx.compose.foundation.layout.a.e(contentPadding, direction);
                    // Horizontal padding is the sum of both padding values read for Ltr. The
                    // available width subtracts its pixel rounding: a 1080px maximum with 16+16
                    // padding at density 2.625 rounds 32 to 84px, leaving 996.
                    float horizontalPadding = androidx.compose.foundation.layout.a.d(contentPadding, direction) + startPadding;
                    int mainAxisMax = PlaybackPosition.maxValue(constraints) - sizes.roundToPx(horizontalPadding);
                    CellSizeCalculator calculator = (CellSizeCalculator) this.arg1;
                    SpacingArrangement arrangement = (SpacingArrangement) this.arg2;
                    // The calculator gets the available width and the spacing, both in pixels. The
                    // width array sets the length of the positions array, which arrange then fills
                    // in place.
                    int[] columnWidths = ListUtils.toIntArray(calculator.compute(sizes, mainAxisMax, sizes.roundToPx(arrangement.getSpacing())));
                    int[] columnPositions = new int[columnWidths.length];
                    arrangement.arrange(sizes, mainAxisMax, columnWidths, direction, columnPositions);
                    result = new ControllerHolder(columnWidths, columnPositions);
                } else {
                    Checks.fail("LazyVerticalGrid's width should be bound by parent.");
                }
                return result;
            }
            case 2: {
                Composer composer = (Composer) arg;
                ((Number) obj2).intValue();
                NodeRenderer.render((NodeHolder) this.arg0, (NodeScope) this.arg1, (ComposableLambda) this.arg2, composer, RuntimeHelpers.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
            case 3: {
                float floatValue = ((Number) arg).floatValue();
                ((Number) obj2).floatValue();
                // Only the first float reaches the launched FlingTask; the second is unboxed and
                // dropped.
                Launcher.launch((TaskScope) this.arg0, null, null, new FlingTask(floatValue, (ScrollTarget) this.arg1, (NodeHolder) this.arg2, null), 3);
                return Unit.INSTANCE;
            }
            case 4: {
                float floatValue = ((Number) arg).floatValue();
                ((Number) obj2).floatValue();
                FloatRef delta = (FloatRef) this.arg0;
                // delta holds the total already consumed, so each call scrolls only the remainder.
                // With a value of 30 and delta.value of 10, the target is 20; if all 20 are
                // consumed, delta.value becomes 30.
                float targetAxis = floatValue - delta.value;
                ScrollableController scrollableState = (ScrollableController) this.arg1;
                FlingHolder flingBehavior = (FlingHolder) this.arg2;
                long consumedOffset = scrollableState.toOffset(scrollableState.reverseIfNeeded(targetAxis));
                ScrollableController controller = flingBehavior.controller;
                // The consumed amount is mapped back through reverseIfNeeded so that it shares the
                // same sign convention as targetAxis before it is accumulated.
                float consumedAxis = scrollableState.reverseIfNeeded(scrollableState.mainAxisComponent(ScrollableController.consumeFlingDelta(controller, controller.source, consumedOffset, 1)));
                delta.value += consumedAxis;
                return Unit.INSTANCE;
            }
            default: {
                Composer it = (Composer) arg;
                // When the low two bits of the changed mask are 2 and the composer is skipping,
                // there is nothing to recompose, so the group is skipped.
                if ((((Number) obj2).intValue() & 3) == 2 && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    UiModifier modifier = androidx.compose.ui.layout.a.c(EmptyModifier.INSTANCE, "Container");
                    // A property reference to the state's getValue is passed to DrawTransform
                    // instead of the value read now.
                    PropertyReference remember = new PropertyReference(0, 1, ObservableState.class, (ObservableState) this.arg0, "value", "getValue()Ljava/lang/Object;");
                    Padding contentPadding2 = (Padding) this.arg1;
                    int layoutDefault = LayoutConstants.DEFAULT;
                    UiModifier then = androidx.compose.ui.draw.a.c(modifier, new DrawTransform(remember, 2, contentPadding2));
                    ComposableLambda content = (ComposableLambda) this.arg2;
                    MeasureRule contentAlignment = BoxLayouts.measureRule(Alignments.START, true);
                    int compoundKeyHash = it.compoundKeyHash;
                    LocalValueMap localMap = it.currentLocalMap();
                    UiModifier materialized = FlowUtils.materializeModifier(it, then);
                    NodeConstructor factory = NodeSetters.CONSTRUCTOR;
                    // The node protocol must run in this order: start a reusable node, create it
                    // when inserting or reuse it otherwise, set the properties, run the content,
                    // then end(true). Reordering would leave the composer's node stack unbalanced.
                    it.startReusableNode();
                    if (it.inserting) {
                        it.createNode(factory);
                    } else {
                        it.useNode();
                    }
                    RuntimeHelpers.setProperty(it, NodeSetters.SET_MEASURE_RULE, contentAlignment);
                    RuntimeHelpers.setProperty(it, NodeSetters.SET_LOCAL_MAP, localMap);
                    KeySetter block = NodeSetters.SET_COMPOSITE_KEY;
                    // The composite key is written only when inserting or when the remembered
                    // value no longer matches the current hash.
                    if (it.inserting || !ObjectEquality.matches(it.rememberedValue(), compoundKeyHash)) {
                        DrawHelpers.applyCompositeKey(compoundKeyHash, it, compoundKeyHash, block);
                    }
                    RuntimeHelpers.setProperty(it, NodeSetters.SET_MODIFIER, materialized);
                    content.invoke(it, 0);
                    it.end(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
