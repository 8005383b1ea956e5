// Hands on to StringBuilder concatenation that Kotlin string templates compile to, under the callers' name.
package unnamed;

public final class gh {
    private gh() {
    }

    /** a + b + c. */
    public static String t(String a, String b, String c) {
        return a + b + c;
    }

    /** builder + value + end, as a string. */
    public static String x(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }
}
