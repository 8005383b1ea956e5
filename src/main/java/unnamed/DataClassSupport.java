// Hash and toString steps of Kotlin's generated data-class members (result * 31 + hashCode, StringBuilder appends).
package unnamed;

import java.util.List;

public final class DataClassSupport {
    private DataClassSupport() {
    }

    /** (result + value.hashCode()) * multiplier. */
    public static int hashString(String value, int result, int multiplier) {
        return (result + value.hashCode()) * multiplier;
    }

    /** (result + list.hashCode()) * multiplier. */
    public static int hashList(int result, int multiplier, List<?> list) {
        return (result + list.hashCode()) * multiplier;
    }

    public static void appendFields(StringBuilder builder, String value, String label, String next, String nextLabel) {
        builder.append(value).append(label).append(next).append(nextLabel);
    }

    public static void appendLongField(StringBuilder builder, String label, long value, String nextLabel) {
        builder.append(label).append(value).append(nextLabel);
    }
}
