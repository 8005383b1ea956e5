/*
 * Replays one of four composable calls using captured arguments and a composer passed at invoke
 * time. Kinds 2 and 3 are fixed by their own constructors; the six-argument constructor takes the
 * kind as given. The two int fields play swapped roles. In kinds 0 and 1, flags is ORed with 1 as
 * the changed mask and changed is passed as is. In kind 2 and the default, changed is ORed with 1
 * and flags is an ordinary argument.
 */
package unnamed;

public final class ParamLambda extends LambdaBase implements BinaryFunction {
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final int flags;
    public final int changed;

    /**
     * This constructor always sets kind 2; i becomes flags and i2 becomes changed.
     */
    public ParamLambda(LazyItemProvider itemProvider, Object obj, int i, Object obj2, int i2) {
        super(2);
        this.kind = 2;
        this.arg0 = itemProvider;
        this.arg1 = obj;
        this.flags = i;
        this.arg2 = obj2;
        this.changed = i2;
    }

    /**
     * This constructor always sets kind 3, which runs the default branch.
     */
    public ParamLambda(Object p0, int p1, ContentSpec p2, ComposableLambda p3, int p4) {
        super(2);
        this.kind = 3;
        this.arg0 = p0;
        this.flags = p1;
        this.arg1 = p2;
        this.arg2 = p3;
        this.changed = p4;
    }

    public ParamLambda(Object p0, Object p1, ComposableLambda p2, int p3, int p4, int kind) {
        super(2);
        this.kind = kind;
        this.arg0 = p0;
        this.arg1 = p1;
        this.arg2 = p2;
        this.flags = p3;
        this.changed = p4;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                ((Number) arg2).intValue();
                Object arg0 = this.arg0;
                Object arg12 = this.arg1;
                Object arg22 = this.arg2;
                // OR-ing 1 into flags before updateChangedFlags is the part that differs from the
                // default branch.
                MathUtil.render((ItemSource) arg0, (ContentScope) arg12, (ComposableLambda) arg22, composer, RuntimeHelpers.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) arg1;
                ((Number) arg2).intValue();
                Object arg4 = this.arg0;
                Object arg11 = this.arg1;
                Object arg32 = this.arg2;
                ComposeScreens.ScrollableContainer((UiModifier) arg4, (ContainerAlignment) arg11, (ComposableLambda) arg32, composer, RuntimeHelpers.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) arg1;
                ((Number) arg2).intValue();
                Object arg5 = this.arg1;
                Object arg23 = this.arg2;
                // Here flags is passed as an ordinary int, and changed supplies the mask.
                Dimension2.itemContent((LazyItemProvider) this.arg0, arg5, this.flags, arg23, composer, RuntimeHelpers.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                ((Number) arg2).intValue();
                ContentSpec contentSpec = (ContentSpec) this.arg1;
                ComposableLambda content = (ComposableLambda) this.arg2;
                ComposeUtils.keyedContent(this.arg0, this.flags, contentSpec, content, composer, RuntimeHelpers.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
