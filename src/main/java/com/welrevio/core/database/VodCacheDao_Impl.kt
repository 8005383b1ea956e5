/*
 * Caches per-source details of movies and series in three tables and reads them back: single-row
 * lookups by (sourceId, key), an ordered episode list, replace-style writes and per-source
 * deletes. Each method makes one performSuspending call, which lends a connection. Each read
 * prepares its own statement and maps columns by name into an entity, using the StatementColumns
 * helpers so SQL NULL and Kotlin null map to each other. Writes go through the three insert
 * adapters, and deletes go through prepared DELETE statements. The only state the methods share is
 * the database and the adapters, so they can be called in any order.
 */
package com.welrevio.core.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Room-backed VodCacheDao over vod_info, series_info and series_episode. Writes run in a
 * transaction on a writable connection, reads on a read-only one. replaceSeries, clearForSource
 * and clearMetadataForSource keep the interface's default bodies.
 */
public class VodCacheDao_Impl(
  private val __db: RoomDatabase,
) : VodCacheDao {
  /** A later fetch replaces the stored row of the same (sourceId, channelId). */
  private val __insertAdapterOfVodInfoEntity: EntityInsertAdapter<VodInfoEntity> =
      object : EntityInsertAdapter<VodInfoEntity>() {
    // The column list fixes the placeholder positions that bind fills, 1 through 12, so a new
    // column must be added to both together. On a key conflict, REPLACE deletes the old row and
    // inserts the new one, so a null field in the new entity clears the stored value rather than
    // keeping it.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `vod_info` (`sourceId`,`channelId`,`plot`,`cast`,`director`,`genre`,`year`,`rating`,`durationSecs`,`containerExtension`,`posterUrl`,`fetchedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    // sourceId, channelId and fetchedAt are bound directly and must not be null; every other field
    // goes through a helper, so a null plot or rating is stored as SQL NULL.
    protected override fun bind(statement: SQLiteStatement, entity: VodInfoEntity) {
      statement.bindText(1, entity.sourceId)
      statement.bindText(2, entity.channelId)
      bindTextOrNull(statement, 3, entity.plot)
      bindTextOrNull(statement, 4, entity.cast)
      bindTextOrNull(statement, 5, entity.director)
      bindTextOrNull(statement, 6, entity.genre)
      // year and durationSecs are Kotlin Ints widened to Long for SQLite; intOrNull narrows them
      // back on read.
      bindLongOrNull(statement, 7, entity.year)
      bindDoubleOrNull(statement, 8, entity.rating)
      bindLongOrNull(statement, 9, entity.durationSecs)
      bindTextOrNull(statement, 10, entity.containerExtension)
      bindTextOrNull(statement, 11, entity.posterUrl)
      statement.bindLong(12, entity.fetchedAt)
    }
  }

  /** A later fetch replaces the stored row of the same (sourceId, seriesChannelId). */
  private val __insertAdapterOfSeriesInfoEntity: EntityInsertAdapter<SeriesInfoEntity> =
      object : EntityInsertAdapter<SeriesInfoEntity>() {
    // Same column-order rule and replace behaviour as vod_info, with ten placeholders; this table
    // has no duration or container extension.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `series_info` (`sourceId`,`seriesChannelId`,`plot`,`cast`,`director`,`genre`,`year`,`rating`,`posterUrl`,`fetchedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SeriesInfoEntity) {
      statement.bindText(1, entity.sourceId)
      statement.bindText(2, entity.seriesChannelId)
      bindTextOrNull(statement, 3, entity.plot)
      bindTextOrNull(statement, 4, entity.cast)
      bindTextOrNull(statement, 5, entity.director)
      bindTextOrNull(statement, 6, entity.genre)
      bindLongOrNull(statement, 7, entity.year)
      bindDoubleOrNull(statement, 8, entity.rating)
      bindTextOrNull(statement, 9, entity.posterUrl)
      statement.bindLong(10, entity.fetchedAt)
    }
  }

  /** Episodes are keyed by (sourceId, episodeId); a later fetch replaces the stored row. */
  private val __insertAdapterOfSeriesEpisodeEntity: EntityInsertAdapter<SeriesEpisodeEntity> =
      object : EntityInsertAdapter<SeriesEpisodeEntity>() {
    // seriesChannelId is not part of the replace key, but episodesForSeries and
    // deleteEpisodesForSeries select rows by it, so it links the episodes to their series_info
    // row.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `series_episode` (`sourceId`,`episodeId`,`seriesChannelId`,`seasonNumber`,`episodeNum`,`title`,`containerExtension`,`durationSecs`) VALUES (?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SeriesEpisodeEntity) {
      statement.bindText(1, entity.sourceId)
      statement.bindText(2, entity.episodeId)
      statement.bindText(3, entity.seriesChannelId)
      // seasonNumber and episodeNum are non-null Ints bound with bindLong; episodesForSeries reads
      // them back with getLong().toInt().
      statement.bindLong(4, entity.seasonNumber.toLong())
      statement.bindLong(5, entity.episodeNum.toLong())
      bindTextOrNull(statement, 6, entity.title)
      bindTextOrNull(statement, 7, entity.containerExtension)
      bindLongOrNull(statement, 8, entity.durationSecs)
    }
  }

  /**
   * The arguments are (database, read-only, no transaction). The statement closes when use
   * returns, on every path.
   */
  public override suspend fun getVodInfo(sourceId: String, channelId: String): VodInfoEntity? =
      performSuspending(__db, true, false) { _connection ->
    _connection.prepare("SELECT * FROM vod_info WHERE sourceId = ? AND channelId = ?").use { _stmt ->
      _stmt.bindText(1, sourceId)
      _stmt.bindText(2, channelId)
      // When step() returns false there is no row for this key pair; return@use ends the block,
      // and null becomes the method's result.
      if (!_stmt.step()) return@use null
      // Columns are found by name, so the column order of SELECT * does not matter;
      // getColumnIndexOrThrow throws if the table lacks a column. Only the first row is read, and
      // the key pair matches at most one row because inserts replace on it.
      VodInfoEntity(
        sourceId = _stmt.getText(getColumnIndexOrThrow(_stmt, "sourceId")),
        channelId = _stmt.getText(getColumnIndexOrThrow(_stmt, "channelId")),
        plot = textOrNull(_stmt, getColumnIndexOrThrow(_stmt, "plot")),
        cast = textOrNull(_stmt, getColumnIndexOrThrow(_stmt, "cast")),
        director = textOrNull(_stmt, getColumnIndexOrThrow(_stmt, "director")),
        genre = textOrNull(_stmt, getColumnIndexOrThrow(_stmt, "genre")),
        year = intOrNull(_stmt, getColumnIndexOrThrow(_stmt, "year")),
        rating = doubleOrNull(_stmt, getColumnIndexOrThrow(_stmt, "rating")),
        durationSecs = intOrNull(_stmt, getColumnIndexOrThrow(_stmt, "durationSecs")),
        containerExtension = textOrNull(_stmt, getColumnIndexOrThrow(_stmt, "containerExtension")),
        posterUrl = textOrNull(_stmt, getColumnIndexOrThrow(_stmt, "posterUrl")),
        fetchedAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "fetchedAt")),
      )
    }
  }

  /**
   * A row for the same (sourceId, channelId) is replaced; see the adapter.
   */
  public override suspend fun upsertVodInfo(vod: VodInfoEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVodInfoEntity.insert(_connection, vod)
  }

  public override suspend fun getSeriesInfo(sourceId: String, seriesChannelId: String): SeriesInfoEntity? =
      performSuspending(__db, true, false) { _connection ->
    _connection.prepare("SELECT * FROM series_info WHERE sourceId = ? AND seriesChannelId = ?").use { _stmt ->
      _stmt.bindText(1, sourceId)
      _stmt.bindText(2, seriesChannelId)
      // Same no-row case as getVodInfo: an unknown series returns null.
      if (!_stmt.step()) return@use null
      SeriesInfoEntity(
        sourceId = _stmt.getText(getColumnIndexOrThrow(_stmt, "sourceId")),
        seriesChannelId = _stmt.getText(getColumnIndexOrThrow(_stmt, "seriesChannelId")),
        plot = textOrNull(_stmt, getColumnIndexOrThrow(_stmt, "plot")),
        cast = textOrNull(_stmt, getColumnIndexOrThrow(_stmt, "cast")),
        director = textOrNull(_stmt, getColumnIndexOrThrow(_stmt, "director")),
        genre = textOrNull(_stmt, getColumnIndexOrThrow(_stmt, "genre")),
        year = intOrNull(_stmt, getColumnIndexOrThrow(_stmt, "year")),
        rating = doubleOrNull(_stmt, getColumnIndexOrThrow(_stmt, "rating")),
        posterUrl = textOrNull(_stmt, getColumnIndexOrThrow(_stmt, "posterUrl")),
        fetchedAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "fetchedAt")),
      )
    }
  }

  public override suspend fun upsertSeriesInfo(info: SeriesInfoEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSeriesInfoEntity.insert(_connection, info)
  }

  /** Ordered by season, then episode number. */
  public override suspend fun episodesForSeries(sourceId: String, seriesChannelId: String): List<SeriesEpisodeEntity> =
      performSuspending(__db, true, false) { _connection ->
    val _sql = "SELECT * FROM series_episode WHERE sourceId = ? AND seriesChannelId = ? ORDER BY seasonNumber ASC, episodeNum ASC"
    // Column indexes are looked up once before the loop, not once per row as in the single-row
    // reads.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindText(1, sourceId)
      _stmt.bindText(2, seriesChannelId)
      val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
      val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_stmt, "episodeId")
      val _columnIndexOfSeriesChannelId: Int = getColumnIndexOrThrow(_stmt, "seriesChannelId")
      val _columnIndexOfSeasonNumber: Int = getColumnIndexOrThrow(_stmt, "seasonNumber")
      val _columnIndexOfEpisodeNum: Int = getColumnIndexOrThrow(_stmt, "episodeNum")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfContainerExtension: Int = getColumnIndexOrThrow(_stmt, "containerExtension")
      val _columnIndexOfDurationSecs: Int = getColumnIndexOrThrow(_stmt, "durationSecs")
      val _result: MutableList<SeriesEpisodeEntity> = mutableListOf()
      // Each step() moves to the next row, in season then episode order. An unknown series gives
      // an empty list, not null.
      while (_stmt.step()) {
        // The arguments are positional, so they must follow SeriesEpisodeEntity's constructor
        // order, which matches the insert adapter's column order.
        _result.add(SeriesEpisodeEntity(
          _stmt.getText(_columnIndexOfSourceId),
          _stmt.getText(_columnIndexOfEpisodeId),
          _stmt.getText(_columnIndexOfSeriesChannelId),
          _stmt.getLong(_columnIndexOfSeasonNumber).toInt(),
          _stmt.getLong(_columnIndexOfEpisodeNum).toInt(),
          textOrNull(_stmt, _columnIndexOfTitle),
          textOrNull(_stmt, _columnIndexOfContainerExtension),
          intOrNull(_stmt, _columnIndexOfDurationSecs),
        ))
      }
      // The list is the last expression of use, so it is returned after the statement closes.
      _result
    }
  }

  /** The whole list goes in one transaction. */
  public override suspend fun upsertEpisodes(episodes: List<SeriesEpisodeEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSeriesEpisodeEntity.insert(_connection, episodes)
  }

  /**
   * Only episode rows are deleted; the series' series_info row stays.
   */
  public override suspend fun deleteEpisodesForSeries(sourceId: String, seriesChannelId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    _connection.prepare("DELETE FROM series_episode WHERE sourceId = ? AND seriesChannelId = ?").use { _stmt ->
      _stmt.bindText(1, sourceId)
      _stmt.bindText(2, seriesChannelId)
      // One step() runs the DELETE. Matching zero rows is not an error and returns normally.
      _stmt.step()
    }
  }

  /**
   * Each clear method empties one table for the source in its own call. For example,
   * clearVodInfo("s1") runs DELETE FROM `vod_info` WHERE sourceId = ? with "s1" bound.
   */
  public override suspend fun clearVodInfo(sourceId: String): Unit = deleteForSource("vod_info", sourceId)

  public override suspend fun clearSeriesInfo(sourceId: String): Unit = deleteForSource("series_info", sourceId)

  public override suspend fun clearEpisodes(sourceId: String): Unit = deleteForSource("series_episode", sourceId)

  /** table is one of this DAO's own three table names; sourceId is bound. */
  private suspend fun deleteForSource(table: String, sourceId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    _connection.prepare("DELETE FROM `$table` WHERE sourceId = ?").use { _stmt ->
      _stmt.bindText(1, sourceId)
      // The table name is part of the SQL text and only sourceId is bound, which is why the caller
      // must pass one of the three literal names.
      _stmt.step()
    }
  }

  public companion object {
    /** Every column is read with the built-in getters, so no type converters are needed. */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
