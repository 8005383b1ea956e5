// Hands on to androidx.room.util.SQLiteStatementUtil under the callers' name and argument order (name first).
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

public final class StatementUtil {
    private StatementUtil() {
    }

    /** SQLiteStatementUtil.getColumnIndexOrThrow(statement, name). */
    public static int getColumnIndexOrThrow(String name, SQLiteStatement statement) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    /** SQLiteStatementUtil.getColumnIndex(statement, name): -1 when the column is absent. */
    public static int getColumnIndex(String name, SQLiteStatement statement) {
        return SQLiteStatementUtil.getColumnIndex(statement, name);
    }
}
