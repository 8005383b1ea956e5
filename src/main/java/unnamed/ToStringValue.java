// Hands on to androidx.room.util.TableInfo: built from the callers' column, key and index holders;
// equals, hashCode and toString are TableInfo's.
package unnamed;

import androidx.room.util.TableInfo;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ToStringValue {
    public final TableInfo info;

    public ToStringValue(TableInfo info) {
        this.info = info;
    }

    /**
     * Each holder's Room object goes into an insertion-ordered collection, so columns, keys and
     * indices keep the iteration order of the given map and sets. Holders whose wrapped keys or
     * indices are equal collapse into one entry.
     */
    public ToStringValue(String name, Map<String, MapValue> columns, Set<ForeignKeySchema> foreignKeys, Set<IndexSchema> indices) {
        Map<String, TableInfo.Column> cols = new LinkedHashMap<>();
        for (Map.Entry<String, MapValue> e : columns.entrySet()) {
            cols.put(e.getKey(), e.getValue().column);
        }
        Set<TableInfo.ForeignKey> keys = new LinkedHashSet<>();
        for (ForeignKeySchema k : foreignKeys) {
            keys.add(k.foreignKey);
        }
        Set<TableInfo.Index> idx = new LinkedHashSet<>();
        for (IndexSchema i : indices) {
            idx.add(i.index);
        }
        // Built only after all three collections are filled, so info is never partly set.
        this.info = new TableInfo(name, cols, keys, idx);
    }

    @Override
    public boolean equals(Object other) {
        // Only the wrapped TableInfo values are compared; null or any other class gives false.
        return other instanceof ToStringValue && info.equals(((ToStringValue) other).info);
    }

    @Override
    public int hashCode() {
        // Hashes the same TableInfo that equals compares, so equal wrappers hash alike.
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
