/*
 * Closeable SQLite helper contract exposing its database name and write-ahead logging switch.
 */
package unnamed;

import java.io.Closeable;

public interface SqliteOpenHelper extends Closeable {
   SqlDatabase c0();

   void setWriteAheadLoggingEnabled(boolean enabled);

   String getDatabaseName();
}
