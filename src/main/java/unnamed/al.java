// Hands on to kotlin.collections.ArraysKt (toSet) under the callers' name.
package unnamed;

import java.util.Set;
import kotlin.collections.ArraysKt;

public final class al {
    private al() {
    }

    /** The elements as a set, in order. */
    @SafeVarargs
    public static <T> Set<T> H0(T... elements) {
        return ArraysKt.toSet(elements);
    }
}
