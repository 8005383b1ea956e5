/*
 * Reads and writes rows of the sources and hidden_groups tables through prepared SQLite
 * statements, mapping each sources row to and from a nine-column SourceEntity. Each suspending
 * method passes a lambda and __db to ObjectEquality.execute. Write methods pass the flags false,
 * true and reads pass true, false. Methods that yield Unit hand back the suspension marker when
 * that call suspends. The two observe methods instead build a Flow with FlowRunner.createFlow,
 * naming the one table their query reads. Every lambda prepares its own statement and closes it in
 * a finally block, so calls share only __db and the adapters built in the constructor.
 */
package com.welrevio.core.database;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.SQLiteConnectionUtil;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.CollectionsKt;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import kotlinx.coroutines.flow.Flow;
import unnamed.FlowRunner;
import unnamed.ObjectEquality;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;
import unnamed.StatementUtil;
import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SourceDao_Impl implements SourceDao {
  public static final Companion Companion = new Companion();

  // The database given to every ObjectEquality.execute and FlowRunner.createFlow call; statements
  // are only prepared on the connection those calls hand to the lambdas.
  private final RoomDatabase __db;

  // Used only as the insert half of __upsertAdapterOfSourceEntity; no method calls it directly, so
  // new sources are written through upsert.
  private final EntityInsertAdapter<SourceEntity> __insertAdapterOfSourceEntity;

  // Backs hideGroup; unlike the sources insert, its statement carries OR REPLACE.
  private final EntityInsertAdapter<HiddenGroupEntity> __insertAdapterOfHiddenGroupEntity;

  /**
   * Insert, or on a key conflict update the stored row in place. OR REPLACE would delete the row
   * first, and with foreign keys on that delete cascades to the source's channels and hidden
   * groups.
   */
  private final EntityUpsertAdapter<SourceEntity> __upsertAdapterOfSourceEntity;

  // The adapters are built once here and hold no per-row state, so every call reuses the same
  // three objects.
  public SourceDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Every column is bound from the entity, so an updated row takes all nine values from it and
    // keeps nothing of the old row.
    this.__insertAdapterOfSourceEntity = new EntityInsertAdapter<SourceEntity>() {
      @Override
      public String createQuery() {
        // A key conflict fails here and upsert then updates the stored row in place (see
        // __upsertAdapterOfSourceEntity), so upsert serves both insert and update.
        return "INSERT INTO `sources` (`id`,`name`,`type`,`createdAt`,`lastSyncAt`,`channelCount`,`epgLastRefreshAt`,`epgOffsetMinutes`,`importState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final SourceEntity entity) {
        // Positions 1 to 9 follow the column list in createQuery in order; moving one without the
        // other would write values into the wrong columns.
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getName());
        statement.bindText(3, entity.getType());
        statement.bindLong(4, entity.getCreatedAt());
        // Nullable Long columns take bindNull when absent; passing a null Long to bindLong would
        // throw a NullPointerException while unboxing.
        if (entity.getLastSyncAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getLastSyncAt());
        }
        statement.bindLong(6, entity.getChannelCount());
        if (entity.getEpgLastRefreshAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getEpgLastRefreshAt());
        }
        statement.bindLong(8, entity.getEpgOffsetMinutes());
        statement.bindText(9, entity.getImportState());
      }
    };
    this.__insertAdapterOfHiddenGroupEntity = new EntityInsertAdapter<HiddenGroupEntity>() {
      @Override
      public String createQuery() {
        // If a constraint already holds this sourceId and groupTitle pair, the stored row is
        // replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `hidden_groups` (`sourceId`,`groupTitle`) VALUES (?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final HiddenGroupEntity entity) {
        statement.bindText(1, entity.getSourceId());
        statement.bindText(2, entity.getGroupTitle());
      }
    };
    // The update half has ten placeholders: nine SET values in the same order as the insert, then
    // the id for WHERE.
    this.__upsertAdapterOfSourceEntity = new EntityUpsertAdapter<SourceEntity>(__insertAdapterOfSourceEntity,
        new EntityDeleteOrUpdateAdapter<SourceEntity>() {
      @Override
      public String createQuery() {
        return "UPDATE `sources` SET `id` = ?,`name` = ?,`type` = ?,`createdAt` = ?,`lastSyncAt` = ?,`channelCount` = ?,`epgLastRefreshAt` = ?,`epgOffsetMinutes` = ?,`importState` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final SourceEntity entity) {
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getName());
        statement.bindText(3, entity.getType());
        statement.bindLong(4, entity.getCreatedAt());
        if (entity.getLastSyncAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getLastSyncAt());
        }
        statement.bindLong(6, entity.getChannelCount());
        if (entity.getEpgLastRefreshAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getEpgLastRefreshAt());
        }
        statement.bindLong(8, entity.getEpgOffsetMinutes());
        statement.bindText(9, entity.getImportState());
        // The id fills both placeholder 1 and placeholder 10, so the row is found by its id and
        // its id is set to the same value; the key itself never changes on update.
        statement.bindText(10, entity.getId());
      }
    });
  }

  @Override
  public Object upsert(final SourceEntity source, final Continuation<? super Unit> $completion) {
    final Object _outcome = ObjectEquality.execute($completion, (__connection) -> {
      __upsertAdapterOfSourceEntity.upsert(__connection, source);
      return Unit.INSTANCE;
    }, __db, false, true);
    // In Kotlin's coroutine convention, execute returns the suspension marker when it suspends;
    // passing it up unchanged makes the caller suspend too, and any other result becomes Unit.
    if (_outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _outcome;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object delete(final String id, final Continuation<? super Unit> $completion) {
    final Object _outcome = ObjectEquality.execute($completion, (__connection) -> {
      final String _sql = "DELETE FROM sources WHERE id = ?";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, id);
        // An id with no row deletes nothing and raises no error; the boolean from step is ignored.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, __db, false, true);
    if (_outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _outcome;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Flow<List<SourceEntity>> observeAll() {
    // Rows come back oldest createdAt first; rows with equal createdAt have no order set by this
    // query.
    final String _sql = "SELECT * FROM sources ORDER BY createdAt ASC";
    return FlowRunner.createFlow(__db, false, new String[] {"sources"}, (__connection) -> {
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      // Columns are found by name once per run, before the row loop, so the order SELECT * returns
      // does not matter and each row is read by index.
      final int _columnIndexOfId = StatementUtil.getColumnIndex("id", _stmt);
      final int _columnIndexOfName = StatementUtil.getColumnIndex("name", _stmt);
      final int _columnIndexOfType = StatementUtil.getColumnIndex("type", _stmt);
      final int _columnIndexOfCreatedAt = StatementUtil.getColumnIndex("createdAt", _stmt);
      final int _columnIndexOfLastSyncAt = StatementUtil.getColumnIndex("lastSyncAt", _stmt);
      final int _columnIndexOfChannelCount = StatementUtil.getColumnIndex("channelCount", _stmt);
      final int _columnIndexOfEpgLastRefreshAt = StatementUtil.getColumnIndex("epgLastRefreshAt", _stmt);
      final int _columnIndexOfEpgOffsetMinutes = StatementUtil.getColumnIndex("epgOffsetMinutes", _stmt);
      final int _columnIndexOfImportState = StatementUtil.getColumnIndex("importState", _stmt);
      final List<SourceEntity> _result = new ArrayList<SourceEntity>();
      // Each step moves to the next row; an empty table gives an empty list, not null.
      while (_stmt.step()) {
        final SourceEntity _item;
        final String _tmpId;
        _tmpId = _stmt.getText(_columnIndexOfId);
        final String _tmpName;
        _tmpName = _stmt.getText(_columnIndexOfName);
        final String _tmpType;
        _tmpType = _stmt.getText(_columnIndexOfType);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
        final Long _tmpLastSyncAt;
        // isNull is checked first because getLong on a NULL column gives 0, which could not be
        // told apart from a stored timestamp of 0.
        if (_stmt.isNull(_columnIndexOfLastSyncAt)) {
          _tmpLastSyncAt = null;
        } else {
          _tmpLastSyncAt = _stmt.getLong(_columnIndexOfLastSyncAt);
        }
        final int _tmpChannelCount;
        // The stored integer is narrowed to int, so a value above Integer.MAX_VALUE wraps:
        // 4294967297 becomes 1. epgOffsetMinutes is narrowed the same way.
        _tmpChannelCount = (int) (_stmt.getLong(_columnIndexOfChannelCount));
        final Long _tmpEpgLastRefreshAt;
        if (_stmt.isNull(_columnIndexOfEpgLastRefreshAt)) {
          _tmpEpgLastRefreshAt = null;
        } else {
          _tmpEpgLastRefreshAt = _stmt.getLong(_columnIndexOfEpgLastRefreshAt);
        }
        final int _tmpEpgOffsetMinutes;
        _tmpEpgOffsetMinutes = (int) (_stmt.getLong(_columnIndexOfEpgOffsetMinutes));
        final String _tmpImportState;
        _tmpImportState = _stmt.getText(_columnIndexOfImportState);
        _item = new SourceEntity(_tmpId,_tmpName,_tmpType,_tmpCreatedAt,_tmpLastSyncAt,_tmpChannelCount,_tmpEpgLastRefreshAt,_tmpEpgOffsetMinutes,_tmpImportState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  });
  }

  @Override
  public Object findById(final String id, final Continuation<? super SourceEntity> $completion) {
    final String _sql = "SELECT * FROM sources WHERE id = ?";
    return ObjectEquality.execute($completion, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, id);
        final int _columnIndexOfId = StatementUtil.getColumnIndex("id", _stmt);
        final int _columnIndexOfName = StatementUtil.getColumnIndex("name", _stmt);
        final int _columnIndexOfType = StatementUtil.getColumnIndex("type", _stmt);
        final int _columnIndexOfCreatedAt = StatementUtil.getColumnIndex("createdAt", _stmt);
        final int _columnIndexOfLastSyncAt = StatementUtil.getColumnIndex("lastSyncAt", _stmt);
        final int _columnIndexOfChannelCount = StatementUtil.getColumnIndex("channelCount", _stmt);
        final int _columnIndexOfEpgLastRefreshAt = StatementUtil.getColumnIndex("epgLastRefreshAt", _stmt);
        final int _columnIndexOfEpgOffsetMinutes = StatementUtil.getColumnIndex("epgOffsetMinutes", _stmt);
        final int _columnIndexOfImportState = StatementUtil.getColumnIndex("importState", _stmt);
        final SourceEntity _result;
        // Only the first row is read; when no row has this id, step returns false and the method
        // yields null.
        if (_stmt.step()) {
          final String _tmpId;
          _tmpId = _stmt.getText(_columnIndexOfId);
          final String _tmpName;
          _tmpName = _stmt.getText(_columnIndexOfName);
          final String _tmpType;
          _tmpType = _stmt.getText(_columnIndexOfType);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final Long _tmpLastSyncAt;
          if (_stmt.isNull(_columnIndexOfLastSyncAt)) {
            _tmpLastSyncAt = null;
          } else {
            _tmpLastSyncAt = _stmt.getLong(_columnIndexOfLastSyncAt);
          }
          final int _tmpChannelCount;
          _tmpChannelCount = (int) (_stmt.getLong(_columnIndexOfChannelCount));
          final Long _tmpEpgLastRefreshAt;
          if (_stmt.isNull(_columnIndexOfEpgLastRefreshAt)) {
            _tmpEpgLastRefreshAt = null;
          } else {
            _tmpEpgLastRefreshAt = _stmt.getLong(_columnIndexOfEpgLastRefreshAt);
          }
          final int _tmpEpgOffsetMinutes;
          _tmpEpgOffsetMinutes = (int) (_stmt.getLong(_columnIndexOfEpgOffsetMinutes));
          final String _tmpImportState;
          _tmpImportState = _stmt.getText(_columnIndexOfImportState);
          _result = new SourceEntity(_tmpId,_tmpName,_tmpType,_tmpCreatedAt,_tmpLastSyncAt,_tmpChannelCount,_tmpEpgLastRefreshAt,_tmpEpgOffsetMinutes,_tmpImportState);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, __db, true, false);
  }

  /**
   * Marks any source still flagged IMPORTING as INCOMPLETE.
   * Returns the number of rows changed.
   */
  @Override
  public Object promoteImportingToIncomplete(final Continuation<? super Integer> $completion) {
    return ObjectEquality.execute($completion, (__connection) -> {
      // Rows in any other state are left alone, so a second call right after the first changes no
      // rows.
      final String _sql = "UPDATE sources SET importState = 'INCOMPLETE' WHERE importState = 'IMPORTING'";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(__connection);
      } finally {
        _stmt.close();
      }
    }, __db, false, true);
  }

  @Override
  public Object setImportState(final String id, final String state,
      final Continuation<? super Unit> $completion) {
    final Object _outcome = ObjectEquality.execute($completion, (__connection) -> {
      // state is stored as given with no check; toInfo later maps text that names no
      // SourceImportState to OK.
      final String _sql = "UPDATE sources SET importState = ? WHERE id = ?";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, state);
        _argIndex = 2;
        _stmt.bindText(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, __db, false, true);
    if (_outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _outcome;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object allSourceIds(final Continuation<? super List<String>> $completion) {
    // There is no ORDER BY, so the order of the ids is not set by this query; the same holds for
    // epgOffsets and observeHiddenGroups.
    final String _sql = "SELECT id FROM sources";
    return ObjectEquality.execute($completion, (__connection) -> {
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      final List<String> _result = new ArrayList<String>();
      while (_stmt.step()) {
        final String _item;
        // Column 0 is id, the only column selected.
        _item = _stmt.getText(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }, __db, true, false);
  }

  @Override
  public Object markSynced(final String id, final int channelCount, final long lastSyncAt,
      final Continuation<? super Unit> $completion) {
    final Object _outcome = ObjectEquality.execute($completion, (__connection) -> {
      // Only channelCount and lastSyncAt change; unlike upsert, the other seven columns,
      // importState and epgLastRefreshAt among them, keep their stored values.
      final String _sql = "UPDATE sources SET channelCount = ?, lastSyncAt = ? WHERE id = ?";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, channelCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, lastSyncAt);
        _argIndex = 3;
        _stmt.bindText(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, __db, false, true);
    if (_outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _outcome;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object markEpgSynced(final String id, final long refreshedAt,
      final Continuation<? super Unit> $completion) {
    final Object _outcome = ObjectEquality.execute($completion, (__connection) -> {
      // Sets the value that epgLastRefreshAt reads back and that resetEpgRefresh clears to NULL;
      // an unknown id updates no row.
      final String _sql = "UPDATE sources SET epgLastRefreshAt = ? WHERE id = ?";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, refreshedAt);
        _argIndex = 2;
        _stmt.bindText(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, __db, false, true);
    if (_outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _outcome;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object resetEpgRefresh(final String id, final Continuation<? super Unit> $completion) {
    final Object _outcome = ObjectEquality.execute($completion, (__connection) -> {
      // After this, epgLastRefreshAt(id) yields null, the same value it gives for an id with no
      // row.
      final String _sql = "UPDATE sources SET epgLastRefreshAt = NULL WHERE id = ?";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, __db, false, true);
    if (_outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _outcome;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object epgLastRefreshAt(final String id, final Continuation<? super Long> $completion) {
    final String _sql = "SELECT epgLastRefreshAt FROM sources WHERE id = ?";
    return ObjectEquality.execute($completion, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, id);
        final Long _result;
        // null comes back in two cases, when no row has this id or when its column is NULL, and
        // the caller cannot tell which.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getLong(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, __db, true, false);
  }

  @Override
  public Object epgOffsets(
      final Continuation<? super List<SourceEpgOffset>> $completion) {
    final String _sql = "SELECT id, epgOffsetMinutes FROM sources";
    return ObjectEquality.execute($completion, (__connection) -> {
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      final List<SourceEpgOffset> _result = new ArrayList<SourceEpgOffset>();
      while (_stmt.step()) {
        final SourceEpgOffset _item;
        final String _tmpId;
        // Columns are read by position: 0 is id and 1 is epgOffsetMinutes, narrowed to int as in
        // observeAll.
        _tmpId = _stmt.getText(0);
        final int _tmpEpgOffsetMinutes;
        _tmpEpgOffsetMinutes = (int) (_stmt.getLong(1));
        _item = new SourceEpgOffset(_tmpId,_tmpEpgOffsetMinutes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }, __db, true, false);
  }

  @Override
  public Object hideGroup(final HiddenGroupEntity group,
      final Continuation<? super Unit> $completion) {
    final Object _outcome = ObjectEquality.execute($completion, (__connection) -> {
      __insertAdapterOfHiddenGroupEntity.insert(__connection, group);
      return Unit.INSTANCE;
    }, __db, false, true);
    if (_outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _outcome;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object unhideGroup(final String sourceId, final String groupTitle,
      final Continuation<? super Unit> $completion) {
    final Object _outcome = ObjectEquality.execute($completion, (__connection) -> {
      // Both columns must match; a pair that is not stored deletes nothing and raises no error.
      final String _sql = "DELETE FROM hidden_groups WHERE sourceId = ? AND groupTitle = ?";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, sourceId);
        _argIndex = 2;
        _stmt.bindText(_argIndex, groupTitle);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, __db, false, true);
    if (_outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _outcome;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Flow<List<String>> observeHiddenGroups(final String sourceId) {
    // Only titles for this sourceId are listed, and the list is empty when none are hidden for it.
    final String _sql = "SELECT groupTitle FROM hidden_groups WHERE sourceId = ?";
    return FlowRunner.createFlow(__db, false, new String[] {"hidden_groups"}, (__connection) -> {
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindText(_argIndex, sourceId);
      final List<String> _result = new ArrayList<String>();
      while (_stmt.step()) {
        final String _item;
        _item = _stmt.getText(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  });
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Returns an empty list; every column in this class is bound and read directly as text or
     * integer.
     */
    public final List<KClass> getRequiredConverters() {
      return CollectionsKt.emptyList();
    }
  }
}
