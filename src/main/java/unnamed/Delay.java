package unnamed;

/**
 * Small helpers that the minifier outlined from several callers (string building, enum ordinals).
 */
public final class Delay {
    private Delay() {
    }

    /** Appends the last value and the closing text, and returns the whole text. */
    public static final String concatEnd(StringBuilder sb, String value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** Appends the last value and the closing text, and returns the whole text. */
    public static final String appendAndBuild(StringBuilder sb, String value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** Appends the last value and the closing text, and returns the whole text. */
    public static final String appendLast(StringBuilder sb, String value, String end) {
        return concatEnd(sb, value, end);
    }

    /** The ordinal of an enum value that the minifier stores as an int (ordinal + 1). */
    public static final int ordinalOf(int value) {
        return value - 1;
    }

    /** a + b + c. */
    public static final String join(String a, String b, String c) {
        return a + b + c;
    }
    /** Appends a, the text between, b and the text after (a data class's toString). */
    public static final void appendIntPair(StringBuilder sb, int a, String between, int b, String after) {
        sb.append(a);
        sb.append(between);
        sb.append(b);
        sb.append(after);
    }

    /** Appends the last int and the closing text, and returns the whole text. */
    public static final String appendLastInt(StringBuilder sb, int value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
