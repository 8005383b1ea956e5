/*
 * Stores and reads per-profile playback positions in the playback_progress table of a
 * RoomDatabase. The suspending methods (upsert, get, clear, getForChannels) pass a lambda to
 * ObjectEquality.performSuspending, and the observe methods pass a lambda to FlowRunner.createFlow
 * together with the table names their SQL reads. Each lambda calls a private static helper that
 * prepares a statement on the given SQLiteConnection, binds arguments in placeholder order, maps
 * the rows to entities and closes the statement in a finally block. Writes pass false,true to
 * performSuspending and reads pass true,false. Every helper sends a caught Throwable out through
 * rethrow unchanged.
 */
package com.welrevio.core.database;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KClass;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.room.RoomDatabase;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;
import unnamed.FlowRunner;
import androidx.room.EntityInsertAdapter;
import unnamed.ObjectEquality;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import unnamed.SqlStatementUtil;
import kotlin.Unit;

/**
 * Covers the unchecked call on the raw insertAdapter field and the generic cast inside rethrow.
 */
@SuppressWarnings("unchecked")
public final class ProgressDao_Impl implements ProgressDao {
  /**
   * Shared static instance whose only method reports the type converters this DAO needs.
   */
  public static final Companion Companion = new Companion();

  /**
   * The database that every performSuspending and createFlow call runs against; it is set once in
   * the constructor.
   */
  private final RoomDatabase database;

  /**
   * Raw-typed adapter built once per instance in the constructor and used only by upsertQuery to
   * write PlaybackProgressEntity rows.
   */
  private final EntityInsertAdapter insertAdapter;

  public ProgressDao_Impl(final RoomDatabase database) {
    this.database = database;
    // The adapter pairs the INSERT text with a bind step that fills the six ? placeholders by
    // index, in the same column order.
    this.insertAdapter = new EntityInsertAdapter<PlaybackProgressEntity>() {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts on a unique key replace the existing row
        // instead of failing, so saving progress again for the same item raises no constraint
        // error.
        return "INSERT OR REPLACE INTO `playback_progress` (`profileId`,`sourceId`,`channelId`,`positionMs`,`durationMs`,`updatedAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final PlaybackProgressEntity entity) {
        // Indexes are 1-based and follow the column list in the INSERT text: 1 to 3 are text ids
        // and 4 to 6 are long values. Reordering either side breaks the mapping.
        statement.bindText(1, entity.getProfileId());
        statement.bindText(2, entity.getSourceId());
        statement.bindText(3, entity.getChannelId());
        statement.bindLong(4, entity.getPositionMs());
        statement.bindLong(5, entity.getDurationMs());
        statement.bindLong(6, entity.getUpdatedAt());
      }
    };
  }

  @Override
  public Object upsert(final PlaybackProgressEntity progress,
      final Continuation<? super Unit> $completion) {
    // Runs upsertQuery through performSuspending with the false,true pair that both writes here
    // pass.
    final Object _result = ObjectEquality.performSuspending($completion,
        _connection -> upsertQuery(this, progress, _connection), database, false, true);
    // If the call suspended, the marker is handed back so the coroutine can resume later.
    // Otherwise the write has finished, and Unit is returned whatever the helper produced.
    if (_result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object get(final String profileId, final String sourceId, final String channelId,
      final Continuation<? super PlaybackProgressEntity> $completion) {
    // getQuery binds the three placeholders in the order profileId, sourceId, channelId.
    final String _sql = "SELECT * FROM playback_progress WHERE profileId = ? AND sourceId = ? AND channelId = ?";
    // The call's result is returned without a Unit substitution. getQuery produces null when no
    // row matches.
    return ObjectEquality.performSuspending($completion,
        _connection -> getQuery(_sql, profileId, sourceId, channelId, _connection), database, true, false);
  }

  @Override
  public Object clear(final String profileId, final String sourceId, final String channelId,
      final Continuation<? super Unit> $completion) {
    // Deleting a key that has no row is not an error, because the DELETE simply changes nothing.
    final String _sql = "DELETE FROM playback_progress WHERE profileId = ? AND sourceId = ? AND channelId = ?";
    final Object _result = ObjectEquality.performSuspending($completion,
        _connection -> clearQuery(_sql, profileId, sourceId, channelId, _connection), database, false, true);
    if (_result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object getForChannels(final String profileId, final String sourceId,
      final List<String> channelIds, final Continuation<? super List<PlaybackProgressEntity>> $completion) {
    // The IN list gets one placeholder per channel id, so the SQL text depends on the list size.
    // For three ids it ends in IN (?,?,?), and the ids bind at indexes 3, 4 and 5.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM playback_progress WHERE profileId = ? AND sourceId = ? AND channelId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, channelIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL and the caller's list are captured together, and getForChannelsQuery binds every
    // element, so the list must keep the size it had when the SQL was built.
    return ObjectEquality.performSuspending($completion,
        _connection -> getForChannelsQuery(_sql, profileId, sourceId, channelIds, _connection), database, true, false);
  }

  @Override
  public Flow observeAllProgress(final String profileId) {
    // One placeholder, bound to profileId, so the result holds every progress row of that profile
    // across all sources and channels.
    final String _sql = "SELECT * FROM playback_progress WHERE profileId = ?";
    // The array names the one table this SELECT reads. Queries that join more tables name each of
    // them, as observeResumable does.
    return FlowRunner.createFlow(database, false, new String[] {"playback_progress"},
        _connection -> observeAllProgressQuery(_sql, profileId, _connection));
  }

  @Override
  public Flow observeResumable(final String profileId, final int limit) {
    // Keeps rows with a positive duration whose position is under 95 percent, compared in integer
    // arithmetic. For example, 30000 of 60000 gives 3000000 < 5700000 and is kept, while 57000 of
    // 60000 gives 5700000 < 5700000, which is false, so it is dropped. The newest updatedAt comes
    // first, capped by the bound limit. The progress columns are aliased so they stay apart from
    // the channel columns that c.* brings in.
    final String _sql = "\n        SELECT c.*, pp.positionMs AS progressPositionMs, pp.durationMs AS progressDurationMs,\n               pp.updatedAt AS progressUpdatedAt\n        FROM playback_progress pp\n        JOIN channels c ON c.sourceId = pp.sourceId AND c.channelId = pp.channelId\n        WHERE pp.profileId = ?\n          AND pp.durationMs > 0 AND pp.positionMs * 100 < pp.durationMs * 95\n        ORDER BY pp.updatedAt DESC\n        LIMIT ?\n        ";
    // Both tables in the join are named here.
    return FlowRunner.createFlow(database, false, new String[] {"playback_progress", "channels"},
        _connection -> observeResumableQuery(_sql, profileId, limit, _connection));
  }

  @Override
  public Flow observeSeriesProgress(final String profileId) {
    // For each series with at least one episode that has progress for the profile, this returns
    // every episode of that series. The LEFT JOIN leaves position, duration and update time NULL
    // for unwatched episodes. Episode progress matches on a channelId of 'episode-' followed by
    // the episode id, so episode id 42 matches channelId episode-42. The profile id placeholder
    // appears twice, once in the LEFT JOIN and once in the subquery.
    final String _sql = "\n        SELECT se.seriesChannelId AS seriesChannelId, se.sourceId AS sourceId,\n               c.name AS seriesName, c.logoUrl AS seriesLogo,\n               se.episodeId AS episodeId, se.seasonNumber AS seasonNumber, se.episodeNum AS episodeNum,\n               pp.positionMs AS positionMs, pp.durationMs AS durationMs, pp.updatedAt AS progressUpdatedAt\n        FROM series_episode se\n        JOIN channels c ON c.sourceId = se.sourceId AND c.channelId = se.seriesChannelId\n        LEFT JOIN playback_progress pp\n               ON pp.profileId = ? AND pp.sourceId = se.sourceId\n              AND pp.channelId = ('episode-' || se.episodeId)\n        WHERE se.seriesChannelId IN (\n            SELECT DISTINCT se2.seriesChannelId\n            FROM series_episode se2\n            JOIN playback_progress pp2\n              ON pp2.profileId = ? AND pp2.sourceId = se2.sourceId\n             AND pp2.channelId = ('episode-' || se2.episodeId)\n        )\n        ";
    // Names all three tables that the outer query and the subquery read.
    return FlowRunner.createFlow(database, false, new String[] {"series_episode", "channels", "playback_progress"},
        _connection -> observeSeriesProgressQuery(_sql, profileId, _connection));
  }

  @Override
  public Flow observeForChannels(final String profileId, final String sourceId,
      final List<String> channelIds) {
    // Uses the same placeholder expansion as getForChannels. The placeholder count is fixed when
    // the Flow is created, and each run of the lambda binds the same captured list.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM playback_progress WHERE profileId = ? AND sourceId = ? AND channelId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, channelIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return FlowRunner.createFlow(database, false, new String[] {"playback_progress"},
        _connection -> observeForChannelsQuery(_sql, profileId, sourceId, channelIds, _connection));
  }

  /**
   * Writes one entity through the instance's adapter on the supplied connection and returns Unit
   * for the suspending wrapper.
   */
  private static Unit upsertQuery(final ProgressDao_Impl __this, final PlaybackProgressEntity progress,
      final SQLiteConnection _connection) {
    __this.insertAdapter.insert(_connection, progress);
    return Unit.INSTANCE;
  }

  private static PlaybackProgressEntity getQuery(final String _sql, final String profileId, final String sourceId,
      final String channelId, final SQLiteConnection _connection) {
    // Any Throwable, including one from prepare, leaves through rethrow. Once the statement is
    // prepared, the inner finally closes it first.
    try {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      PlaybackProgressEntity obj;
      try {
        _stmt.bindText(1, profileId);
        _stmt.bindText(2, sourceId);
        _stmt.bindText(3, channelId);
        // Column positions are resolved by name because the query selects *, so the table's
        // physical column order does not matter here.
        int _columnIndexOfProfileId = SqlStatementUtil.getColumnIndexOrThrow("profileId", _stmt);
        int _columnIndexOfSourceId = SqlStatementUtil.getColumnIndexOrThrow("sourceId", _stmt);
        int _columnIndexOfChannelId = SqlStatementUtil.getColumnIndexOrThrow("channelId", _stmt);
        int _columnIndexOfPositionMs = SqlStatementUtil.getColumnIndexOrThrow("positionMs", _stmt);
        int _columnIndexOfDurationMs = SqlStatementUtil.getColumnIndexOrThrow("durationMs", _stmt);
        int _columnIndexOfUpdatedAt = SqlStatementUtil.getColumnIndexOrThrow("updatedAt", _stmt);
        // Only the first row is read. With no match, step returns false and the result is null.
        if (_stmt.step()) {
          obj = new PlaybackProgressEntity(_stmt.getText(_columnIndexOfProfileId), _stmt.getText(_columnIndexOfSourceId), _stmt.getText(_columnIndexOfChannelId), _stmt.getLong(_columnIndexOfPositionMs), _stmt.getLong(_columnIndexOfDurationMs), _stmt.getLong(_columnIndexOfUpdatedAt));
        } else obj = null;
      } finally {
        _stmt.close();
      }
      return obj;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  private static Unit clearQuery(final String _sql, final String profileId, final String sourceId,
      final String channelId, final SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, profileId);
        _stmt.bindText(2, sourceId);
        _stmt.bindText(3, channelId);
        // A single step runs the DELETE, and there are no rows to read back.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  private static List<PlaybackProgressEntity> getForChannelsQuery(final String _sql, final String profileId,
      final String sourceId, final List<String> channelIds, final SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      ArrayList<PlaybackProgressEntity> _result;
      try {
        _stmt.bindText(1, profileId);
        _stmt.bindText(2, sourceId);
        // Channel ids fill the IN (...) placeholders after the two fixed arguments.
        int _argIndex = 3;
        for (final String _item : channelIds) {
          _stmt.bindText(_argIndex, _item);
          _argIndex++;
        }
        int _columnIndexOfProfileId = SqlStatementUtil.getColumnIndexOrThrow("profileId", _stmt);
        int _columnIndexOfSourceId = SqlStatementUtil.getColumnIndexOrThrow("sourceId", _stmt);
        int _columnIndexOfChannelId = SqlStatementUtil.getColumnIndexOrThrow("channelId", _stmt);
        int _columnIndexOfPositionMs = SqlStatementUtil.getColumnIndexOrThrow("positionMs", _stmt);
        int _columnIndexOfDurationMs = SqlStatementUtil.getColumnIndexOrThrow("durationMs", _stmt);
        int _columnIndexOfUpdatedAt = SqlStatementUtil.getColumnIndexOrThrow("updatedAt", _stmt);
        // When nothing matches, the result is an empty list rather than null.
        _result = new ArrayList<>();
        while (_stmt.step()) {
          _result.add(new PlaybackProgressEntity(_stmt.getText(_columnIndexOfProfileId), _stmt.getText(_columnIndexOfSourceId), _stmt.getText(_columnIndexOfChannelId), _stmt.getLong(_columnIndexOfPositionMs), _stmt.getLong(_columnIndexOfDurationMs), _stmt.getLong(_columnIndexOfUpdatedAt)));
        }
      } finally {
        _stmt.close();
      }
      return _result;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Called by the lambda that observeAllProgress gives to createFlow. It binds only profileId and
   * uses the same row mapping as getForChannelsQuery.
   */
  private static List<PlaybackProgressEntity> observeAllProgressQuery(final String _sql, final String profileId,
      final SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      ArrayList<PlaybackProgressEntity> _result;
      try {
        _stmt.bindText(1, profileId);
        int _columnIndexOfProfileId = SqlStatementUtil.getColumnIndexOrThrow("profileId", _stmt);
        int _columnIndexOfSourceId = SqlStatementUtil.getColumnIndexOrThrow("sourceId", _stmt);
        int _columnIndexOfChannelId = SqlStatementUtil.getColumnIndexOrThrow("channelId", _stmt);
        int _columnIndexOfPositionMs = SqlStatementUtil.getColumnIndexOrThrow("positionMs", _stmt);
        int _columnIndexOfDurationMs = SqlStatementUtil.getColumnIndexOrThrow("durationMs", _stmt);
        int _columnIndexOfUpdatedAt = SqlStatementUtil.getColumnIndexOrThrow("updatedAt", _stmt);
        _result = new ArrayList<>();
        while (_stmt.step()) {
          _result.add(new PlaybackProgressEntity(_stmt.getText(_columnIndexOfProfileId), _stmt.getText(_columnIndexOfSourceId), _stmt.getText(_columnIndexOfChannelId), _stmt.getLong(_columnIndexOfPositionMs), _stmt.getLong(_columnIndexOfDurationMs), _stmt.getLong(_columnIndexOfUpdatedAt)));
        }
      } finally {
        _stmt.close();
      }
      return _result;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Backs observeForChannels. Its binding and mapping match getForChannelsQuery step for step, so
   * a change to one belongs in both.
   */
  private static List<PlaybackProgressEntity> observeForChannelsQuery(final String _sql, final String profileId,
      final String sourceId, final List<String> channelIds, final SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      ArrayList<PlaybackProgressEntity> _result;
      try {
        _stmt.bindText(1, profileId);
        _stmt.bindText(2, sourceId);
        // Channel ids fill the IN (...) placeholders after the two fixed arguments.
        int _argIndex = 3;
        for (final String _item : channelIds) {
          _stmt.bindText(_argIndex, _item);
          _argIndex++;
        }
        int _columnIndexOfProfileId = SqlStatementUtil.getColumnIndexOrThrow("profileId", _stmt);
        int _columnIndexOfSourceId = SqlStatementUtil.getColumnIndexOrThrow("sourceId", _stmt);
        int _columnIndexOfChannelId = SqlStatementUtil.getColumnIndexOrThrow("channelId", _stmt);
        int _columnIndexOfPositionMs = SqlStatementUtil.getColumnIndexOrThrow("positionMs", _stmt);
        int _columnIndexOfDurationMs = SqlStatementUtil.getColumnIndexOrThrow("durationMs", _stmt);
        int _columnIndexOfUpdatedAt = SqlStatementUtil.getColumnIndexOrThrow("updatedAt", _stmt);
        _result = new ArrayList<>();
        while (_stmt.step()) {
          _result.add(new PlaybackProgressEntity(_stmt.getText(_columnIndexOfProfileId), _stmt.getText(_columnIndexOfSourceId), _stmt.getText(_columnIndexOfChannelId), _stmt.getLong(_columnIndexOfPositionMs), _stmt.getLong(_columnIndexOfDurationMs), _stmt.getLong(_columnIndexOfUpdatedAt)));
        }
      } finally {
        _stmt.close();
      }
      return _result;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  private static List<ChannelWithProgress> observeResumableQuery(final String _sql, final String profileId,
      final int limit, final SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      ArrayList<ChannelWithProgress> _result;
      try {
        // Binding order follows the SQL: profileId fills pp.profileId, then limit fills LIMIT.
        _stmt.bindText(1, profileId);
        _stmt.bindLong(2, limit);
        // rowId and the other channel columns come from c.*, and the progress values come from the
        // aliased columns. All of them are resolved by name once, before the row loop.
        int _columnIndexOfRowId = SqlStatementUtil.getColumnIndexOrThrow("rowId", _stmt);
        int _columnIndexOfSourceId = SqlStatementUtil.getColumnIndexOrThrow("sourceId", _stmt);
        int _columnIndexOfChannelId = SqlStatementUtil.getColumnIndexOrThrow("channelId", _stmt);
        int _columnIndexOfName = SqlStatementUtil.getColumnIndexOrThrow("name", _stmt);
        int _columnIndexOfStreamUrl = SqlStatementUtil.getColumnIndexOrThrow("streamUrl", _stmt);
        int _columnIndexOfLogoUrl = SqlStatementUtil.getColumnIndexOrThrow("logoUrl", _stmt);
        int _columnIndexOfGroupTitle = SqlStatementUtil.getColumnIndexOrThrow("groupTitle", _stmt);
        int _columnIndexOfEpgId = SqlStatementUtil.getColumnIndexOrThrow("epgId", _stmt);
        int _columnIndexOfTvgShift = SqlStatementUtil.getColumnIndexOrThrow("tvgShift", _stmt);
        int _columnIndexOfCatchupType = SqlStatementUtil.getColumnIndexOrThrow("catchupType", _stmt);
        int _columnIndexOfCatchupSource = SqlStatementUtil.getColumnIndexOrThrow("catchupSource", _stmt);
        int _columnIndexOfCatchupDays = SqlStatementUtil.getColumnIndexOrThrow("catchupDays", _stmt);
        int _columnIndexOfUserAgent = SqlStatementUtil.getColumnIndexOrThrow("userAgent", _stmt);
        int _columnIndexOfReferrer = SqlStatementUtil.getColumnIndexOrThrow("referrer", _stmt);
        int _columnIndexOfKodiProps = SqlStatementUtil.getColumnIndexOrThrow("kodiProps", _stmt);
        int _columnIndexOfContentType = SqlStatementUtil.getColumnIndexOrThrow("contentType", _stmt);
        int _columnIndexOfSearchName = SqlStatementUtil.getColumnIndexOrThrow("searchName", _stmt);
        int _columnIndexOfProgressPositionMs = SqlStatementUtil.getColumnIndexOrThrow("progressPositionMs", _stmt);
        int _columnIndexOfProgressDurationMs = SqlStatementUtil.getColumnIndexOrThrow("progressDurationMs", _stmt);
        int _columnIndexOfProgressUpdatedAt = SqlStatementUtil.getColumnIndexOrThrow("progressUpdatedAt", _stmt);
        _result = new ArrayList<>();
        while (_stmt.step()) {
          final long _tmpProgressPositionMs = _stmt.getLong(_columnIndexOfProgressPositionMs);
          final long _tmpProgressDurationMs = _stmt.getLong(_columnIndexOfProgressDurationMs);
          final long _tmpProgressUpdatedAt = _stmt.getLong(_columnIndexOfProgressUpdatedAt);
          final long _tmpRowId = _stmt.getLong(_columnIndexOfRowId);
          final String _tmpSourceId = _stmt.getText(_columnIndexOfSourceId);
          final String _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
          final String _tmpName = _stmt.getText(_columnIndexOfName);
          final String _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl);
          // Nullable channel columns become Java null when the SQL value is NULL. sourceId,
          // channelId, name, streamUrl, contentType and searchName are read without a NULL check.
          final String _tmpLogoUrl = _stmt.isNull(_columnIndexOfLogoUrl) ? null : _stmt.getText(_columnIndexOfLogoUrl);
          final String _tmpGroupTitle = _stmt.isNull(_columnIndexOfGroupTitle) ? null : _stmt.getText(_columnIndexOfGroupTitle);
          final String _tmpEpgId = _stmt.isNull(_columnIndexOfEpgId) ? null : _stmt.getText(_columnIndexOfEpgId);
          final Double _tmpTvgShift = _stmt.isNull(_columnIndexOfTvgShift) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfTvgShift));
          final String _tmpCatchupType = _stmt.isNull(_columnIndexOfCatchupType) ? null : _stmt.getText(_columnIndexOfCatchupType);
          final String _tmpCatchupSource = _stmt.isNull(_columnIndexOfCatchupSource) ? null : _stmt.getText(_columnIndexOfCatchupSource);
          // catchupDays is read as a long and narrowed to int, so a stored value outside the int
          // range would wrap.
          final Integer _tmpCatchupDays = _stmt.isNull(_columnIndexOfCatchupDays) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfCatchupDays));
          final String _tmpUserAgent = _stmt.isNull(_columnIndexOfUserAgent) ? null : _stmt.getText(_columnIndexOfUserAgent);
          final String _tmpReferrer = _stmt.isNull(_columnIndexOfReferrer) ? null : _stmt.getText(_columnIndexOfReferrer);
          final String _tmpKodiProps = _stmt.isNull(_columnIndexOfKodiProps) ? null : _stmt.getText(_columnIndexOfKodiProps);
          final String _tmpContentType = _stmt.getText(_columnIndexOfContentType);
          final String _tmpSearchName = _stmt.getText(_columnIndexOfSearchName);
          // Each row becomes a full ChannelEntity, wrapped together with the three progress
          // values.
          final ChannelEntity _tmpChannel = new ChannelEntity(_tmpRowId, _tmpSourceId, _tmpChannelId, _tmpName, _tmpStreamUrl, _tmpLogoUrl, _tmpGroupTitle, _tmpEpgId, _tmpTvgShift, _tmpCatchupType, _tmpCatchupSource, _tmpCatchupDays, _tmpUserAgent, _tmpReferrer, _tmpKodiProps, _tmpContentType, _tmpSearchName);
          _result.add(new ChannelWithProgress(_tmpChannel, _tmpProgressPositionMs, _tmpProgressDurationMs, _tmpProgressUpdatedAt));
        }
      } finally {
        _stmt.close();
      }
      return _result;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  private static List<SeriesEpisodeProgressRow> observeSeriesProgressQuery(final String _sql, final String profileId,
      final SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      ArrayList<SeriesEpisodeProgressRow> _result;
      try {
        // The profile id is used by both the outer join and the subquery.
        _stmt.bindText(1, profileId);
        _stmt.bindText(2, profileId);
        _result = new ArrayList<>();
        // Columns are read by their position in the SELECT list.
        while (_stmt.step()) {
          // Indexes 0 to 9 follow the SELECT list order, so adding or reordering columns in that
          // list means changing these indexes too.
          final String _tmpSeriesChannelId = _stmt.getText(0);
          final String _tmpSourceId = _stmt.getText(1);
          final String _tmpSeriesName = _stmt.getText(2);
          // seriesLogo may be NULL on the channel row. seasonNumber and episodeNum are narrowed
          // from long to int.
          final String _tmpSeriesLogo = _stmt.isNull(3) ? null : _stmt.getText(3);
          final String _tmpEpisodeId = _stmt.getText(4);
          final int _tmpSeasonNumber = (int) _stmt.getLong(5);
          final int _tmpEpisodeNum = (int) _stmt.getLong(6);
          // These three values are NULL for episodes that the LEFT JOIN found no progress row for,
          // hence the boxed Long.
          final Long _tmpPositionMs = _stmt.isNull(7) ? null : Long.valueOf(_stmt.getLong(7));
          final Long _tmpDurationMs = _stmt.isNull(8) ? null : Long.valueOf(_stmt.getLong(8));
          final Long _tmpProgressUpdatedAt = _stmt.isNull(9) ? null : Long.valueOf(_stmt.getLong(9));
          _result.add(new SeriesEpisodeProgressRow(_tmpSeriesChannelId, _tmpSourceId, _tmpSeriesName, _tmpSeriesLogo, _tmpEpisodeId, _tmpSeasonNumber, _tmpEpisodeNum, _tmpPositionMs, _tmpDurationMs, _tmpProgressUpdatedAt));
        }
      } finally {
        _stmt.close();
      }
      return _result;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  // Rethrows any throwable unchanged, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    // The cast to T is erased, so checked exceptions pass through unwrapped. The RuntimeException
    // return type lets callers write throw rethrow(th), which ends the path for the compiler.
    throw (T) thrown;
  }

  public static final class Companion {
    /**
     * Returns an empty list, so no type converters are required by these queries.
     */
    public final List<KClass> getRequiredConverters() {
      return CollectionsKt.emptyList();
    }

    /**
     * Private, so the static Companion field is the only instance.
     */
    private Companion() {
    }
  }
}
