// Hands on to androidx.room.util.TableInfo.read(connection, tableName) under the callers' argument order.
package unnamed;

import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

public final class TableSchemaReader {
    private TableSchemaReader() {
    }

    public static ToStringValue readTable(String tableName, SQLiteConnection connection) {
        return new ToStringValue(TableInfo.read(connection, tableName));
    }
}
