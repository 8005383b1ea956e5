// material3 buttons under the Composer dialect's name: button = Button, textButton = TextButton (onClick, modifier,
// enabled, ..., content); the defaults mask is the real one's (508: enabled to interactionSource defaulted).
package unnamed;

import androidx.compose.material3.ButtonKt;

import kotlin.jvm.functions.Function0;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class Buttons {
    private Buttons() {
    }

    public static void button(Clock2 onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border,
            Object contentPadding, Object interactionSource, Object content, Composer composer, int changed, int defaults) {
        ButtonKt.Button((Function0) onClick, x92.of(modifier), enabled, null, null, null, null, null, null, zi0.contentOf(content),
                composer.real, 0, defaults);
    }

    public static void textButton(Clock2 onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border,
            Object content, Composer composer, int changed, int defaults) {
        ButtonKt.TextButton((Function0) onClick, x92.of(modifier), enabled, null, null, null, null, null, null, zi0.contentOf(content),
                composer.real, 0, defaults);
    }
}
