// Hands on to kotlin.collections.CollectionsKt (last, getOrNull) under the callers' name.
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class r40 {
    private r40() {
    }

    /** last. */
    public static <T> T R0(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    /** getOrNull(index). */
    public static <T> T L0(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }
}
