// The minifier's outlined throws, under the callers' names.
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class CoroutineErrors {
    private CoroutineErrors() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
