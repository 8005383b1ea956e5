// Hands on to kotlin.collections.CollectionsKt (listOf) under the callers' name.
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class s40 {
    private s40() {
    }

    /** listOf(element). */
    public static <T> List<T> i0(T element) {
        return CollectionsKt.listOf(element);
    }
}
