// Hands on to kotlin.text.StringsKt (isBlank, removePrefix, trim, lastIndexOf) under the callers' name.
package unnamed;

import kotlin.text.StringsKt;

public final class tu3 {
    private tu3() {
    }

    /** isBlank. */
    public static boolean R(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** removePrefix. */
    public static String Y(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** trim. */
    public static CharSequence g0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** lastIndexOf(char, startIndex, ignoreCase) with Kotlin's default mask: bit 2 = startIndex, bit 4 = ignoreCase default. */
    public static int T(CharSequence text, char c, int startIndex, int mask) {
        int start = (mask & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex;
        return StringsKt.lastIndexOf(text, c, start, false);
    }
}
