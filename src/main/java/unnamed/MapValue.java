// Hands on to androidx.room.util.TableInfo.Column: the callers' argument order, the real column inside.
package unnamed;

import androidx.room.util.TableInfo;

public final class MapValue {
    public final TableInfo.Column column;

    public MapValue(int primaryKeyPosition, int createdFrom, String name, String type, String defaultValue, boolean notNull) {
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
