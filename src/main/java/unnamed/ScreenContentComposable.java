/*
 * A two-argument callback that renders a screen through Dimension2.render with the values captured
 * at construction. Those values are passed on unchanged, together with the composer given at call
 * time. The second call argument is read as a Number and its value is not used.
 */
package unnamed;

public final class ScreenContentComposable extends FunctionBase implements Callback2 {
    public final int $$changed;
    public final int $$default;
    public final ColorSet $colors;
    public final DensityInfo $density;
    public final FocusHandler $focusManager;
    public final boolean $isEnabled;
    public final Callback3 $modifier;
    public final Clock2 $onDismiss;
    public final ShapeSet $shapes;
    public final WeightModifier $state;
    public final Theme $theme;
    public final TypeScale $typography;

    public ScreenContentComposable(Clock2 clock2, WeightModifier weightModifier, boolean z, Theme theme, ColorSet colors, TypeScale typography, ShapeSet shapes, DensityInfo density, FocusHandler focusHandler, Callback3 callback3, int i, int i2) {
        super(2);
        this.$onDismiss = clock2;
        this.$state = weightModifier;
        this.$isEnabled = z;
        this.$theme = theme;
        this.$colors = colors;
        this.$typography = typography;
        this.$shapes = shapes;
        this.$density = density;
        this.$focusManager = focusHandler;
        this.$modifier = callback3;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of the stored change flags before ComposeUtils.updateChangedFlags
        // normalizes them. The defaults mask is passed through unchanged.
        int changed = ComposeUtils.updateChangedFlags(this.$$changed | 1);
        int defaults = this.$$default;
        Dimension2.render(this.$onDismiss, this.$state, this.$isEnabled, this.$theme, this.$colors, this.$typography, this.$shapes, this.$density, this.$focusManager, this.$modifier, composer, changed, defaults);
        return UnitValue.INSTANCE;
    }
}
