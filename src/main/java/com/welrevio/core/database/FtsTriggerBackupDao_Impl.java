/*
 * Room-backed implementation of FtsTriggerBackupDao over the fts_trigger_backup table of name and
 * sql text pairs. The writes (upsertAll, clear) go through wo1.L with false, true and return Unit
 * once not suspended; the reads (count, all) pass true, false and return the call's result as is.
 * Each read and delete lambda closes its statement in finally.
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
import androidx.room.EntityInsertAdapter;
import unnamed.jd2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.Continuation;
import unnamed.wo1;
import kotlin.collections.CollectionsKt;

public final class FtsTriggerBackupDao_Impl implements FtsTriggerBackupDao {

    public static final Companion Companion = new Companion(null);
    private final RoomDatabase __db;
    private final EntityInsertAdapter<FtsTriggerBackupEntity> __insertAdapterOfFtsTriggerBackupEntity;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final List<KClass> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }

    public FtsTriggerBackupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfFtsTriggerBackupEntity = new EntityInsertAdapter<FtsTriggerBackupEntity>() {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE: a row sharing a unique key with an existing one replaces it,
                // so upsertAll can be run again with the same rows without failing on conflicts.
                return "INSERT OR REPLACE INTO `fts_trigger_backup` (`name`,`sql`) VALUES (?,?)";
            }

            public void bind(SQLiteStatement statement, FtsTriggerBackupEntity entity) {
                statement.bindText(1, entity.getName());
                statement.bindText(2, entity.getSql());
            }
        };
    }

    /**
     * Passes the whole list to the adapter in one call inside the write started by upsertAll; an
     * empty list inserts nothing and still yields Unit.
     */
    private static final Unit upsertAll$lambda$0(FtsTriggerBackupDao_Impl impl, List $rows, SQLiteConnection _connection) {
        impl.__insertAdapterOfFtsTriggerBackupEntity.insert(_connection, $rows);
        return Unit.INSTANCE;
    }

    @Override
    public Object upsertAll(final List<FtsTriggerBackupEntity> $rows, Continuation<? super Unit> $completion) {
        RoomDatabase roomDatabase = this.__db;
        // flags: read-only = false, in transaction = true
        Object result = wo1.L($completion, _connection -> upsertAll$lambda$0(this, $rows, _connection), roomDatabase, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object clear(Continuation<? super Unit> $completion) {
        RoomDatabase roomDatabase = this.__db;
        Object result = wo1.L($completion, _connection -> clear$lambda$3(_connection), roomDatabase, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Deletes every row; the statement is closed in finally even if step throws.
     */
    private static final Unit clear$lambda$3(SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare("DELETE FROM fts_trigger_backup");
        try {
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object count(Continuation<? super Integer> $completion) {
        RoomDatabase roomDatabase = this.__db;
        // flags: read-only = true, in transaction = false
        return wo1.L($completion, _connection -> count$lambda$2(_connection), roomDatabase, true, false);
    }

    /**
     * COUNT(*) yields exactly one row, so the 0 fallback applies only if step returns false; the
     * count is narrowed from long to int.
     */
    private static final int count$lambda$2(SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare("SELECT COUNT(*) FROM fts_trigger_backup");
        try {
            return _stmt.step() ? (int) _stmt.getLong(0) : 0;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Object all(Continuation<? super List<FtsTriggerBackupEntity>> $completion) {
        RoomDatabase roomDatabase = this.__db;
        return wo1.L($completion, _connection -> all$lambda$1(_connection), roomDatabase, true, false);
    }

    /**
     * SELECT * with both columns located by name, so the result does not depend on the table's
     * column order.
     */
    private static final List all$lambda$1(SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM fts_trigger_backup");
        try {
            int _columnIndexOfName = jd2.z("name", _stmt);
            int _columnIndexOfSql = jd2.z("sql", _stmt);
            List _result = new ArrayList();
            while (_stmt.step()) {
                // Both columns are read with getText, without an isNull check.
                String _tmpName = _stmt.getText(_columnIndexOfName);
                String _tmpSql = _stmt.getText(_columnIndexOfSql);
                _result.add(new FtsTriggerBackupEntity(_tmpName, _tmpSql));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
