/*
 * Loads pages of the query that ChannelDao_Impl.pagingVisibleByGroupThenName builds, which lists
 * channels outside hidden groups sorted by group and then name, and maps them to ChannelEntity
 * lists. The DAO passes in the RoomRawQuery, itself, its database and the channels and
 * hidden_groups tables. Each page load runs a lambda through ObjectEquality.execute on the DAO's
 * database. The lambda prepares the given SQL, binds it through the query's binding function and
 * maps each row. Column indexes are found by name once per page. The statement is always closed,
 * and errors propagate unchanged.
 */
package com.welrevio.core.database;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import unnamed.ObjectEquality;
import androidx.room.RoomDatabase;
import unnamed.RoomPagingSource;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.RoomRawQuery;
import unnamed.StatementUtil;

/**
 * Holds only the DAO reference; everything else it needs is given to the RoomPagingSource
 * superclass.
 */
public final class ChannelDao_Impl$pagingVisibleByGroupThenName$1 extends RoomPagingSource<ChannelEntity> {
    /**
     * The creating DAO. Only its db field is read, so pages load from the database the DAO uses.
     */
    final ChannelDao_Impl this$0;

    /**
     * ChannelDao_Impl.pagingVisibleByGroupThenName creates it with the two tables its SQL reads,
     * channels and hidden_groups.
     */
    public ChannelDao_Impl$pagingVisibleByGroupThenName$1(RoomRawQuery rawStatement, ChannelDao_Impl dao, RoomDatabase database, String[] tables) {
        super(rawStatement, database, tables);
        this.this$0 = dao;
    }

    /**
     * Loads one page inside ObjectEquality.execute using true, false, the flag pair every read in
     * ChannelDao_Impl passes; its writes pass false, true.
     */
    @Override // unnamed.RoomPagingSource
    public Object convertRows(RoomRawQuery sqLiteQuery, int itemCount, Continuation<? super List<ChannelEntity>> continuation) {
        RoomDatabase database = this.this$0.db;
        return ObjectEquality.execute(continuation, connection -> readRows(sqLiteQuery, connection), database, true, false);
    }

    /**
     * Static entry used by the lambda in convertRows; it delegates to the private worker.
     */
    public static List readRows(RoomRawQuery query, SQLiteConnection connection) {
        return convertRows(query, connection);
    }

    /**
     * The binding function binds the optional source id at positions 1 and 2, with NULL meaning
     * all sources. It must run between prepare and the first step.
     */
    private static final List convertRows(RoomRawQuery query, SQLiteConnection connection) {
        try {
            // Throws NullPointerException at once if the connection is null, before any statement
            // exists.
            connection.getClass();
            SQLiteStatement _stmt = connection.prepare(query.getSql());
            query.getBindingFunction().invoke(_stmt);
            try {
                // The indexes depend on the result naming each ChannelEntity column exactly like
                // this. They are computed once per page, not per row.
                int _cursorIndexOfRowId = StatementUtil.getColumnIndexOrThrow("rowId", _stmt);
                int _cursorIndexOfSourceId = StatementUtil.getColumnIndexOrThrow("sourceId", _stmt);
                int _cursorIndexOfChannelId = StatementUtil.getColumnIndexOrThrow("channelId", _stmt);
                int _cursorIndexOfName = StatementUtil.getColumnIndexOrThrow("name", _stmt);
                int _cursorIndexOfStreamUrl = StatementUtil.getColumnIndexOrThrow("streamUrl", _stmt);
                int _cursorIndexOfLogoUrl = StatementUtil.getColumnIndexOrThrow("logoUrl", _stmt);
                int _cursorIndexOfGroupTitle = StatementUtil.getColumnIndexOrThrow("groupTitle", _stmt);
                int _cursorIndexOfEpgId = StatementUtil.getColumnIndexOrThrow("epgId", _stmt);
                int _cursorIndexOfTvgShift = StatementUtil.getColumnIndexOrThrow("tvgShift", _stmt);
                int _cursorIndexOfCatchupType = StatementUtil.getColumnIndexOrThrow("catchupType", _stmt);
                int _cursorIndexOfCatchupSource = StatementUtil.getColumnIndexOrThrow("catchupSource", _stmt);
                int _cursorIndexOfCatchupDays = StatementUtil.getColumnIndexOrThrow("catchupDays", _stmt);
                int _cursorIndexOfUserAgent = StatementUtil.getColumnIndexOrThrow("userAgent", _stmt);
                int _cursorIndexOfReferrer = StatementUtil.getColumnIndexOrThrow("referrer", _stmt);
                int _cursorIndexOfKodiProps = StatementUtil.getColumnIndexOrThrow("kodiProps", _stmt);
                int _cursorIndexOfContentType = StatementUtil.getColumnIndexOrThrow("contentType", _stmt);
                int _cursorIndexOfSearchName = StatementUtil.getColumnIndexOrThrow("searchName", _stmt);
                // Rows keep the statement's order: grouped channels by group title, then ungrouped
                // ones, each block by name. No matching rows means an empty list.
                ArrayList _result = new ArrayList();
                while (_stmt.step()) {
                    long tmpRowId = _stmt.getLong(_cursorIndexOfRowId);
                    String tmpSourceId = _stmt.getText(_cursorIndexOfSourceId);
                    String tmpChannelId = _stmt.getText(_cursorIndexOfChannelId);
                    String tmpName = _stmt.getText(_cursorIndexOfName);
                    String tmpStreamUrl = _stmt.getText(_cursorIndexOfStreamUrl);
                    // Nullable columns pass through isNull and map to Java null. The columns
                    // without that check are rowId, sourceId, channelId, name, streamUrl,
                    // contentType and searchName.
                    String tmpLogoUrl = _stmt.isNull(_cursorIndexOfLogoUrl) ? null : _stmt.getText(_cursorIndexOfLogoUrl);
                    String tmpGroupTitle = _stmt.isNull(_cursorIndexOfGroupTitle) ? null : _stmt.getText(_cursorIndexOfGroupTitle);
                    String tmpEpgId = _stmt.isNull(_cursorIndexOfEpgId) ? null : _stmt.getText(_cursorIndexOfEpgId);
                    // The double and int columns are boxed so that a NULL is kept apart from a
                    // real 0.
                    Double tmpTvgShift = _stmt.isNull(_cursorIndexOfTvgShift) ? null : Double.valueOf(_stmt.getDouble(_cursorIndexOfTvgShift));
                    String tmpCatchupType = _stmt.isNull(_cursorIndexOfCatchupType) ? null : _stmt.getText(_cursorIndexOfCatchupType);
                    String tmpCatchupSource = _stmt.isNull(_cursorIndexOfCatchupSource) ? null : _stmt.getText(_cursorIndexOfCatchupSource);
                    // The 64-bit value is cut to int by the cast, so values past the int range
                    // wrap; 4294967297 reads as 1.
                    Integer tmpCatchupDays = _stmt.isNull(_cursorIndexOfCatchupDays) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfCatchupDays));
                    String tmpUserAgent = _stmt.isNull(_cursorIndexOfUserAgent) ? null : _stmt.getText(_cursorIndexOfUserAgent);
                    String tmpReferrer = _stmt.isNull(_cursorIndexOfReferrer) ? null : _stmt.getText(_cursorIndexOfReferrer);
                    String tmpKodiProps = _stmt.isNull(_cursorIndexOfKodiProps) ? null : _stmt.getText(_cursorIndexOfKodiProps);
                    String tmpContentType = _stmt.getText(_cursorIndexOfContentType);
                    String tmpSearchName = _stmt.getText(_cursorIndexOfSearchName);
                    _result.add(new ChannelEntity(tmpRowId, tmpSourceId, tmpChannelId, tmpName, tmpStreamUrl, tmpLogoUrl, tmpGroupTitle, tmpEpgId, tmpTvgShift, tmpCatchupType, tmpCatchupSource, tmpCatchupDays, tmpUserAgent, tmpReferrer, tmpKodiProps, tmpContentType, tmpSearchName));
                }
                return _result;
            } finally {
                // Always closes the statement, including when mapping throws, so no prepared
                // statement is left open on the connection.
                _stmt.close();
            }
        } catch (Throwable throwable) {
            // rethrowUnchecked never returns normally. The throw is written only to satisfy the
            // compiler's return check.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
