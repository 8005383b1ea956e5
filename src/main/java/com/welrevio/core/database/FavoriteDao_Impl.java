/*
 * Room-backed implementation of FavoriteDao over the favorites table, with channels joined in when
 * full channel rows are needed. Each one-shot method hands a static statement lambda to wo1.L: the
 * writes (upsert, remove, updatePosition) pass false, true and map any non-suspended result to
 * Unit, while the reads (positions, orderedRefs) pass true, false and return the call's result as
 * is. The two observe methods hand their lambda to gr.w along with the table names the query
 * reads. Every lambda that prepares a statement closes it before leaving, on success or error.
 */
package com.welrevio.core.database;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.room.RoomDatabase;
import kotlin.reflect.KClass;
import kotlin.Unit;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import unnamed.gr;
import androidx.room.EntityInsertAdapter;
import kotlinx.coroutines.flow.Flow;
import unnamed.jd2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.Continuation;
import unnamed.wo1;
import kotlin.collections.CollectionsKt;

public final class FavoriteDao_Impl implements FavoriteDao {

    public static final Companion Companion = new Companion(null);
    /**
     * Database handle passed to wo1.L or gr.w by every method; each lambda works only on the
     * connection those calls give it.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every upsert.
     */
    private final EntityInsertAdapter<FavoriteEntity> __insertAdapterOfFavoriteEntity;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Reports an empty list of required converters; every column here is read with plain
         * getText, getLong or getDouble.
         */
        public final List<KClass> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }

    public FavoriteDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfFavoriteEntity = new EntityInsertAdapter<FavoriteEntity>() {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes this an upsert: when a row already holds the same unique
                // key, SQLite deletes it and writes the new one instead of failing, so position
                // and addedAt are overwritten too.
                return "INSERT OR REPLACE INTO `favorites` (`profileId`,`sourceId`,`channelId`,`contentType`,`position`,`addedAt`) VALUES (?,?,?,?,?,?)";
            }

            public void bind(SQLiteStatement statement, FavoriteEntity entity) {
                statement.bindText(1, entity.getProfileId());
                statement.bindText(2, entity.getSourceId());
                statement.bindText(3, entity.getChannelId());
                statement.bindText(4, entity.getContentType());
                // Indexes 1 to 6 must match the column order in the query above.
                statement.bindLong(5, entity.getPosition());
                statement.bindLong(6, entity.getAddedAt());
            }
        };
    }

    @Override
    public Object upsert(final FavoriteEntity entity, Continuation<? super Unit> $completion) {
        final RoomDatabase roomDatabase = this.__db;
        // flags: read-only = false, in transaction = true
        Object result = wo1.L($completion, _connection -> upsertRow(this, entity, _connection), roomDatabase, false, true);
        // A suspension marker is passed back unchanged so the caller is resumed later; any other
        // result means the write finished, and Unit.INSTANCE is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs inside the write started by upsert; the adapter binds the entity through bind above and
     * executes the insert on the given connection.
     */
    private static final Unit upsertRow(FavoriteDao_Impl impl, FavoriteEntity entity, SQLiteConnection _connection) {
        impl.__insertAdapterOfFavoriteEntity.insert(_connection, entity);
        return Unit.INSTANCE;
    }

    @Override
    public Object remove(String profileId, String sourceId, String channelId, Continuation<? super Unit> $completion) {
        RoomDatabase roomDatabase = this.__db;
        // Same write flags as upsert; a delete that matches no row still completes and yields
        // Unit.
        Object result = wo1.L($completion, _connection -> removeRow(profileId, sourceId, channelId, _connection), roomDatabase, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * The statement is closed by hand on both paths rather than in finally: after step on success,
     * and in the catch before rethrowing, so each path closes it exactly once.
     */
    private static final Unit removeRow(String $profileId, String $sourceId, String $channelId, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare("DELETE FROM favorites WHERE profileId = ? AND sourceId = ? AND channelId = ?");
        try {
            _stmt.bindText(1, $profileId);
            _stmt.bindText(2, $sourceId);
            _stmt.bindText(3, $channelId);
            _stmt.step();
            _stmt.close();
            return Unit.INSTANCE;
        } catch (Throwable th) {
            _stmt.close();
            throw th;
        }
    }

    @Override
    public Flow observeFavorites(final String profileId, final String contentType) {
        // The array names channels and favorites, the two tables the query joins, and has to stay
        // in step with the SQL if the join changes.
        return gr.w(this.__db, false, new String[]{"channels", "favorites"}, _connection -> observeFavorites$lambda$3(profileId, contentType, _connection));
    }

    private static final List observeFavorites$lambda$3(String $profileId, String $contentType, SQLiteConnection _connection) {
        // Inner join: a favorite with no matching channels row is left out; rows come back by
        // ascending favorite position, and rows with equal position have no defined order.
        SQLiteStatement _stmt = _connection.prepare("\n        SELECT c.* FROM channels c\n        JOIN favorites f ON f.sourceId = c.sourceId AND f.channelId = c.channelId\n        WHERE f.profileId = ? AND f.contentType = ?\n        ORDER BY f.position ASC\n        ");
        try {
            _stmt.bindText(1, $profileId);
            _stmt.bindText(2, $contentType);
            // Column positions are looked up by name once, before the loop, and reused for every
            // row.
            int _columnIndexOfRowId = jd2.z("rowId", _stmt);
            int _columnIndexOfSourceId = jd2.z("sourceId", _stmt);
            int _columnIndexOfChannelId = jd2.z("channelId", _stmt);
            int _columnIndexOfName = jd2.z("name", _stmt);
            int _columnIndexOfStreamUrl = jd2.z("streamUrl", _stmt);
            int _columnIndexOfLogoUrl = jd2.z("logoUrl", _stmt);
            int _columnIndexOfGroupTitle = jd2.z("groupTitle", _stmt);
            int _columnIndexOfEpgId = jd2.z("epgId", _stmt);
            int _columnIndexOfTvgShift = jd2.z("tvgShift", _stmt);
            int _columnIndexOfCatchupType = jd2.z("catchupType", _stmt);
            int _columnIndexOfCatchupSource = jd2.z("catchupSource", _stmt);
            int _columnIndexOfCatchupDays = jd2.z("catchupDays", _stmt);
            int _columnIndexOfUserAgent = jd2.z("userAgent", _stmt);
            int _columnIndexOfReferrer = jd2.z("referrer", _stmt);
            int _columnIndexOfKodiProps = jd2.z("kodiProps", _stmt);
            int _columnIndexOfContentType = jd2.z("contentType", _stmt);
            int _columnIndexOfSearchName = jd2.z("searchName", _stmt);
            List _result = new ArrayList();
            while (true) {
                if (!_stmt.step()) {
                    break;
                }
                long _tmpRowId = _stmt.getLong(_columnIndexOfRowId);
                String _tmpSourceId = _stmt.getText(_columnIndexOfSourceId);
                String _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
                String _tmpName = _stmt.getText(_columnIndexOfName);
                String _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl);
                // Columns read through isNull may be NULL and become null fields; rowId, sourceId,
                // channelId, name, streamUrl, contentType and searchName are read directly.
                String _tmpLogoUrl = _stmt.isNull(_columnIndexOfLogoUrl) ? null : _stmt.getText(_columnIndexOfLogoUrl);
                String _tmpGroupTitle = _stmt.isNull(_columnIndexOfGroupTitle) ? null : _stmt.getText(_columnIndexOfGroupTitle);
                String _tmpEpgId = _stmt.isNull(_columnIndexOfEpgId) ? null : _stmt.getText(_columnIndexOfEpgId);
                Double _tmpTvgShift = _stmt.isNull(_columnIndexOfTvgShift) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfTvgShift));
                String _tmpCatchupType = _stmt.isNull(_columnIndexOfCatchupType) ? null : _stmt.getText(_columnIndexOfCatchupType);
                String _tmpCatchupSource = _stmt.isNull(_columnIndexOfCatchupSource) ? null : _stmt.getText(_columnIndexOfCatchupSource);
                // catchupDays is read as a 64-bit integer and narrowed to int, so a stored value
                // outside the int range would wrap.
                Integer _tmpCatchupDays = _stmt.isNull(_columnIndexOfCatchupDays) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfCatchupDays));
                String _tmpUserAgent = _stmt.isNull(_columnIndexOfUserAgent) ? null : _stmt.getText(_columnIndexOfUserAgent);
                String _tmpReferrer = _stmt.isNull(_columnIndexOfReferrer) ? null : _stmt.getText(_columnIndexOfReferrer);
                String _tmpKodiProps = _stmt.isNull(_columnIndexOfKodiProps) ? null : _stmt.getText(_columnIndexOfKodiProps);
                String _tmpContentType = _stmt.getText(_columnIndexOfContentType);
                // The argument order has to match the ChannelEntity constructor, with searchName
                // read inline as the last argument.
                _result.add(new ChannelEntity(_tmpRowId, _tmpSourceId, _tmpChannelId, _tmpName, _tmpStreamUrl, _tmpLogoUrl, _tmpGroupTitle, _tmpEpgId, _tmpTvgShift, _tmpCatchupType, _tmpCatchupSource, _tmpCatchupDays, _tmpUserAgent, _tmpReferrer, _tmpKodiProps, _tmpContentType, _stmt.getText(_columnIndexOfSearchName)));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Object positions(final String profileId, final String contentType, Continuation<? super List<Integer>> $completion) {
        // The result of wo1.L is returned as is, carrying the list or the suspension marker, with
        // no mapping to Unit as in the writes.
        RoomDatabase roomDatabase = this.__db;
        // flags: read-only = true, in transaction = false
        return wo1.L($completion, _connection -> positions$lambda$4(profileId, contentType, _connection), roomDatabase, true, false);
    }

    private static final List positions$lambda$4(String $profileId, String $contentType, SQLiteConnection _connection) {
        // No ORDER BY: positions come back in whatever order SQLite yields them, with duplicates
        // kept.
        SQLiteStatement _stmt = _connection.prepare("SELECT position FROM favorites WHERE profileId = ? AND contentType = ?");
        try {
            _stmt.bindText(1, $profileId);
            _stmt.bindText(2, $contentType);
            List _result = new ArrayList();
            while (_stmt.step()) {
                // Column 0 is the only selected column; its long value is narrowed to int.
                _result.add(Integer.valueOf((int) _stmt.getLong(0)));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Flow observeIsFavorite(final String profileId, final String sourceId, final String channelId) {
        // Only favorites is listed, as the query reads no other table.
        return gr.w(this.__db, false, new String[]{"favorites"}, _connection -> observeIsFavorite$lambda$5(profileId, sourceId, channelId, _connection));
    }

    private static final int observeIsFavorite$lambda$5(String $profileId, String $sourceId, String $channelId, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare("SELECT COUNT(*) FROM favorites WHERE profileId = ? AND sourceId = ? AND channelId = ?");
        try {
            _stmt.bindText(1, $profileId);
            _stmt.bindText(2, $sourceId);
            _stmt.bindText(3, $channelId);
            // COUNT(*) always yields one row, so the 0 fallback applies only if step returns
            // false; the result is a row count, 0 when absent and 1 or more when present.
            return _stmt.step() ? (int) _stmt.getLong(0) : 0;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Object updatePosition(final String profileId, final String sourceId, final String channelId, final int position, Continuation<? super Unit> $completion) {
        RoomDatabase roomDatabase = this.__db;
        // The lambda takes position as its second parameter, unlike this method, and binds it
        // first as the SET value.
        Object result = wo1.L($completion, _connection -> updatePosition$lambda$6(profileId, position, sourceId, channelId, _connection), roomDatabase, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    private static final Unit updatePosition$lambda$6(String $profileId, int $position, String $sourceId, String $channelId, SQLiteConnection _connection) {
        // An UPDATE that matches no row changes nothing and still yields Unit; it does not create
        // the favorite.
        SQLiteStatement _stmt = _connection.prepare("UPDATE favorites SET position = ? WHERE profileId = ? AND sourceId = ? AND channelId = ?");
        try {
            _stmt.bindLong(1, (long) $position);
            _stmt.bindText(2, $profileId);
            _stmt.bindText(3, $sourceId);
            _stmt.bindText(4, $channelId);
            _stmt.step();
            _stmt.close();
            return Unit.INSTANCE;
        } catch (Throwable th) {
            _stmt.close();
            throw th;
        }
    }

    @Override
    public Object orderedRefs(final String profileId, final String contentType, Continuation<? super List<FavoriteRef>> $completion) {
        RoomDatabase roomDatabase = this.__db;
        // Read flags as in positions; the list is returned as is.
        return wo1.L($completion, _connection -> orderedRefs$lambda$7(profileId, contentType, _connection), roomDatabase, true, false);
    }

    private static final List orderedRefs$lambda$7(String $profileId, String $contentType, SQLiteConnection _connection) {
        // Sorted by ascending position, unlike positions; rows with equal position have no defined
        // order.
        SQLiteStatement _stmt = _connection.prepare("\n        SELECT sourceId, channelId, position FROM favorites\n        WHERE profileId = ? AND contentType = ?\n        ORDER BY position ASC\n        ");
        try {
            _stmt.bindText(1, $profileId);
            _stmt.bindText(2, $contentType);
            List _result = new ArrayList();
            while (_stmt.step()) {
                // Indexes 0, 1 and 2 follow the SELECT list order sourceId, channelId, position;
                // position is narrowed from long to int.
                _result.add(new FavoriteRef(_stmt.getText(0), _stmt.getText(1), (int) _stmt.getLong(2)));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
