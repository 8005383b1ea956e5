/*
 * Implements ChannelDao over a RoomDatabase for the channels table and the channel_first_seen,
 * hidden_groups and profile_locked_groups tables around it. Each public method delegates to static
 * workers. One-shot reads and writes go through ObjectEquality.execute. Observable lists go
 * through FlowRunner.createFlow, together with the tables their SQL reads. Paged lists go through
 * a RoomRawQuery and one of four RoomPagingSource subclasses that receive this DAO. Workers
 * prepare the SQL, bind values by 1-based position, step, map rows to ChannelEntity or strings,
 * and close the statement in finally. Optional filters use (? IS NULL OR column = ?), so each
 * value is bound twice and null turns that filter off.
 */
package com.welrevio.core.database;

import java.util.ArrayList;
import java.util.List;

import androidx.paging.PagingSource;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.Flow;

import unnamed.FlowRunner;
import unnamed.ObjectEquality;
import unnamed.StatementUtil;

public final class ChannelDao_Impl implements ChannelDao {
    /**
     * Single shared Companion instance, created through the marker constructor with a null marker.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker parameter is ignored; this constructor just delegates to the private one.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Returns an empty list because this DAO declares no required type converter classes.
         */
        public final List<KClass> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }

    /**
     * Adapter that writes ChannelEntity rows. It is created once per DAO and reused by every
     * insertAll call.
     */
    private final EntityInsertAdapter insertAdapter;
    /**
     * Package-visible so that the four paging sources in this package can run their page loads on
     * the same database.
     */
    final RoomDatabase db;

    public ChannelDao_Impl(RoomDatabase database) {
        // Fails fast with NullPointerException on a null database, before any field is assigned.
        database.getClass();
        this.db = database;
        this.insertAdapter = new ChannelEntityInsertionAdapter();
    }

    @Override // com.welrevio.core.database.ChannelDao
    public Object insertAll(List<ChannelEntity> list, Continuation<? super Unit> continuation) {
        RoomDatabase database = this.db;
        Object result = ObjectEquality.execute(continuation, connection -> runInsertAll(this, list, connection), database, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Static bridge called by the lambda in insertAll; it forwards to the private worker.
     */
    public static Unit runInsertAll(ChannelDao_Impl dao, List it, SQLiteConnection connection) {
        return insertAll(dao, it, connection);
    }

    private static final Unit insertAll(ChannelDao_Impl dao, List list, SQLiteConnection connection) {
        connection.getClass();
        // The whole list goes to the adapter in one call. Each entity is bound to the INSERT OR
        // REPLACE statement of ChannelEntityInsertionAdapter, so an entity that clashes with an
        // existing row on a unique key replaces that row.
        dao.insertAdapter.insert(connection, list);
        return Unit.INSTANCE;
    }

    @Override // com.welrevio.core.database.ChannelDao
    public Object clearSource(String sourceId, Continuation<? super Unit> continuation) {
        RoomDatabase database = this.db;
        Object result = ObjectEquality.execute(continuation, connection -> runClearSource(sourceId, connection), database, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static Unit runClearSource(String it, SQLiteConnection connection) {
        // The SQL is fixed here and passed in as the first argument, so the worker itself holds no
        // literals.
        return clearSource("DELETE FROM channels WHERE sourceId = ?", it, connection);
    }

    private static final Unit clearSource(String sql, String sourceId, SQLiteConnection connection) {
        try {
            connection.getClass();
            // If prepare fails, it does so before the inner try, so there is no statement to
            // close. Failures after prepare reach the catch only after finally has closed the
            // statement.
            SQLiteStatement _stmt = connection.prepare(sql);
            try {
                // Placeholders are 1-based, so the single ? is index 1.
                int _argIndex = 1;
                _stmt.bindText(_argIndex, sourceId);
                // A DELETE returns no rows, so one step runs it to completion and its boolean
                // result is not needed.
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.welrevio.core.database.ChannelDao
    public Object clearFirstSeen(String sourceId, Continuation<? super Unit> continuation) {
        RoomDatabase database = this.db;
        Object result = ObjectEquality.execute(continuation, connection -> runClearFirstSeen(sourceId, connection), database, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static Unit runClearFirstSeen(String it, SQLiteConnection connection) {
        // The same single-placeholder pattern as clearSource, aimed at channel_first_seen instead
        // of channels.
        return clearFirstSeen("DELETE FROM channel_first_seen WHERE sourceId = ?", it, connection);
    }

    private static final Unit clearFirstSeen(String sql, String sourceId, SQLiteConnection connection) {
        try {
            connection.getClass();
            SQLiteStatement _stmt = connection.prepare(sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, sourceId);
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.welrevio.core.database.ChannelDao
    public Object recordFirstSeen(String sourceId, long firstSeenAt, Continuation<? super Unit> continuation) {
        RoomDatabase database = this.db;
        Object result = ObjectEquality.execute(continuation, connection -> runRecordFirstSeen(sourceId, firstSeenAt, connection), database, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static Unit runRecordFirstSeen(String sourceId, long firstSeenAt, SQLiteConnection connection) {
        // INSERT OR IGNORE with SELECT copies one row per matching channels row, with the bound
        // timestamp as the third column. A row that would break a constraint of channel_first_seen
        // is skipped instead of aborting the statement. If the source and channel pair is a key,
        // an earlier timestamp survives: with A recorded at 100 and B new, a call with 200 stamps
        // only B.
        return recordFirstSeen("\n        INSERT OR IGNORE INTO channel_first_seen (sourceId, channelId, firstSeenAt)\n        SELECT sourceId, channelId, ? FROM channels WHERE sourceId = ?\n        ", firstSeenAt, sourceId, connection);
    }

    private static final Unit recordFirstSeen(String sql, long firstSeenAt, String sourceId, SQLiteConnection connection) {
        try {
            connection.getClass();
            SQLiteStatement _stmt = connection.prepare(sql);
            try {
                int _argIndex = 1;
                // Binding follows the placeholders as they appear in the text. The timestamp in
                // the SELECT list is index 1 and the source id in WHERE is index 2; swapping them
                // would compare sourceId with a number.
                _stmt.bindLong(_argIndex, firstSeenAt);
                int _argIndex2 = _argIndex + 1;
                _stmt.bindText(_argIndex2, sourceId);
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.welrevio.core.database.ChannelDao
    public Object countForSource(String sourceId, Continuation<? super Integer> continuation) {
        RoomDatabase database = this.db;
        return ObjectEquality.execute(continuation, connection -> queryCountForSource(sourceId, connection), database, true, false);
    }

    public static int queryCountForSource(String it, SQLiteConnection connection) {
        return countForSource("SELECT COUNT(*) FROM channels WHERE sourceId = ?", it, connection);
    }

    private static final int countForSource(String sql, String sourceId, SQLiteConnection connection) {
        try {
            connection.getClass();
            SQLiteStatement _stmt = connection.prepare(sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, sourceId);
                // COUNT(*) always yields one row, with 0 for an unknown source. The return of 0
                // only covers a step that yields no row.
                if (_stmt.step()) {
                    // Column 0 holds the count. It is read as a long and narrowed to int, which
                    // wraps above 2147483647.
                    return (int) _stmt.getLong(0);
                }
                return 0;
            } finally {
                _stmt.close();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.welrevio.core.database.ChannelDao
    public Flow observeGroups(String sourceId) {
        return FlowRunner.createFlow(this.db, false, new String[]{"channels"}, connection -> queryGroups(sourceId, connection));
    }

    public static List queryGroups(String it, SQLiteConnection connection) {
        // With sourceId null, both placeholders get NULL, ? IS NULL is true for every row, and
        // groups of all sources are listed. With "s1", the first test is false and the second
        // keeps only rows of s1. COLLATE NOCASE puts "apple" before "Banana"; binary order would
        // put the capital first.
        return observeGroups("\n        SELECT DISTINCT groupTitle FROM channels\n        WHERE groupTitle IS NOT NULL AND (? IS NULL OR sourceId = ?)\n        ORDER BY groupTitle COLLATE NOCASE ASC\n        ", it, connection);
    }

    private static final List observeGroups(String sql, String sourceId, SQLiteConnection connection) {
        try {
            connection.getClass();
            SQLiteStatement _stmt = connection.prepare(sql);
            try {
                int _argIndex = 1;
                // The same value is bound at two positions because the SQL names it twice. Null
                // has to go through bindNull, not bindText.
                if (sourceId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, sourceId);
                }
                int _argIndex2 = _argIndex + 1;
                if (sourceId == null) {
                    _stmt.bindNull(_argIndex2);
                } else {
                    _stmt.bindText(_argIndex2, sourceId);
                }
                ArrayList _result = new ArrayList();
                while (_stmt.step()) {
                    // getText(0) needs no isNull check because the WHERE clause already drops rows
                    // whose groupTitle is NULL.
                    String tmp = _stmt.getText(0);
                    _result.add(tmp);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.welrevio.core.database.ChannelDao
    public Flow observeGroupsForType(String sourceId, String contentType) {
        return FlowRunner.createFlow(this.db, false, new String[]{"channels"}, connection -> queryGroupsForType(sourceId, contentType, connection));
    }

    public static List queryGroupsForType(String sourceId, String contentType, SQLiteConnection connection) {
        // Four placeholders in text order: sourceId, sourceId, contentType, contentType. The
        // binding below follows that order.
        return observeGroupsForType("\n        SELECT DISTINCT groupTitle FROM channels\n        WHERE groupTitle IS NOT NULL\n          AND (? IS NULL OR sourceId = ?)\n          AND (? IS NULL OR contentType = ?)\n        ORDER BY groupTitle COLLATE NOCASE ASC\n        ", sourceId, contentType, connection);
    }

    private static final List observeGroupsForType(String sql, String sourceId, String contentType, SQLiteConnection connection) {
        try {
            connection.getClass();
            SQLiteStatement _stmt = connection.prepare(sql);
            try {
                int _argIndex = 1;
                if (sourceId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, sourceId);
                }
                int _argIndex2 = _argIndex + 1;
                if (sourceId == null) {
                    _stmt.bindNull(_argIndex2);
                } else {
                    _stmt.bindText(_argIndex2, sourceId);
                }
                int _argIndex3 = _argIndex2 + 1;
                if (contentType == null) {
                    _stmt.bindNull(_argIndex3);
                } else {
                    _stmt.bindText(_argIndex3, contentType);
                }
                int _argIndex4 = _argIndex3 + 1;
                if (contentType == null) {
                    _stmt.bindNull(_argIndex4);
                } else {
                    _stmt.bindText(_argIndex4, contentType);
                }
                ArrayList _result = new ArrayList();
                while (_stmt.step()) {
                    String tmp = _stmt.getText(0);
                    _result.add(tmp);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.welrevio.core.database.ChannelDao
    public Flow observeRecentAdditions(String profileId, int limit) {
        profileId.getClass();
        return FlowRunner.createFlow(this.db, false, new String[]{"channel_first_seen", "channels", "hidden_groups", "profile_locked_groups"}, connection -> queryRecentAdditions(profileId, limit, connection));
    }

    public static List queryRecentAdditions(String profileId, int limit, SQLiteConnection connection) {
        // The join keeps only first-seen records whose channel still exists and whose contentType
        // is MOVIE or SERIES. A channel is dropped if its group is hidden for its source or locked
        // for the profile. A channel with a NULL groupTitle is never dropped by either test,
        // because = NULL is never true. Newest firstSeenAt comes first, and ties are ordered by
        // name ignoring case.
        return observeRecentAdditions("\n        SELECT c.* FROM channel_first_seen fs\n        JOIN channels c ON c.sourceId = fs.sourceId AND c.channelId = fs.channelId\n        WHERE c.contentType IN ('MOVIE', 'SERIES')\n          AND NOT EXISTS (SELECT 1 FROM hidden_groups h WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle)\n          AND NOT EXISTS (SELECT 1 FROM profile_locked_groups p WHERE p.profileId = ? AND p.groupTitle = c.groupTitle)\n        ORDER BY fs.firstSeenAt DESC, c.name COLLATE NOCASE ASC\n        LIMIT ?\n        ", profileId, limit, connection);
    }

    private static final List observeRecentAdditions(String sql, String profileId, int limit, SQLiteConnection connection) {
        try {
            connection.getClass();
            SQLiteStatement _stmt = connection.prepare(sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, profileId);
                int _argIndex2 = _argIndex + 1;
                // limit is bound as a long. SQLite treats a negative LIMIT as no limit, and 0
                // returns an empty list.
                _stmt.bindLong(_argIndex2, limit);
                // The columns come only from c.*, so the same names apply as for a plain SELECT on
                // channels.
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
                ArrayList _result = new ArrayList();
                while (_stmt.step()) {
                    long tmpRowId = _stmt.getLong(_cursorIndexOfRowId);
                    String tmpSourceId = _stmt.getText(_cursorIndexOfSourceId);
                    String tmpChannelId = _stmt.getText(_cursorIndexOfChannelId);
                    String tmpName = _stmt.getText(_cursorIndexOfName);
                    String tmpStreamUrl = _stmt.getText(_cursorIndexOfStreamUrl);
                    String tmpLogoUrl = _stmt.isNull(_cursorIndexOfLogoUrl) ? null : _stmt.getText(_cursorIndexOfLogoUrl);
                    String tmpGroupTitle = _stmt.isNull(_cursorIndexOfGroupTitle) ? null : _stmt.getText(_cursorIndexOfGroupTitle);
                    String tmpEpgId = _stmt.isNull(_cursorIndexOfEpgId) ? null : _stmt.getText(_cursorIndexOfEpgId);
                    Double tmpTvgShift = _stmt.isNull(_cursorIndexOfTvgShift) ? null : Double.valueOf(_stmt.getDouble(_cursorIndexOfTvgShift));
                    String tmpCatchupType = _stmt.isNull(_cursorIndexOfCatchupType) ? null : _stmt.getText(_cursorIndexOfCatchupType);
                    String tmpCatchupSource = _stmt.isNull(_cursorIndexOfCatchupSource) ? null : _stmt.getText(_cursorIndexOfCatchupSource);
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
                _stmt.close();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.welrevio.core.database.ChannelDao
    public Object distinctGroups(String sourceId, Continuation<? super List<String>> continuation) {
        RoomDatabase database = this.db;
        return ObjectEquality.execute(continuation, connection -> queryDistinctGroups(sourceId, connection), database, true, false);
    }

    public static List queryDistinctGroups(String it, SQLiteConnection connection) {
        return distinctGroups("SELECT DISTINCT groupTitle FROM channels WHERE groupTitle IS NOT NULL AND sourceId = ?", it, connection);
    }

    private static final List distinctGroups(String sql, String sourceId, SQLiteConnection connection) {
        try {
            connection.getClass();
            SQLiteStatement _stmt = connection.prepare(sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, sourceId);
                ArrayList _result = new ArrayList();
                while (_stmt.step()) {
                    // As in observeGroups, groupTitle IS NOT NULL in the SQL is what makes getText
                    // safe without an isNull check.
                    String tmp = _stmt.getText(0);
                    _result.add(tmp);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.welrevio.core.database.ChannelDao
    public Object findChannel(String sourceId, String channelId, Continuation<? super ChannelEntity> continuation) {
        RoomDatabase database = this.db;
        return ObjectEquality.execute(continuation, connection -> queryChannel(sourceId, channelId, connection), database, true, false);
    }

    public static ChannelEntity queryChannel(String it, String channelId, SQLiteConnection connection) {
        // LIMIT 1 stops the read after one row even if several rows share the pair.
        return findChannel("SELECT * FROM channels WHERE sourceId = ? AND channelId = ? LIMIT 1", it, channelId, connection);
    }

    private static final ChannelEntity findChannel(String sql, String sourceId, String channelId, SQLiteConnection connection) {
        try {
            connection.getClass();
            SQLiteStatement _stmt = connection.prepare(sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, sourceId);
                int _argIndex2 = _argIndex + 1;
                _stmt.bindText(_argIndex2, channelId);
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
                // _result stays null unless step finds a row, and at most the first row is mapped.
                ChannelEntity _result = null;
                if (_stmt.step()) {
                    long tmpRowId = _stmt.getLong(_cursorIndexOfRowId);
                    String tmpSourceId = _stmt.getText(_cursorIndexOfSourceId);
                    String tmpChannelId = _stmt.getText(_cursorIndexOfChannelId);
                    String tmpName = _stmt.getText(_cursorIndexOfName);
                    String tmpStreamUrl = _stmt.getText(_cursorIndexOfStreamUrl);
                    String tmpLogoUrl = _stmt.isNull(_cursorIndexOfLogoUrl) ? null : _stmt.getText(_cursorIndexOfLogoUrl);
                    String tmpGroupTitle = _stmt.isNull(_cursorIndexOfGroupTitle) ? null : _stmt.getText(_cursorIndexOfGroupTitle);
                    String tmpEpgId = _stmt.isNull(_cursorIndexOfEpgId) ? null : _stmt.getText(_cursorIndexOfEpgId);
                    Double tmpTvgShift = _stmt.isNull(_cursorIndexOfTvgShift) ? null : Double.valueOf(_stmt.getDouble(_cursorIndexOfTvgShift));
                    String tmpCatchupType = _stmt.isNull(_cursorIndexOfCatchupType) ? null : _stmt.getText(_cursorIndexOfCatchupType);
                    String tmpCatchupSource = _stmt.isNull(_cursorIndexOfCatchupSource) ? null : _stmt.getText(_cursorIndexOfCatchupSource);
                    Integer tmpCatchupDays = _stmt.isNull(_cursorIndexOfCatchupDays) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfCatchupDays));
                    String tmpUserAgent = _stmt.isNull(_cursorIndexOfUserAgent) ? null : _stmt.getText(_cursorIndexOfUserAgent);
                    String tmpReferrer = _stmt.isNull(_cursorIndexOfReferrer) ? null : _stmt.getText(_cursorIndexOfReferrer);
                    String tmpKodiProps = _stmt.isNull(_cursorIndexOfKodiProps) ? null : _stmt.getText(_cursorIndexOfKodiProps);
                    String tmpContentType = _stmt.getText(_cursorIndexOfContentType);
                    String tmpSearchName = _stmt.getText(_cursorIndexOfSearchName);
                    _result = new ChannelEntity(tmpRowId, tmpSourceId, tmpChannelId, tmpName, tmpStreamUrl, tmpLogoUrl, tmpGroupTitle, tmpEpgId, tmpTvgShift, tmpCatchupType, tmpCatchupSource, tmpCatchupDays, tmpUserAgent, tmpReferrer, tmpKodiProps, tmpContentType, tmpSearchName);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.welrevio.core.database.ChannelDao
    public Object snapshotVisibleByName(String sourceId, Continuation<? super List<ChannelEntity>> continuation) {
        RoomDatabase database = this.db;
        return ObjectEquality.execute(continuation, connection -> querySnapshotVisibleByName(sourceId, connection), database, true, false);
    }

    public static List querySnapshotVisibleByName(String it, SQLiteConnection connection) {
        // A channel is hidden when hidden_groups has a row for its own sourceId and groupTitle.
        // Hiding a title in one source leaves the same title visible in another source. Channels
        // without a group are always kept, since the equality with NULL is never true.
        return snapshotVisibleByName("\n        SELECT * FROM channels AS c\n        WHERE (? IS NULL OR c.sourceId = ?)\n          AND NOT EXISTS (\n              SELECT 1 FROM hidden_groups AS h\n              WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle\n          )\n        ORDER BY c.name COLLATE NOCASE ASC\n        ", it, connection);
    }

    private static final List<ChannelEntity> snapshotVisibleByName(String sql, String sourceId, SQLiteConnection connection) {
        try {
            connection.getClass();
            SQLiteStatement _stmt = connection.prepare(sql);
            try {
                int _argIndex = 1;
                // Passing null binds NULL twice and returns visible channels of every source.
                if (sourceId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, sourceId);
                }
                int _argIndex2 = _argIndex + 1;
                if (sourceId == null) {
                    _stmt.bindNull(_argIndex2);
                } else {
                    _stmt.bindText(_argIndex2, sourceId);
                }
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
                ArrayList _result = new ArrayList();
                while (_stmt.step()) {
                    long tmpRowId = _stmt.getLong(_cursorIndexOfRowId);
                    String tmpSourceId = _stmt.getText(_cursorIndexOfSourceId);
                    String tmpChannelId = _stmt.getText(_cursorIndexOfChannelId);
                    String tmpName = _stmt.getText(_cursorIndexOfName);
                    String tmpStreamUrl = _stmt.getText(_cursorIndexOfStreamUrl);
                    String tmpLogoUrl = _stmt.isNull(_cursorIndexOfLogoUrl) ? null : _stmt.getText(_cursorIndexOfLogoUrl);
                    String tmpGroupTitle = _stmt.isNull(_cursorIndexOfGroupTitle) ? null : _stmt.getText(_cursorIndexOfGroupTitle);
                    String tmpEpgId = _stmt.isNull(_cursorIndexOfEpgId) ? null : _stmt.getText(_cursorIndexOfEpgId);
                    Double tmpTvgShift = _stmt.isNull(_cursorIndexOfTvgShift) ? null : Double.valueOf(_stmt.getDouble(_cursorIndexOfTvgShift));
                    String tmpCatchupType = _stmt.isNull(_cursorIndexOfCatchupType) ? null : _stmt.getText(_cursorIndexOfCatchupType);
                    String tmpCatchupSource = _stmt.isNull(_cursorIndexOfCatchupSource) ? null : _stmt.getText(_cursorIndexOfCatchupSource);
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
                _stmt.close();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.welrevio.core.database.ChannelDao
    public Object snapshotVisibleByGroupThenName(String sourceId, Continuation<? super List<ChannelEntity>> continuation) {
        RoomDatabase database = this.db;
        return ObjectEquality.execute(continuation, connection -> querySnapshotVisibleByGroupThenName(sourceId, connection), database, true, false);
    }

    public static List querySnapshotVisibleByGroupThenName(String it, SQLiteConnection connection) {
        // ORDER BY (c.groupTitle IS NULL) sorts on 0 for grouped rows and 1 for ungrouped ones.
        // Ungrouped channels therefore go last, though SQLite would otherwise put NULLs first in
        // ascending order. Groups "b", "A" and none give A, then b, then ungrouped, each block
        // sorted by name ignoring case.
        return snapshotVisibleByGroupThenName("\n        SELECT * FROM channels AS c\n        WHERE (? IS NULL OR c.sourceId = ?)\n          AND NOT EXISTS (\n              SELECT 1 FROM hidden_groups AS h\n              WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle\n          )\n        ORDER BY (c.groupTitle IS NULL), c.groupTitle COLLATE NOCASE ASC, c.name COLLATE NOCASE ASC\n        ", it, connection);
    }

    private static final List<ChannelEntity> snapshotVisibleByGroupThenName(String sql, String sourceId, SQLiteConnection connection) {
        try {
            connection.getClass();
            SQLiteStatement _stmt = connection.prepare(sql);
            try {
                int _argIndex = 1;
                if (sourceId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, sourceId);
                }
                int _argIndex2 = _argIndex + 1;
                if (sourceId == null) {
                    _stmt.bindNull(_argIndex2);
                } else {
                    _stmt.bindText(_argIndex2, sourceId);
                }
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
                ArrayList _result = new ArrayList();
                while (_stmt.step()) {
                    long tmpRowId = _stmt.getLong(_cursorIndexOfRowId);
                    String tmpSourceId = _stmt.getText(_cursorIndexOfSourceId);
                    String tmpChannelId = _stmt.getText(_cursorIndexOfChannelId);
                    String tmpName = _stmt.getText(_cursorIndexOfName);
                    String tmpStreamUrl = _stmt.getText(_cursorIndexOfStreamUrl);
                    String tmpLogoUrl = _stmt.isNull(_cursorIndexOfLogoUrl) ? null : _stmt.getText(_cursorIndexOfLogoUrl);
                    String tmpGroupTitle = _stmt.isNull(_cursorIndexOfGroupTitle) ? null : _stmt.getText(_cursorIndexOfGroupTitle);
                    String tmpEpgId = _stmt.isNull(_cursorIndexOfEpgId) ? null : _stmt.getText(_cursorIndexOfEpgId);
                    Double tmpTvgShift = _stmt.isNull(_cursorIndexOfTvgShift) ? null : Double.valueOf(_stmt.getDouble(_cursorIndexOfTvgShift));
                    String tmpCatchupType = _stmt.isNull(_cursorIndexOfCatchupType) ? null : _stmt.getText(_cursorIndexOfCatchupType);
                    String tmpCatchupSource = _stmt.isNull(_cursorIndexOfCatchupSource) ? null : _stmt.getText(_cursorIndexOfCatchupSource);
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
                _stmt.close();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.welrevio.core.database.ChannelDao
    public PagingSource pagingVisibleByName(String sourceId) {
        RoomRawQuery _rawStatement = new RoomRawQuery("\n        SELECT * FROM channels AS c\n        WHERE (? IS NULL OR c.sourceId = ?)\n          AND NOT EXISTS (\n              SELECT 1 FROM hidden_groups AS h\n              WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle\n          )\n        ORDER BY c.name COLLATE NOCASE ASC\n        ", statement -> bindPagingVisibleByName(sourceId, statement));
        RoomDatabase database = this.db;
        // These are the two tables the SQL reads. They go to the paging source along with the
        // query.
        String[] tables = {"channels", "hidden_groups"};
        return new ChannelDao_Impl$pagingVisibleByName$1(_rawStatement, this, database, tables);
    }

    /**
     * Static target of the binding lambda; it forwards to the private binder.
     */
    public static Unit bindPagingVisibleByName(String it, SQLiteStatement statement) {
        return pagingVisibleByName(it, statement);
    }

    private static final Unit pagingVisibleByName(String sourceId, SQLiteStatement statement) {
        // Null check on the statement before binding.
        statement.getClass();
        int _argIndex = 1;
        // The same sourceId goes to both positions; null binds NULL to both and so includes every
        // source.
        if (sourceId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindText(_argIndex, sourceId);
        }
        int _argIndex2 = _argIndex + 1;
        if (sourceId == null) {
            statement.bindNull(_argIndex2);
        } else {
            statement.bindText(_argIndex2, sourceId);
        }
        return Unit.INSTANCE;
    }

    @Override // com.welrevio.core.database.ChannelDao
    public PagingSource pagingVisibleByGroupThenName(String sourceId) {
        RoomRawQuery _rawStatement = new RoomRawQuery("\n        SELECT * FROM channels AS c\n        WHERE (? IS NULL OR c.sourceId = ?)\n          AND NOT EXISTS (\n              SELECT 1 FROM hidden_groups AS h\n              WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle\n          )\n        ORDER BY (c.groupTitle IS NULL), c.groupTitle COLLATE NOCASE ASC, c.name COLLATE NOCASE ASC\n        ", statement -> bindPagingVisibleByGroupThenName(sourceId, statement));
        RoomDatabase database = this.db;
        // channels and hidden_groups are the tables this SQL reads.
        String[] tables = {"channels", "hidden_groups"};
        return new ChannelDao_Impl$pagingVisibleByGroupThenName$1(_rawStatement, this, database, tables);
    }

    /**
     * Static target of the binding lambda; it forwards to the private binder.
     */
    public static Unit bindPagingVisibleByGroupThenName(String it, SQLiteStatement statement) {
        return pagingVisibleByGroupThenName(it, statement);
    }

    private static final Unit pagingVisibleByGroupThenName(String sourceId, SQLiteStatement statement) {
        statement.getClass();
        int _argIndex = 1;
        // Binds the optional source id at positions 1 and 2, with null meaning all sources.
        if (sourceId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindText(_argIndex, sourceId);
        }
        int _argIndex2 = _argIndex + 1;
        if (sourceId == null) {
            statement.bindNull(_argIndex2);
        } else {
            statement.bindText(_argIndex2, sourceId);
        }
        return Unit.INSTANCE;
    }

    @Override // com.welrevio.core.database.ChannelDao
    public Object snapshotForProfileByName(String sourceId, String profileId, String contentType, String groupTitle, Continuation<? super List<ChannelEntity>> continuation) {
        RoomDatabase database = this.db;
        return ObjectEquality.execute(continuation, connection -> querySnapshotForProfileByName(sourceId, contentType, groupTitle, profileId, connection), database, true, false);
    }

    public static List querySnapshotForProfileByName(String it, String contentType, String groupTitle, String profileId, SQLiteConnection connection) {
        // Three optional filters, then the hidden-group and profile-lock exclusions. A null
        // groupTitle switches the group filter off. It cannot select only ungrouped channels,
        // because c.groupTitle = ? is never true for a NULL column. Results are sorted by name
        // ignoring case.
        return snapshotForProfileByName("\n        SELECT * FROM channels AS c\n        WHERE (? IS NULL OR c.sourceId = ?)\n          AND (? IS NULL OR c.contentType = ?)\n          AND (? IS NULL OR c.groupTitle = ?)\n          AND NOT EXISTS (SELECT 1 FROM hidden_groups h WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle)\n          AND NOT EXISTS (SELECT 1 FROM profile_locked_groups p WHERE p.profileId = ? AND p.groupTitle = c.groupTitle)\n        ORDER BY c.name COLLATE NOCASE ASC\n        ", it, contentType, groupTitle, profileId, connection);
    }

    private static final List<ChannelEntity> snapshotForProfileByName(String sql, String sourceId, String contentType, String groupTitle, String profileId, SQLiteConnection connection) {
        try {
            connection.getClass();
            SQLiteStatement _stmt = connection.prepare(sql);
            try {
                int _argIndex = 1;
                // Positions 1 to 6 hold three pairs, each bound NULL or text as a pair, for
                // sourceId, contentType and groupTitle in that order.
                if (sourceId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, sourceId);
                }
                int _argIndex2 = _argIndex + 1;
                if (sourceId == null) {
                    _stmt.bindNull(_argIndex2);
                } else {
                    _stmt.bindText(_argIndex2, sourceId);
                }
                int _argIndex3 = _argIndex2 + 1;
                if (contentType == null) {
                    _stmt.bindNull(_argIndex3);
                } else {
                    _stmt.bindText(_argIndex3, contentType);
                }
                int _argIndex4 = _argIndex3 + 1;
                if (contentType == null) {
                    _stmt.bindNull(_argIndex4);
                } else {
                    _stmt.bindText(_argIndex4, contentType);
                }
                int _argIndex5 = _argIndex4 + 1;
                if (groupTitle == null) {
                    _stmt.bindNull(_argIndex5);
                } else {
                    _stmt.bindText(_argIndex5, groupTitle);
                }
                int _argIndex6 = _argIndex5 + 1;
                if (groupTitle == null) {
                    _stmt.bindNull(_argIndex6);
                } else {
                    _stmt.bindText(_argIndex6, groupTitle);
                }
                int _argIndex7 = _argIndex6 + 1;
                // profileId is bound last, at index 7, with bindText and no null branch.
                _stmt.bindText(_argIndex7, profileId);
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
                ArrayList _result = new ArrayList();
                while (_stmt.step()) {
                    long tmpRowId = _stmt.getLong(_cursorIndexOfRowId);
                    String tmpSourceId = _stmt.getText(_cursorIndexOfSourceId);
                    String tmpChannelId = _stmt.getText(_cursorIndexOfChannelId);
                    String tmpName = _stmt.getText(_cursorIndexOfName);
                    String tmpStreamUrl = _stmt.getText(_cursorIndexOfStreamUrl);
                    String tmpLogoUrl = _stmt.isNull(_cursorIndexOfLogoUrl) ? null : _stmt.getText(_cursorIndexOfLogoUrl);
                    String tmpGroupTitle = _stmt.isNull(_cursorIndexOfGroupTitle) ? null : _stmt.getText(_cursorIndexOfGroupTitle);
                    String tmpEpgId = _stmt.isNull(_cursorIndexOfEpgId) ? null : _stmt.getText(_cursorIndexOfEpgId);
                    Double tmpTvgShift = _stmt.isNull(_cursorIndexOfTvgShift) ? null : Double.valueOf(_stmt.getDouble(_cursorIndexOfTvgShift));
                    String tmpCatchupType = _stmt.isNull(_cursorIndexOfCatchupType) ? null : _stmt.getText(_cursorIndexOfCatchupType);
                    String tmpCatchupSource = _stmt.isNull(_cursorIndexOfCatchupSource) ? null : _stmt.getText(_cursorIndexOfCatchupSource);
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
                _stmt.close();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.welrevio.core.database.ChannelDao
    public Object snapshotForProfileByGroupThenName(String sourceId, String profileId, String contentType, String groupTitle, Continuation<? super List<ChannelEntity>> continuation) {
        RoomDatabase database = this.db;
        return ObjectEquality.execute(continuation, connection -> querySnapshotForProfileByGroupThenName(sourceId, contentType, groupTitle, profileId, connection), database, true, false);
    }

    public static List querySnapshotForProfileByGroupThenName(String it, String contentType, String groupTitle, String profileId, SQLiteConnection connection) {
        // Ordered with grouped channels first by title ignoring case and ungrouped ones last.
        // Within each group, channels are sorted by name.
        return snapshotForProfileByGroupThenName("\n        SELECT * FROM channels AS c\n        WHERE (? IS NULL OR c.sourceId = ?)\n          AND (? IS NULL OR c.contentType = ?)\n          AND (? IS NULL OR c.groupTitle = ?)\n          AND NOT EXISTS (SELECT 1 FROM hidden_groups h WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle)\n          AND NOT EXISTS (SELECT 1 FROM profile_locked_groups p WHERE p.profileId = ? AND p.groupTitle = c.groupTitle)\n        ORDER BY (c.groupTitle IS NULL), c.groupTitle COLLATE NOCASE ASC, c.name COLLATE NOCASE ASC\n        ", it, contentType, groupTitle, profileId, connection);
    }

    private static final List<ChannelEntity> snapshotForProfileByGroupThenName(String sql, String sourceId, String contentType, String groupTitle, String profileId, SQLiteConnection connection) {
        try {
            connection.getClass();
            SQLiteStatement _stmt = connection.prepare(sql);
            try {
                int _argIndex = 1;
                if (sourceId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, sourceId);
                }
                int _argIndex2 = _argIndex + 1;
                if (sourceId == null) {
                    _stmt.bindNull(_argIndex2);
                } else {
                    _stmt.bindText(_argIndex2, sourceId);
                }
                int _argIndex3 = _argIndex2 + 1;
                if (contentType == null) {
                    _stmt.bindNull(_argIndex3);
                } else {
                    _stmt.bindText(_argIndex3, contentType);
                }
                int _argIndex4 = _argIndex3 + 1;
                if (contentType == null) {
                    _stmt.bindNull(_argIndex4);
                } else {
                    _stmt.bindText(_argIndex4, contentType);
                }
                int _argIndex5 = _argIndex4 + 1;
                if (groupTitle == null) {
                    _stmt.bindNull(_argIndex5);
                } else {
                    _stmt.bindText(_argIndex5, groupTitle);
                }
                int _argIndex6 = _argIndex5 + 1;
                if (groupTitle == null) {
                    _stmt.bindNull(_argIndex6);
                } else {
                    _stmt.bindText(_argIndex6, groupTitle);
                }
                int _argIndex7 = _argIndex6 + 1;
                // The seventh and last placeholder is the profile id in the locked-groups
                // subquery.
                _stmt.bindText(_argIndex7, profileId);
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
                ArrayList _result = new ArrayList();
                while (_stmt.step()) {
                    long tmpRowId = _stmt.getLong(_cursorIndexOfRowId);
                    String tmpSourceId = _stmt.getText(_cursorIndexOfSourceId);
                    String tmpChannelId = _stmt.getText(_cursorIndexOfChannelId);
                    String tmpName = _stmt.getText(_cursorIndexOfName);
                    String tmpStreamUrl = _stmt.getText(_cursorIndexOfStreamUrl);
                    String tmpLogoUrl = _stmt.isNull(_cursorIndexOfLogoUrl) ? null : _stmt.getText(_cursorIndexOfLogoUrl);
                    String tmpGroupTitle = _stmt.isNull(_cursorIndexOfGroupTitle) ? null : _stmt.getText(_cursorIndexOfGroupTitle);
                    String tmpEpgId = _stmt.isNull(_cursorIndexOfEpgId) ? null : _stmt.getText(_cursorIndexOfEpgId);
                    Double tmpTvgShift = _stmt.isNull(_cursorIndexOfTvgShift) ? null : Double.valueOf(_stmt.getDouble(_cursorIndexOfTvgShift));
                    String tmpCatchupType = _stmt.isNull(_cursorIndexOfCatchupType) ? null : _stmt.getText(_cursorIndexOfCatchupType);
                    String tmpCatchupSource = _stmt.isNull(_cursorIndexOfCatchupSource) ? null : _stmt.getText(_cursorIndexOfCatchupSource);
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
                _stmt.close();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.welrevio.core.database.ChannelDao
    public PagingSource pagingForProfileByName(String sourceId, String profileId, String contentType, String groupTitle) {
        profileId.getClass();
        // The lambda captures the four filter values, so every page load of this source binds the
        // same values.
        RoomRawQuery _rawStatement = new RoomRawQuery("\n        SELECT * FROM channels AS c\n        WHERE (? IS NULL OR c.sourceId = ?)\n          AND (? IS NULL OR c.contentType = ?)\n          AND (? IS NULL OR c.groupTitle = ?)\n          AND NOT EXISTS (SELECT 1 FROM hidden_groups h WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle)\n          AND NOT EXISTS (SELECT 1 FROM profile_locked_groups p WHERE p.profileId = ? AND p.groupTitle = c.groupTitle)\n        ORDER BY c.name COLLATE NOCASE ASC\n        ", statement -> bindPagingForProfileByName(sourceId, contentType, groupTitle, profileId, statement));
        RoomDatabase database = this.db;
        // profile_locked_groups is added to the table list because the lock test reads it.
        String[] tables = {"channels", "hidden_groups", "profile_locked_groups"};
        return new ChannelDao_Impl$pagingForProfileByName$1(_rawStatement, this, database, tables);
    }

    /**
     * Static target of the binding lambda; it forwards to the private binder.
     */
    public static Unit bindPagingForProfileByName(String it, String contentType, String groupTitle, String profileId, SQLiteStatement statement) {
        return pagingForProfileByName(it, contentType, groupTitle, profileId, statement);
    }

    private static final Unit pagingForProfileByName(String sourceId, String contentType, String groupTitle, String profileId, SQLiteStatement statement) {
        // Null check on the statement before any position is bound.
        statement.getClass();
        int _argIndex = 1;
        if (sourceId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindText(_argIndex, sourceId);
        }
        int _argIndex2 = _argIndex + 1;
        if (sourceId == null) {
            statement.bindNull(_argIndex2);
        } else {
            statement.bindText(_argIndex2, sourceId);
        }
        int _argIndex3 = _argIndex2 + 1;
        if (contentType == null) {
            statement.bindNull(_argIndex3);
        } else {
            statement.bindText(_argIndex3, contentType);
        }
        int _argIndex4 = _argIndex3 + 1;
        if (contentType == null) {
            statement.bindNull(_argIndex4);
        } else {
            statement.bindText(_argIndex4, contentType);
        }
        int _argIndex5 = _argIndex4 + 1;
        if (groupTitle == null) {
            statement.bindNull(_argIndex5);
        } else {
            statement.bindText(_argIndex5, groupTitle);
        }
        int _argIndex6 = _argIndex5 + 1;
        if (groupTitle == null) {
            statement.bindNull(_argIndex6);
        } else {
            statement.bindText(_argIndex6, groupTitle);
        }
        // Seven positions in total. This binder must match the placeholder count and order of the
        // SQL in pagingForProfileByName, or values land in the wrong filters.
        int _argIndex7 = _argIndex6 + 1;
        statement.bindText(_argIndex7, profileId);
        return Unit.INSTANCE;
    }

    @Override // com.welrevio.core.database.ChannelDao
    public PagingSource pagingForProfileByGroupThenName(String sourceId, String profileId, String contentType, String groupTitle) {
        profileId.getClass();
        RoomRawQuery _rawStatement = new RoomRawQuery("\n        SELECT * FROM channels AS c\n        WHERE (? IS NULL OR c.sourceId = ?)\n          AND (? IS NULL OR c.contentType = ?)\n          AND (? IS NULL OR c.groupTitle = ?)\n          AND NOT EXISTS (SELECT 1 FROM hidden_groups h WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle)\n          AND NOT EXISTS (SELECT 1 FROM profile_locked_groups p WHERE p.profileId = ? AND p.groupTitle = c.groupTitle)\n        ORDER BY (c.groupTitle IS NULL), c.groupTitle COLLATE NOCASE ASC, c.name COLLATE NOCASE ASC\n        ", statement -> bindPagingForProfileByGroupThenName(sourceId, contentType, groupTitle, profileId, statement));
        RoomDatabase database = this.db;
        // The same three tables as pagingForProfileByName, since only the ORDER BY differs.
        String[] tables = {"channels", "hidden_groups", "profile_locked_groups"};
        return new ChannelDao_Impl$pagingForProfileByGroupThenName$1(_rawStatement, this, database, tables);
    }

    /**
     * Static target of the binding lambda; it forwards to the private binder.
     */
    public static Unit bindPagingForProfileByGroupThenName(String it, String contentType, String groupTitle, String profileId, SQLiteStatement statement) {
        return pagingForProfileByGroupThenName(it, contentType, groupTitle, profileId, statement);
    }

    /**
     * Binds sourceId, contentType and groupTitle as pairs at positions 1 to 6, with NULL switching
     * each filter off, then profileId at 7.
     */
    private static final Unit pagingForProfileByGroupThenName(String sourceId, String contentType, String groupTitle, String profileId, SQLiteStatement statement) {
        statement.getClass();
        int _argIndex = 1;
        if (sourceId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindText(_argIndex, sourceId);
        }
        int _argIndex2 = _argIndex + 1;
        if (sourceId == null) {
            statement.bindNull(_argIndex2);
        } else {
            statement.bindText(_argIndex2, sourceId);
        }
        int _argIndex3 = _argIndex2 + 1;
        if (contentType == null) {
            statement.bindNull(_argIndex3);
        } else {
            statement.bindText(_argIndex3, contentType);
        }
        int _argIndex4 = _argIndex3 + 1;
        if (contentType == null) {
            statement.bindNull(_argIndex4);
        } else {
            statement.bindText(_argIndex4, contentType);
        }
        int _argIndex5 = _argIndex4 + 1;
        if (groupTitle == null) {
            statement.bindNull(_argIndex5);
        } else {
            statement.bindText(_argIndex5, groupTitle);
        }
        int _argIndex6 = _argIndex5 + 1;
        if (groupTitle == null) {
            statement.bindNull(_argIndex6);
        } else {
            statement.bindText(_argIndex6, groupTitle);
        }
        int _argIndex7 = _argIndex6 + 1;
        statement.bindText(_argIndex7, profileId);
        return Unit.INSTANCE;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged
        // whatever its type. Callers put throw before the call only so the compiler sees the
        // branch end.
        throw (T) thrown;
    }
}
