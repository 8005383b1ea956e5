/*
 * Base for SQLite statements that keeps the connection, SQL text and closed flag, and builds
 * boolean, float, int and column-name reads on top of the subclass's long, double, count and name
 * accessors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSqliteStatement implements ge3 {
   public final Connection connection;
   public final String sql;
   public boolean closed;

   public BaseSqliteStatement(Connection connection, String sql) {
      this.connection = connection;
      this.sql = sql;
   }

   @Override
   public final boolean J() {
      boolean nonZero;
      if (this.getLong(0) != 0L) {
         nonZero = true;
      } else {
         nonZero = false;
      }

      return nonZero;
   }

   /**
    * Returns quietly while the statement is open; once closed is true it hands code 21 to
    * PlayerUtils.throwSqlError.
    */
   public final void checkNotClosed() {
      if (!this.closed) {
         return;
      } else {
         PlayerUtils.throwSqlError(21, "statement is closed");
         throw null;
      }
   }

   @Override
   public final List getColumnNames() {
      int columnCount = this.getColumnCount();
      ArrayList names = new ArrayList(columnCount);

      for (int index = 0; index < columnCount; index++) {
         names.add(this.getColumnName(index));
      }

      return names;
   }

   @Override
   public final float getFloat(int index) {
      return (float)this.getDouble(index);
   }

   @Override
   public final int getInt(int index) {
      // The narrowing cast keeps only the low 32 bits, so a long of 4294967297 becomes 1.
      return (int)this.getLong(index);
   }
}
