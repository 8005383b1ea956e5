// material3 LocalTypography under the Composer dialect's name (key), its value seen as TextStyles.
package unnamed;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

public final class TypographyLocal {
    private TypographyLocal() {
    }

    public static final LocalKey key = new LocalKey(TypographyKt.getLocalTypography(), value -> new TextStyles((Typography) value));
}
