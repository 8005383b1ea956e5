/*
 * Implements SyncDao on top of a RoomDatabase, covering three areas: sync tombstones keyed by kind
 * and entity key, lookups in both directions between a channel's (sourceId, channelId) pair and
 * its streamUrl, and sync rows for favorites and playback progress. Those sync rows are joined to
 * channels so that each one carries a streamUrl instead of local ids. Every suspending method
 * builds a lambda that prepares a statement, binds parameters in order, steps and closes it in a
 * finally block, then hands the lambda to wo1.L with the continuation and database.
 * observeChangeToken instead returns a Flow built by gr.w over three watched tables.
 */
package com.welrevio.core.database;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import kotlin.reflect.KClass;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;
import unnamed.gr;
import androidx.room.EntityInsertAdapter;
import kotlinx.coroutines.flow.Flow;
import unnamed.jd2;
import kotlin.coroutines.Continuation;
import unnamed.wo1;
import kotlin.collections.CollectionsKt;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncDao_Impl implements SyncDao {
  public static final Companion Companion = new Companion();

  // Passed to every wo1.L and gr.w call; apart from the insert adapter, the DAO keeps no other
  // state.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every putTombstone call.
  private final EntityInsertAdapter<SyncTombstoneEntity> __insertAdapterOfSyncTombstoneEntity;

  public SyncDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSyncTombstoneEntity = new EntityInsertAdapter<SyncTombstoneEntity>() {
      @Override
      public String createQuery() {
        // Under SQLite's OR REPLACE, a conflict on a unique or primary key deletes the existing
        // row and inserts this one instead of failing.
        return "INSERT OR REPLACE INTO `sync_tombstones` (`kind`,`entityKey`,`deletedAt`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final SyncTombstoneEntity entity) {
        statement.bindText(1, entity.getKind());
        statement.bindText(2, entity.getEntityKey());
        // The indices 1 to 3 must follow the column order in the INSERT.
        statement.bindLong(3, entity.getDeletedAt());
      }
    };
  }

  @Override
  public Object putTombstone(final SyncTombstoneEntity entity,
      final Continuation<? super Unit> $completion) {
    // The write methods (putTombstone, removeTombstone, purgeTombstones) pass false, true as the
    // last two arguments, while every read method passes true, false.
    return wo1.L($completion, (_connection) -> {
      __insertAdapterOfSyncTombstoneEntity.insert(_connection, entity);
      return Unit.INSTANCE;
    }, __db, false, true);
  }

  @Override
  public Object removeTombstone(final String kind, final String entityKey,
      final Continuation<? super Unit> $completion) {
    // Both kind and entityKey must match; a pair with no row deletes nothing and raises no error.
    final String _sql = "DELETE FROM sync_tombstones WHERE kind = ? AND entityKey = ?";
    return wo1.L($completion, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, kind);
        _argIndex = 2;
        _stmt.bindText(_argIndex, entityKey);
        // One step runs the DELETE, and no affected-row count is read back.
        _stmt.step();
      } finally {
        // Closing in finally releases the statement even when binding or stepping throws.
        _stmt.close();
      }
      return Unit.INSTANCE;
    }, __db, false, true);
  }

  @Override
  public Object tombstonesForKind(final String kind,
      final Continuation<? super List<SyncTombstoneEntity>> $completion) {
    final String _sql = "SELECT * FROM sync_tombstones WHERE kind = ?";
    return wo1.L($completion, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, kind);
        // SELECT * leaves column order to the table definition, so these three indices are
        // resolved by name before the loop rather than hard-coded as in the other queries.
        final int _columnIndexOfKind = jd2.z("kind", _stmt);
        final int _columnIndexOfEntityKey = jd2.z("entityKey", _stmt);
        final int _columnIndexOfDeletedAt = jd2.z("deletedAt", _stmt);
        final List<SyncTombstoneEntity> _result = new ArrayList<SyncTombstoneEntity>();
        // Each step yields one row; a kind with no tombstones produces an empty list, never null.
        while (_stmt.step()) {
          final SyncTombstoneEntity _item;
          final String _item_kind;
          _item_kind = _stmt.getText(_columnIndexOfKind);
          final String _item_entityKey;
          _item_entityKey = _stmt.getText(_columnIndexOfEntityKey);
          final long _item_deletedAt;
          _item_deletedAt = _stmt.getLong(_columnIndexOfDeletedAt);
          _item = new SyncTombstoneEntity(_item_kind,_item_entityKey,_item_deletedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, __db, true, false);
  }

  @Override
  public Object purgeTombstones(final long beforeTimestamp,
      final Continuation<? super Unit> $completion) {
    // The comparison is strict, so with beforeTimestamp 1000 a tombstone at 999 is removed and one
    // at exactly 1000 is kept.
    final String _sql = "DELETE FROM sync_tombstones WHERE deletedAt < ?";
    return wo1.L($completion, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, beforeTimestamp);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    }, __db, false, true);
  }

  @Override
  public Object channelStreamUrl(final String sourceId, final String channelId,
      final Continuation<? super String> $completion) {
    final String _sql = "SELECT streamUrl FROM channels WHERE sourceId = ? AND channelId = ? LIMIT 1";
    return wo1.L($completion, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, sourceId);
        _argIndex = 2;
        _stmt.bindText(_argIndex, channelId);
        final String _result;
        // Null comes back both when no channel matches and when the matching row's streamUrl is
        // NULL, and the caller cannot tell these apart.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getText(0);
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
  public Object resolveStreamUrl(final String streamUrl,
      final Continuation<? super LocalChannelRef> $completion) {
    // With LIMIT 1 and no ORDER BY, if several channels share one streamUrl only one ref is
    // returned, and which one is not fixed by the query.
    final String _sql = "SELECT sourceId AS sourceId, channelId AS channelId FROM channels WHERE streamUrl = ? LIMIT 1";
    return wo1.L($completion, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, streamUrl);
        final LocalChannelRef _result;
        if (_stmt.step()) {
          final String _tmpSourceId;
          _tmpSourceId = _stmt.getText(0);
          final String _tmpChannelId;
          _tmpChannelId = _stmt.getText(1);
          _result = new LocalChannelRef(_tmpSourceId,_tmpChannelId);
        } else {
          // A URL that matches no channel yields null rather than an exception.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, __db, true, false);
  }

  @Override
  public Object favoriteSyncRows(
      final Continuation<? super List<FavoriteSyncRow>> $completion) {
    // Because this is an inner join, a favorite whose (sourceId, channelId) has no channel row is
    // left out; the favorite's addedAt is returned under the name updatedAt.
    final String _sql = "\n        SELECT f.profileId AS profileId, c.streamUrl AS streamUrl,\n               f.contentType AS contentType, f.position AS position, f.addedAt AS updatedAt\n        FROM favorites f\n        JOIN channels c ON f.sourceId = c.sourceId AND f.channelId = c.channelId\n        ";
    return wo1.L($completion, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<FavoriteSyncRow> _result = new ArrayList<FavoriteSyncRow>();
        while (_stmt.step()) {
          final FavoriteSyncRow _item;
          final String _tmpProfileId;
          _tmpProfileId = _stmt.getText(0);
          final String _tmpStreamUrl;
          _tmpStreamUrl = _stmt.getText(1);
          final String _tmpContentType;
          _tmpContentType = _stmt.getText(2);
          final int _tmpPosition;
          // The stored position is read as a long and narrowed to int.
          _tmpPosition = (int) (_stmt.getLong(3));
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(4);
          _item = new FavoriteSyncRow(_tmpProfileId,_tmpStreamUrl,_tmpContentType,_tmpPosition,_tmpUpdatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, __db, true, false);
  }

  @Override
  public Object progressSyncRows(
      final Continuation<? super List<ProgressSyncRow>> $completion) {
    // The same inner join applies here, so progress rows without a matching channel are omitted
    // from the result.
    final String _sql = "\n        SELECT p.profileId AS profileId, c.streamUrl AS streamUrl,\n               p.positionMs AS positionMs, p.durationMs AS durationMs, p.updatedAt AS updatedAt\n        FROM playback_progress p\n        JOIN channels c ON p.sourceId = c.sourceId AND p.channelId = c.channelId\n        ";
    return wo1.L($completion, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<ProgressSyncRow> _result = new ArrayList<ProgressSyncRow>();
        while (_stmt.step()) {
          final ProgressSyncRow _item;
          final String _tmpProfileId;
          _tmpProfileId = _stmt.getText(0);
          final String _tmpStreamUrl;
          _tmpStreamUrl = _stmt.getText(1);
          final long _tmpPositionMs;
          _tmpPositionMs = _stmt.getLong(2);
          final long _tmpDurationMs;
          _tmpDurationMs = _stmt.getLong(3);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(4);
          _item = new ProgressSyncRow(_tmpProfileId,_tmpStreamUrl,_tmpPositionMs,_tmpDurationMs,_tmpUpdatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, __db, true, false);
  }

  /**
   * Emits a new aggregate token whenever favorites, playback progress or profiles change.
   */
  @Override
  public Flow<SyncChangeToken> observeChangeToken() {
    // Each table contributes a count and an aggregate, and COALESCE turns an empty table's NULL
    // into 0. For example, two favorites with addedAt 100 and 200 and positions 0 and 1 give
    // favCount 2 and favAgg 200 + (0 + 1) = 201.
    final String _sql = "\n        SELECT\n          (SELECT COUNT(*) FROM favorites) AS favCount,\n          (SELECT COALESCE(MAX(addedAt),0)  + COALESCE(SUM(position),0) FROM favorites) AS favAgg,\n          (SELECT COUNT(*) FROM playback_progress) AS progCount,\n          (SELECT COALESCE(MAX(updatedAt),0) + COALESCE(SUM(positionMs),0) FROM playback_progress) AS progAgg,\n          (SELECT COUNT(*) FROM profiles) AS profCount,\n          (SELECT COALESCE(MAX(updatedAt),0) FROM profiles) AS profAgg\n        ";
    // These three table names are exactly the tables the query reads, so a change to any one of
    // them is covered.
    return gr.w(__db, false, new String[] {"favorites",
        "playback_progress",
        "profiles"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final SyncChangeToken _result;
        // A SELECT made only of scalar subqueries with no outer FROM always returns one row, so
        // the throwing branch is not expected to run.
        if (_stmt.step()) {
          final int _tmpFavCount;
          // All three counts are narrowed from long to int, while the aggregates stay long.
          _tmpFavCount = (int) (_stmt.getLong(0));
          final long _tmpFavAgg;
          _tmpFavAgg = _stmt.getLong(1);
          final int _tmpProgCount;
          _tmpProgCount = (int) (_stmt.getLong(2));
          final long _tmpProgAgg;
          _tmpProgAgg = _stmt.getLong(3);
          final int _tmpProfCount;
          _tmpProfCount = (int) (_stmt.getLong(4));
          final long _tmpProfAgg;
          _tmpProfAgg = _stmt.getLong(5);
          _result = new SyncChangeToken(_tmpFavCount,_tmpFavAgg,_tmpProgCount,_tmpProgAgg,_tmpProfCount,_tmpProfAgg);
        } else {
          throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.welrevio.core.database.SyncChangeToken>.");
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Its single accessor gives a fixed answer, and the class has no state of its own.
  public static final class Companion {
    private Companion() {
    }

    /**
     * Returns an empty list on every call.
     */
    public final List<KClass> getRequiredConverters() {
      return CollectionsKt.emptyList();
    }
  }
}
