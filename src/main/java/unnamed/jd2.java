// Hands on to androidx.room.util.SQLiteStatementUtil under the callers' name and argument order (name first).
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

public final class jd2 {
    private jd2() {
    }

    /** SQLiteStatementUtil.getColumnIndexOrThrow(statement, name). */
    public static int z(String name, SQLiteStatement statement) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
