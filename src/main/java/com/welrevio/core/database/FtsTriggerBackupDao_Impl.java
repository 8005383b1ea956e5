package com.welrevio.core.database;

import java.util.ArrayList;
import java.util.List;

import unnamed.cf0;
import unnamed.dd3;
import unnamed.ds1;
import unnamed.ea4;
import unnamed.ee3;
import unnamed.ge3;
import unnamed.hw0;
import unnamed.jd2;
import unnamed.jk0;
import unnamed.md0;
import unnamed.wo1;
import unnamed.xu0;

public final class FtsTriggerBackupDao_Impl implements FtsTriggerBackupDao {

    public static final Companion Companion = new Companion(null);
    private final dd3 __db;
    private final hw0<FtsTriggerBackupEntity> __insertAdapterOfFtsTriggerBackupEntity;

    public static final class Companion {
        public Companion(jk0 defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final List<ds1> getRequiredConverters() {
            return xu0.k;
        }
    }

    public FtsTriggerBackupDao_Impl(dd3 __db) {
        this.__db = __db;
        this.__insertAdapterOfFtsTriggerBackupEntity = new hw0<FtsTriggerBackupEntity>() {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE: a row clashing on a unique key is replaced, so rewriting an
                // entry keeps the latest sql.
                return "INSERT OR REPLACE INTO `fts_trigger_backup` (`name`,`sql`) VALUES (?,?)";
            }

            public void bind(ge3 statement, FtsTriggerBackupEntity entity) {
                statement.G(1, entity.getName());
                statement.G(2, entity.getSql());
            }
        };
    }

    private static final ea4 upsertAll$lambda$0(FtsTriggerBackupDao_Impl impl, List $rows, ee3 _connection) {
        // The whole list goes in one call inside the transaction opened by upsertAll; an empty
        // list writes nothing.
        impl.__insertAdapterOfFtsTriggerBackupEntity.insert(_connection, $rows);
        return ea4.a;
    }

    @Override
    public Object upsertAll(final List<FtsTriggerBackupEntity> $rows, md0<? super ea4> $completion) {
        dd3 roomDatabase = this.__db;
        // flags: read-only = false, in transaction = true
        Object result = wo1.L($completion, _connection -> upsertAll$lambda$0(this, $rows, _connection), roomDatabase, false, true);
        if (result == cf0.COROUTINE_SUSPENDED) {
            return result;
        }
        return ea4.a;
    }

    @Override
    public Object clear(md0<? super ea4> $completion) {
        dd3 roomDatabase = this.__db;
        Object result = wo1.L($completion, _connection -> clear$lambda$3(_connection), roomDatabase, false, true);
        if (result == cf0.COROUTINE_SUSPENDED) {
            return result;
        }
        return ea4.a;
    }

    private static final ea4 clear$lambda$3(ee3 _connection) {
        // Removes every backup row, whatever its name.
        ge3 _stmt = _connection.j0("DELETE FROM fts_trigger_backup");
        try {
            _stmt.X();
        } finally {
            _stmt.close();
        }
        return ea4.a;
    }

    @Override
    public Object count(md0<? super Integer> $completion) {
        dd3 roomDatabase = this.__db;
        // flags: read-only = true, in transaction = false
        return wo1.L($completion, _connection -> count$lambda$2(_connection), roomDatabase, true, false);
    }

    private static final int count$lambda$2(ee3 _connection) {
        ge3 _stmt = _connection.j0("SELECT COUNT(*) FROM fts_trigger_backup");
        try {
            // COUNT(*) gives exactly one row; the 0 fallback covers a step that yields none.
            return _stmt.X() ? (int) _stmt.getLong(0) : 0;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Object all(md0<? super List<FtsTriggerBackupEntity>> $completion) {
        dd3 roomDatabase = this.__db;
        return wo1.L($completion, _connection -> all$lambda$1(_connection), roomDatabase, true, false);
    }

    private static final List all$lambda$1(ee3 _connection) {
        // Columns are found by name, so table column order does not matter; no ORDER BY means rows
        // come back unordered.
        ge3 _stmt = _connection.j0("SELECT * FROM fts_trigger_backup");
        try {
            int _columnIndexOfName = jd2.z("name", _stmt);
            int _columnIndexOfSql = jd2.z("sql", _stmt);
            List _result = new ArrayList();
            while (_stmt.X()) {
                String _tmpName = _stmt.m(_columnIndexOfName);
                // Both name and sql are read as non-null.
                String _tmpSql = _stmt.m(_columnIndexOfSql);
                _result.add(new FtsTriggerBackupEntity(_tmpName, _tmpSql));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
