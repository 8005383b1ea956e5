/*
 * Runs a full-text channel search: the channels table is joined to its channels_fts index by row
 * id, then filtered by the FTS match, by content type and by the profile's locked groups, sorted
 * by name and capped by a limit. search hands a lambda to a suspending helper that supplies a
 * connection; runSearch supplies the SQL, and the private worker binds the four parameters, maps
 * each row to a ChannelEntity and closes the statement.
 */
package com.welrevio.core.database;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import unnamed.ObjectEquality;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import unnamed.StatementUtil;
import kotlin.reflect.KClass;

public final class SearchDao_Impl implements SearchDao {
    public static final Companion Companion = new Companion();
    private final RoomDatabase __db;

    public SearchDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Arguments arrive in a different order from the worker's parameters; only the worker's bind
     * positions have to match the ? marks in the SQL.
     */
    public static List runSearch(int limit, SQLiteConnection connection, String query, String contentType, String profileId) {
        // A channel whose groupTitle is NULL never satisfies pl.groupTitle = c.groupTitle, so a
        // lock never hides it; NOCASE folds only ASCII letters, so "abc" and "ABC" sort together
        // while accented letters compare as written.
        return search$lambda$0("\n        SELECT c.* FROM channels c\n        JOIN channels_fts fts ON c.rowId = fts.rowid\n        WHERE channels_fts MATCH ?\n          AND c.contentType = ?\n          AND NOT EXISTS (\n              SELECT 1 FROM profile_locked_groups pl\n              WHERE pl.profileId = ? AND pl.groupTitle = c.groupTitle\n          )\n        ORDER BY c.name COLLATE NOCASE ASC\n        LIMIT ?\n        ",
                query, contentType, profileId, limit, connection);
    }

    private static final List search$lambda$0(String sql, String query, String contentType, String profileId, int limit, SQLiteConnection connection) {
        try {
            SQLiteStatement statement = connection.prepare(sql);
            ArrayList list;
            try {
                // Positions follow the ? order in the SQL, the limit last; a limit of 0 yields an
                // empty list, and in SQLite a negative LIMIT means no cap.
                statement.bindText(1, query);
                statement.bindText(2, contentType);
                statement.bindText(3, profileId);
                statement.bindLong(4, limit);
                // rowId is read as a column of channels; the join depends on it equalling the FTS
                // rowid of the same channel.
                int rowIdIndex = StatementUtil.getColumnIndexOrThrow("rowId", statement);
                int sourceIdIndex = StatementUtil.getColumnIndexOrThrow("sourceId", statement);
                int channelIdIndex = StatementUtil.getColumnIndexOrThrow("channelId", statement);
                int nameIndex = StatementUtil.getColumnIndexOrThrow("name", statement);
                int streamUrlIndex = StatementUtil.getColumnIndexOrThrow("streamUrl", statement);
                int logoUrlIndex = StatementUtil.getColumnIndexOrThrow("logoUrl", statement);
                int groupTitleIndex = StatementUtil.getColumnIndexOrThrow("groupTitle", statement);
                int epgIdIndex = StatementUtil.getColumnIndexOrThrow("epgId", statement);
                int tvgShiftIndex = StatementUtil.getColumnIndexOrThrow("tvgShift", statement);
                int catchupTypeIndex = StatementUtil.getColumnIndexOrThrow("catchupType", statement);
                int catchupSourceIndex = StatementUtil.getColumnIndexOrThrow("catchupSource", statement);
                int catchupDaysIndex = StatementUtil.getColumnIndexOrThrow("catchupDays", statement);
                int userAgentIndex = StatementUtil.getColumnIndexOrThrow("userAgent", statement);
                int referrerIndex = StatementUtil.getColumnIndexOrThrow("referrer", statement);
                int kodiPropsIndex = StatementUtil.getColumnIndexOrThrow("kodiProps", statement);
                int contentTypeIndex = StatementUtil.getColumnIndexOrThrow("contentType", statement);
                int searchNameIndex = StatementUtil.getColumnIndexOrThrow("searchName", statement);
                list = new ArrayList<>();
                while (statement.step()) {
                    long rowId = statement.getLong(rowIdIndex);
                    String sourceId = statement.getText(sourceIdIndex);
                    String channelId = statement.getText(channelIdIndex);
                    String name = statement.getText(nameIndex);
                    String streamUrl = statement.getText(streamUrlIndex);
                    // Nullable columns go through isNull so that a SQL NULL becomes a Java null;
                    // the required text columns are read without that check.
                    String logoUrl = statement.isNull(logoUrlIndex) ? null : statement.getText(logoUrlIndex);
                    String groupTitle = statement.isNull(groupTitleIndex) ? null : statement.getText(groupTitleIndex);
                    String epgId = statement.isNull(epgIdIndex) ? null : statement.getText(epgIdIndex);
                    // A boxed Double keeps a missing shift distinct from a shift of 0.0.
                    Double tvgShift = statement.isNull(tvgShiftIndex) ? null : Double.valueOf(statement.getDouble(tvgShiftIndex));
                    String catchupType = statement.isNull(catchupTypeIndex) ? null : statement.getText(catchupTypeIndex);
                    String catchupSource = statement.isNull(catchupSourceIndex) ? null : statement.getText(catchupSourceIndex);
                    Integer catchupDays;
                    if (statement.isNull(catchupDaysIndex)) {
                        catchupDays = null;
                    } else {
                        // Narrowed from long with a plain cast; a stored 7 reads as 7, while
                        // values beyond int range wrap.
                        catchupDays = (int) statement.getLong(catchupDaysIndex);
                    }
                    String userAgent = statement.isNull(userAgentIndex) ? null : statement.getText(userAgentIndex);
                    String referrer = statement.isNull(referrerIndex) ? null : statement.getText(referrerIndex);
                    String kodiProps = statement.isNull(kodiPropsIndex) ? null : statement.getText(kodiPropsIndex);
                    // The row's own content type, which equals the bound filter for every returned
                    // row because of the WHERE clause.
                    String channelContentType = statement.getText(contentTypeIndex);
                    String searchName = statement.getText(searchNameIndex);
                    list.add(new ChannelEntity(rowId, sourceId, channelId, name, streamUrl, logoUrl, groupTitle, epgId,
                            tvgShift, catchupType, catchupSource, catchupDays, userAgent, referrer, kodiProps,
                            channelContentType, searchName));
                }
            } finally {
                statement.close();
            }
            // Empty when nothing matches, since the list is created before the loop.
            return list;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public Object search(String query, String contentType, String profileId, int limit, Continuation<? super List<ChannelEntity>> continuation) {
        RoomDatabase db = __db;
        // Uses the same true, false flags as the other read-only DAO calls.
        return ObjectEquality.performSuspending(continuation, connection -> runSearch(limit, connection, query, contentType, profileId), db, true, false);
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {}

        public final List<KClass> getRequiredConverters() {
            // No converters are needed; the list is always empty.
            return CollectionsKt.emptyList();
        }
    }
}
