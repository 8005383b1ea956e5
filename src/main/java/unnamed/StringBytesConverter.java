// Hands on to kotlin.text.StringsKt.replace (every occurrence, case-sensitive) under the callers' name.
package unnamed;

import kotlin.text.StringsKt;

public final class StringBytesConverter {
    private StringBytesConverter() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
