// material3's theme locals and ButtonDefaults' colours of a scheme, which Kotlin cannot name (internal) and Java can.
package unnamed;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.CompositionLocal;

public final class MaterialLocals {
    private MaterialLocals() {
    }

    public static final CompositionLocal<?> TYPOGRAPHY = TypographyKt.getLocalTypography();

    /** The colours of a filled Button in the scheme (ButtonDefaults.buttonColors()). */
    public static ButtonColors defaultButtonColors(ColorScheme scheme) {
        return ButtonDefaults.INSTANCE.getDefaultButtonColors$material3_release(scheme);
    }
}
