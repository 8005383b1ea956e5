/*
 * The static block builds shared composition keys and two shared StaticIndication instances.
 * rememberSwitchColors chooses between two paths based on whether thumbColors resolves to true. If
 * it does, the composer remembers a RememberedIndication and rebuilds it only when an input
 * changes. If not, the function returns a shared instance for the NaN radius or builds a new
 * StaticIndication. The function opens and closes one replace group, so the calls before and after
 * it stay balanced.
 */
package unnamed;

public abstract class SwitchDefaults {
    public static final StaticIndication checkedColors;
    public static final DynamicLocalKey trackColors;
    public static final StaticLocalKey thumbColors;
    public static final StaticIndication uncheckedColors;

    static {
        EmptyFlowInfo r0 = EmptyFlowInfo.PRIMARY;
        thumbColors = new StaticLocalKey(r0);
        EmptyFlowInfo q = EmptyFlowInfo.SECONDARY;
        trackColors = new DynamicLocalKey(q);
        long j = ColorValue.UNSPECIFIED;
        checkedColors = new StaticIndication(true, Float.NaN, j);
        uncheckedColors = new StaticIndication(false, Float.NaN, j);
    }

    public static final IndicationSource rememberSwitchColors(Composer $composer, int $changed, int $default) {
        boolean checkedTrackColor;
        // Bit 0 of $default sets checkedTrackColor to true and bit 1 sets the radius to NaN.
        // $default=3 gives (true, NaN); $default=0 gives (false, 20).
        if (($default & 1) != 0) {
            checkedTrackColor = true;
        } else {
            checkedTrackColor = false;
        }
        float radius;
        if (($default & 2) != 0) {
            radius = Float.NaN;
        } else {
            radius = 20.0f;
        }
        long uncheckedThumbColor = ColorValue.UNSPECIFIED;
        $composer.startReplaceGroup(-1280632857);
        IndicationSource indication;
        if ((Boolean) $composer.consume(thumbColors)) {
            RippleConfig config = RippleConstants.DEFAULT;
            // The color is wrapped with rememberUpdated, so a remembered instance keeps seeing the
            // latest value without being rebuilt.
            ObservableState checkedThumbColor = StateHelpers.rememberUpdated(new ColorValue(uncheckedThumbColor), $composer);
            // Non-zero when either remembered input reports a change
            int changed = (($changed & 0xe ^ 6) > 4 && $composer.changedBool(checkedTrackColor) || ($changed & 6) == 4 ? 1 : 0)
                    | ((($changed & 0x70 ^ 0x30) <= 32 || !$composer.changedFloat(radius)) && ($changed & 0x30) != 32 ? 0 : 1);
            // The slot is read on every pass to keep slot positions aligned. EmptySlot.VALUE marks
            // first composition.
            Object remembered = $composer.rememberedValue();
            if (changed != 0 || remembered == EmptySlot.VALUE) {
                remembered = new RememberedIndication(checkedTrackColor, radius, checkedThumbColor);
                $composer.updateRememberedValue(remembered);
            }
            indication = (RememberedIndication) remembered;
        } else {
            // A NaN radius, set by bit 1, picks checkedColors or uncheckedColors by
            // checkedTrackColor. A radius of 20 allocates a new StaticIndication on each call.
            indication = DpValue.isSame(radius, Float.NaN) && ColorValue.isSame(uncheckedThumbColor, uncheckedThumbColor)
                    ? checkedTrackColor ? checkedColors : uncheckedColors
                    : new StaticIndication(checkedTrackColor, radius, uncheckedThumbColor);
        }
        // This closes the replace group opened above, on both paths.
        $composer.end(false);
        return indication;
    }
}
