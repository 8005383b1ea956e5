// Hands on to kotlinx.serialization's UnknownFieldException under the callers' names.
package unnamed;

import kotlinx.serialization.UnknownFieldException;

public final class Checks {
    private Checks() {
    }

    /** A plugin serializer met an element index its descriptor does not have. */
    public static void unknownField(int index) {
        throw new UnknownFieldException(index);
    }

    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }

    public static void throwUnknownIndex(int index) {
        throw new UnknownFieldException(index);
    }

    public static void unknownIndex(int index) {
        throw new UnknownFieldException(index);
    }

    /** A when over an enum met a value it has no branch for (Kotlin's NoWhenBranchMatchedException). */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** error(message) (as zs0.m). */
    public static Void m(String message) {
        return zs0.m(message);
    }
}
