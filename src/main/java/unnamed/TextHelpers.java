// String building that Kotlin's generated toString and string templates compile to (StringBuilder appends).
package unnamed;

public final class TextHelpers {
    private TextHelpers() {
    }

    public static void appendStringThenInt(StringBuilder builder, String value, String label, int next, String nextLabel) {
        builder.append(value).append(label).append(next).append(nextLabel);
    }

    public static void appendIntThenInt(StringBuilder builder, int value, String label, int next, String nextLabel) {
        builder.append(value).append(label).append(next).append(nextLabel);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
