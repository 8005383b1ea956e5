// material3 Button and TextButton under the UiComposer dialect's names (onClick, modifier, enabled, shape, colors, elevation,
// border, contentPadding, interactionSource, content); the defaults mask is the real one's (508: enabled to interactionSource).
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ButtonKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class Dimension2 {
    private Dimension2() {
    }

    public static void button(Clock2 onClick, WeightModifier modifier, boolean enabled, Object shape, ProgressColorSet colors,
            Object elevation, Object border, Object contentPadding, ObservedSink interactionSource, Object content,
            UiComposer composer, int changed, int defaults) {
        ButtonKt.Button((Function0) onClick, modifier.real, enabled, null, colors == null ? null : colors.real(), null, null, null,
                (MutableInteractionSource) interactionSource, (Function3) content, composer.real, 0, defaults);
        composer.sync();
    }

    public static void textButton(Clock2 onClick, WeightModifier modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object border, Object content, UiComposer composer, int changed, int defaults) {
        ButtonKt.TextButton((Function0) onClick, modifier.real, enabled, null, null, null, null, null, null, (Function3) content,
                composer.real, 0, defaults);
        composer.sync();
    }
}
