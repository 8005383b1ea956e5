/*
 * Packs the arguments of one of two composable calls so the call can be made again through
 * invoke(composer, changed). The constructor taking a Clock2 sets variant 0, and invoke then calls
 * Dimension2.button; the other constructor sets variant 1, and invoke calls FlowUtils.lazyList.
 * Both variants share the same fields, so a slot holds a different type depending on variant, and
 * invoke casts it back only in the branch that matches.
 */
package unnamed;

public final class KeyActionSuspendLambda extends BaseLambda implements SuspendFunction2 {
    /**
     * 0 for the button call and 1 for the list call; it is fixed by the constructor and read only
     * by invoke.
     */
    public final int variant;
    /**
     * Holds onClick in variant 0 and the list state in variant 1; item2, item3, item5 and item6
     * also change type with variant, so a cast in the wrong branch would throw ClassCastException.
     */
    public final Object item;
    public final Object item2;
    public final Object item3;
    public final WeightModifier item4;
    public final Object item5;
    public final LambdaFunction item6;
    public final PaddingSpec padding;
    public final int item7;
    public final int item8;
    public final boolean item9;

    /**
     * Builds variant 0; the enabled flag goes into item9, the same slot the list variant uses for
     * scrollEnabled.
     */
    public KeyActionSuspendLambda(Clock2 onClick, WeightModifier modifier, boolean enabled, ShapeSpec shape, ColorSpec colors, StyleSpec style, PaddingSpec padding, SuspendFunction3 content, int changed, int defaultFlags) {
        super(2);
        this.variant = 0;
        this.item = onClick;
        this.item4 = modifier;
        this.item9 = enabled;
        this.item2 = shape;
        this.item3 = colors;
        this.item5 = style;
        this.padding = padding;
        this.item6 = content;
        this.item7 = changed;
        this.item8 = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                ComposerHandle buttonComposer = (ComposerHandle) composerArg;
                ((Number) changedArg).intValue();
                Clock2 onClick = (Clock2) this.item;
                ShapeSpec shape = (ShapeSpec) this.item2;
                ColorSpec colors = (ColorSpec) this.item3;
                StyleSpec style = (StyleSpec) this.item5;
                SuspendFunction3 content = (SuspendFunction3) this.item6;
                // Bit 0 is forced on in the stored changed flags before updateChangedFlags sees
                // them, so a stored 6 is passed in as 7; defaultFlags is passed through unchanged.
                int changed = RecomposeFlags.updateChangedFlags(this.item7 | 1);
                int defaultFlags = this.item8;
                Dimension2.button(onClick, this.item4, this.item9, shape, colors, style, this.padding, content, buttonComposer,
                        changed, defaultFlags);
                return UnitValue.INSTANCE;
            default:
                ComposerHandle listComposer = (ComposerHandle) composerArg;
                ((Number) changedArg).intValue();
                ListScrollState listState = (ListScrollState) this.item;
                ArrangementSpec arrangement = (ArrangementSpec) this.item2;
                AlignmentSpec alignment = (AlignmentSpec) this.item3;
                FlingSpec fling = (FlingSpec) this.item5;
                Dispatcher2 listContent = (Dispatcher2) this.item6;
                int listChanged = RecomposeFlags.updateChangedFlags(this.item7 | 1);
                int listDefaultFlags = this.item8;
                FlowUtils.lazyList(this.item4, listState, this.padding, arrangement, alignment, fling,
                        this.item9, listContent, listComposer, listChanged, listDefaultFlags);
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Builds variant 1; the modifier is stored in item4 in both variants, so the two calls receive
     * it from the same slot.
     */
    public KeyActionSuspendLambda(WeightModifier modifier, ListScrollState listState, PaddingSpec padding, ArrangementSpec arrangement, AlignmentSpec alignment, FlingSpec fling,
                                  boolean scrollEnabled, Dispatcher2 content, int changed, int defaultFlags) {
        super(2);
        this.variant = 1;
        this.item4 = modifier;
        this.item = listState;
        this.padding = padding;
        this.item2 = arrangement;
        this.item3 = alignment;
        this.item5 = fling;
        this.item9 = scrollEnabled;
        this.item6 = content;
        this.item7 = changed;
        this.item8 = defaultFlags;
    }
}
