package com.welrevio.core.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Room-backed EnrichmentDao over the enrichment table. Writes run in a transaction on a writable
 * connection, reads on a read-only one.
 */
public class EnrichmentDao_Impl(
  private val __db: RoomDatabase,
) : EnrichmentDao {
  /** One row per (sourceId, channelId): a later fetch replaces the stored one. */
  private val __insertAdapterOfEnrichmentEntity: EntityInsertAdapter<EnrichmentEntity> =
      object : EntityInsertAdapter<EnrichmentEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `enrichment` (`sourceId`,`channelId`,`matched`,`posterUrl`,`backdropUrl`,`overview`,`rating`,`votes`,`runtime`,`genres`,`cast`,`year`,`fetchedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: EnrichmentEntity) {
      statement.bindText(1, entity.sourceId)
      statement.bindText(2, entity.channelId)
      statement.bindLong(3, if (entity.matched) 1L else 0L)
      bindTextOrNull(statement, 4, entity.posterUrl)
      bindTextOrNull(statement, 5, entity.backdropUrl)
      bindTextOrNull(statement, 6, entity.overview)
      bindDoubleOrNull(statement, 7, entity.rating)
      bindLongOrNull(statement, 8, entity.votes)
      bindLongOrNull(statement, 9, entity.runtime)
      bindTextOrNull(statement, 10, entity.genres)
      bindTextOrNull(statement, 11, entity.cast)
      bindLongOrNull(statement, 12, entity.year)
      statement.bindLong(13, entity.fetchedAt)
    }
  }

  public override suspend fun get(sourceId: String, channelId: String): EnrichmentEntity? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM enrichment WHERE sourceId = ? AND channelId = ?"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindText(1, sourceId)
      _stmt.bindText(2, channelId)
      if (!_stmt.step()) return@use null
      EnrichmentEntity(
        sourceId = _stmt.getText(getColumnIndexOrThrow(_stmt, "sourceId")),
        channelId = _stmt.getText(getColumnIndexOrThrow(_stmt, "channelId")),
        matched = _stmt.getLong(getColumnIndexOrThrow(_stmt, "matched")) != 0L,
        posterUrl = textOrNull(_stmt, getColumnIndexOrThrow(_stmt, "posterUrl")),
        backdropUrl = textOrNull(_stmt, getColumnIndexOrThrow(_stmt, "backdropUrl")),
        overview = textOrNull(_stmt, getColumnIndexOrThrow(_stmt, "overview")),
        rating = doubleOrNull(_stmt, getColumnIndexOrThrow(_stmt, "rating")),
        votes = intOrNull(_stmt, getColumnIndexOrThrow(_stmt, "votes")),
        runtime = intOrNull(_stmt, getColumnIndexOrThrow(_stmt, "runtime")),
        genres = textOrNull(_stmt, getColumnIndexOrThrow(_stmt, "genres")),
        cast = textOrNull(_stmt, getColumnIndexOrThrow(_stmt, "cast")),
        year = intOrNull(_stmt, getColumnIndexOrThrow(_stmt, "year")),
        fetchedAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "fetchedAt")),
      )
    }
  }

  public override suspend fun upsert(entity: EnrichmentEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEnrichmentEntity.insert(_connection, entity)
  }

  public override suspend fun backfillCandidates(limit: Int): List<BackfillCandidate> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |SELECT c.sourceId, c.channelId, c.name, c.contentType FROM channels AS c
        |WHERE c.contentType IN ('MOVIE', 'SERIES')
        |  AND NOT EXISTS (SELECT 1 FROM enrichment e WHERE e.sourceId = c.sourceId AND e.channelId = c.channelId)
        |ORDER BY c.rowId ASC
        |LIMIT ?
        """.trimMargin()
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindLong(1, limit.toLong())
      val _result: MutableList<BackfillCandidate> = mutableListOf()
      while (_stmt.step()) {
        _result.add(BackfillCandidate(_stmt.getText(0), _stmt.getText(1), _stmt.getText(2), _stmt.getText(3)))
      }
      _result
    }
  }

  public override suspend fun clearForSource(sourceId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    _connection.prepare("DELETE FROM enrichment WHERE sourceId = ?").use { _stmt ->
      _stmt.bindText(1, sourceId)
      _stmt.step()
    }
  }

  public companion object {
    /** Every column is read with the built-in getters, so no type converters are needed. */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
