// Hands on to kotlin.collections (listOf, asList, collectionSizeOrDefault) under the callers' names.
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ComposeScreens {
    private ComposeScreens() {
    }

    /** CollectionsKt.listOf(element). */
    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    /** The size of a collection, else the default (CollectionsKt.collectionSizeOrDefault). */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** CollectionsKt.listOf(element). */
    public static <T> List<T> singletonListOf(T element) {
        return CollectionsKt.listOf(element);
    }

    /** ArraysKt.asList(array). */
    public static <T> List<T> asListOrEmpty(T[] array) {
        return ArraysKt.asList(array);
    }
}
