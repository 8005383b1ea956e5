package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map that drops its eldest entry once it holds more than four entries.
 */
public final class LruCache extends LinkedHashMap {
    public LruCache(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }

    /**
     * With accessOrder true, the eldest entry is the least recently accessed one.
     */
    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        return size() > 4;
    }
}
