/*
 * Holds a table definition with two parallel arrays of column types and names. The constructor
 * rejects arrays of different lengths and builds primaryKeys from the first column name alone.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class ColumnIndexInfo {
    public final TableDefinition definition;
    public final int[] columnTypes;
    public final String[] columnNames;
    public final Set primaryKeys;

    public ColumnIndexInfo(TableDefinition definition, int[] columnTypes, String[] columnNames) {
        super();
        this.definition = definition;
        this.columnTypes = columnTypes;
        this.columnNames = columnNames;
        if (columnTypes.length != columnNames.length) {
            Checks.fail("Check failed.");
            throw null;
        }
        // Only the first column name is kept as the key set
        Set keys;
        // Example: names {"id", "title"} give {"id"}; an empty array gives the shared empty set.
        if (columnNames.length == 0) {
            keys = EmptySetHolder.INSTANCE;
        } else {
            keys = Collections.singleton(columnNames[0]);
        }
        this.primaryKeys = keys;
    }
}
