// stringResource(id) and stringResource(id, formatArgs) on the real composer (UiComposer dialect).
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;

import java.util.Arrays;

public final class StringResources {
    private StringResources() {
    }

    /**
     * Looks the string up through composer.real, then calls composer.sync() before returning, so
     * each lookup is followed by one sync on the same composer.
     */
    public static String getString(int id, UiComposer composer) {
        String text = StringResources_androidKt.stringResource(id, composer.real, 0);
        composer.sync();
        return text;
    }

    public static String getFormatted(int id, Object[] formatArgs, UiComposer composer) {
        // formatArgs is copied into a new array of equal length before being passed on; a null
        // array throws NullPointerException at formatArgs.length.
        String text = StringResources_androidKt.stringResource(id, Arrays.copyOf(formatArgs, formatArgs.length), composer.real, 0);
        composer.sync();
        return text;
    }
}
