/*
 * Implements FacetDao over one RoomDatabase, storing per-channel facet rows in content_facet and
 * kind/value term rows in content_facet_term, and reading them back joined to channels.
 * content_facet holds year, rating and update time. The year, term and genre queries keep only
 * MOVIE and SERIES channels. They also drop channels whose group is hidden for their own source or
 * locked for the given profile. Writes and one-shot reads run through performSuspending on the
 * shared __db. Counts are Flows that re-run when their listed tables change, and year or term
 * browsing is exposed as PagingSources whose convertRows maps each page into ChannelEntity. Each
 * list-returning query repeats the same column-by-name mapping into ChannelEntity.
 */
package com.welrevio.core.database

import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import unnamed.RoomPagingSource as LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Holds one RoomDatabase and three insert adapters built once per instance. Every method either
 * hands a freshly prepared statement to __db through performSuspending or createFlow, or builds a
 * RoomRawQuery for paging. No statement outlives the call that prepared it.
 */
@Suppress("UNCHECKED_CAST", "ClassName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
public class FacetDao_Impl(
  __db: RoomDatabase,
) : FacetDao {
  /**
   * Assigned once in init from the constructor parameter of the same name; every read, write, Flow
   * and PagingSource in this class runs against it.
   */
  private val __db: RoomDatabase

  /**
   * Upsert adapter: on a uniqueness conflict, SQLite's OR REPLACE removes the clashing row and
   * inserts this one, so the newest year, rating and updatedAt win. Used only by upsertContent.
   */
  private val __insertAdapterOfContentFacetEntity: EntityInsertAdapter<ContentFacetEntity> =
      object : EntityInsertAdapter<ContentFacetEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `content_facet` (`sourceId`,`channelId`,`year`,`rating`,`updatedAt`) VALUES (?,?,?,?,?)"

    // Binds in the column order of the INSERT text: sourceId=1, channelId=2, year=3, rating=4,
    // updatedAt=5. Changing the column list means renumbering these indices.
    protected override fun bind(statement: SQLiteStatement, entity: ContentFacetEntity) {
      statement.bindText(1, entity.sourceId)
      statement.bindText(2, entity.channelId)
      // A null year is stored as SQL NULL rather than a number. Otherwise the Int is widened to
      // Long, because SQLite integers are bound as 64-bit values.
      val _tmpYear: Int? = entity.year
      if (_tmpYear == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpYear.toLong())
      }
      // Same null handling for rating, which is bound as a REAL when present.
      val _tmpRating: Double? = entity.rating
      if (_tmpRating == null) {
        statement.bindNull(4)
      } else {
        statement.bindDouble(4, _tmpRating)
      }
      statement.bindLong(5, entity.updatedAt)
    }
  }

  /**
   * Insert-if-absent twin of the adapter above, with identical binding. OR IGNORE makes a row that
   * conflicts on a uniqueness constraint leave the existing row untouched, so an earlier year or
   * rating is kept. Used by insertContentIfAbsent.
   */
  private val __insertAdapterOfContentFacetEntity_1: EntityInsertAdapter<ContentFacetEntity> =
      object : EntityInsertAdapter<ContentFacetEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `content_facet` (`sourceId`,`channelId`,`year`,`rating`,`updatedAt`) VALUES (?,?,?,?,?)"

    // Must stay in step with the REPLACE adapter's binding, since both write the same five columns
    // in the same order.
    protected override fun bind(statement: SQLiteStatement, entity: ContentFacetEntity) {
      statement.bindText(1, entity.sourceId)
      statement.bindText(2, entity.channelId)
      val _tmpYear: Int? = entity.year
      if (_tmpYear == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpYear.toLong())
      }
      val _tmpRating: Double? = entity.rating
      if (_tmpRating == null) {
        statement.bindNull(4)
      } else {
        statement.bindDouble(4, _tmpRating)
      }
      statement.bindLong(5, entity.updatedAt)
    }
  }

  /**
   * Term adapter with OR IGNORE: a row that collides on a uniqueness constraint is skipped instead
   * of failing the insert. All four columns are bound with bindText, so each entity field must be
   * a non-null String.
   */
  private val __insertAdapterOfContentFacetTermEntity: EntityInsertAdapter<ContentFacetTermEntity>
      = object : EntityInsertAdapter<ContentFacetTermEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `content_facet_term` (`sourceId`,`channelId`,`kind`,`value`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ContentFacetTermEntity) {
      statement.bindText(1, entity.sourceId)
      statement.bindText(2, entity.channelId)
      statement.bindText(3, entity.kind)
      statement.bindText(4, entity.value)
    }
  }

  /**
   * Stores the database before any method can run; the adapters above only touch a connection when
   * insert is called with one.
   */
  init {
    this.__db = __db
  }

  /**
   * Bulk insert that keeps existing rows. Each row goes through the OR IGNORE adapter on one write
   * connection (read-only false, transaction true), so an exception part-way rolls back the whole
   * list. An empty list inserts nothing.
   */
  public override suspend fun insertContentIfAbsent(rows: List<ContentFacetEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfContentFacetEntity_1.insert(_connection, rows)
  }

  /**
   * Single-row upsert via the OR REPLACE adapter. Example: writing a row with rating 7.1, then a
   * colliding row with rating 8.4, leaves only the 8.4 row.
   */
  public override suspend fun upsertContent(row: ContentFacetEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfContentFacetEntity.insert(_connection, row)
  }

  /**
   * Bulk term insert through the OR IGNORE adapter, with all rows written in one write
   * transaction.
   */
  public override suspend fun insertTerms(rows: List<ContentFacetTermEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfContentFacetTermEntity.insert(_connection, rows)
  }

  // Runs the interface's default implementation inside a transaction.
  public override suspend fun replaceTermsOfKind(
    sourceId: String,
    channelId: String,
    kind: String,
    terms: List<ContentFacetTermEntity>,
  ): Unit = performInTransactionSuspending(__db) {
    // The super@FacetDao_Impl qualifier calls FacetDao's default body instead of this override,
    // which would otherwise call itself forever. The surrounding transaction makes everything that
    // body does commit or roll back as one unit.
    super@FacetDao_Impl.replaceTermsOfKind(sourceId, channelId, kind, terms)
  }

  // Runs the interface's default implementation inside a transaction.
  public override suspend fun clearForSource(sourceId: String): Unit =
      performInTransactionSuspending(__db) {
    // Same super-qualified call pattern, so whatever the default clearForSource does against this
    // database is applied atomically.
    super@FacetDao_Impl.clearForSource(sourceId)
  }

  /**
   * Deletes only the terms of one kind for one channel, leaving that channel's other kinds and its
   * content_facet row in place. Runs as a write inside a transaction; matching zero rows is not an
   * error.
   */
  public override suspend fun deleteTermsOfKind(
    sourceId: String,
    channelId: String,
    kind: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "DELETE FROM content_facet_term WHERE sourceId = ? AND channelId = ? AND kind = ?"
    // use closes the statement even if binding or step throws. step executes the DELETE once, and
    // its Boolean result is ignored because a DELETE produces no rows.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, sourceId)
      _argIndex = 2
      _stmt.bindText(_argIndex, channelId)
      _argIndex = 3
      _stmt.bindText(_argIndex, kind)
      _stmt.step()
    }
  }

  /**
   * Removes every term of a source across all its channels; content_facet rows are left to
   * clearContentForSource.
   */
  public override suspend fun clearTermsForSource(sourceId: String): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM content_facet_term WHERE sourceId = ?"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindText(1, sourceId)
      _stmt.step()
    }
  }

  /**
   * Deletes all content_facet rows of one source, leaving content_facet_term untouched.
   */
  public override suspend fun clearContentForSource(sourceId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM content_facet WHERE sourceId = ?"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindText(1, sourceId)
      _stmt.step()
    }
  }

  /**
   * Reads straight from channels, not from the facet tables, returning channelId, name and
   * groupTitle for every MOVIE or SERIES channel of the source. It is a read-only call outside a
   * transaction, with no hidden-group or profile filtering.
   */
  public override suspend fun contentForBackfill(sourceId: String): List<BackfillRow> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "SELECT channelId, name, groupTitle FROM channels WHERE sourceId = ? AND contentType IN ('MOVIE', 'SERIES')"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, sourceId)
      val _result: MutableList<BackfillRow> = mutableListOf()
      // Each step advances one row and the loop stops when step returns false, so a source with no
      // matching channels yields an empty list.
      while (_stmt.step()) {
        val _item: BackfillRow
        val _tmpChannelId: String
        _tmpChannelId = _stmt.getText(0)
        val _tmpName: String
        _tmpName = _stmt.getText(1)
        // groupTitle can be NULL in channels, so it is checked with isNull before getText;
        // channelId and name are read directly as non-null text.
        val _tmpGroupTitle: String?
        if (_stmt.isNull(2)) {
          _tmpGroupTitle = null
        } else {
          _tmpGroupTitle = _stmt.getText(2)
        }
        // Example: a result row ('m42', 'Some Film', NULL) becomes BackfillRow("m42", "Some Film",
        // null).
        _item = BackfillRow(_tmpChannelId, _tmpName, _tmpGroupTitle)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Counts every content_facet row with no source or type filter, as a one-off read-only query.
   */
  public override suspend fun countAllContent(): Int = performSuspending(__db, true, false) {
      _connection ->
    val _sql: String = "SELECT COUNT(*) FROM content_facet"
    _connection.prepare(_sql).use { _stmt ->
      val _result: Int
      // COUNT(*) with no GROUP BY returns exactly one row, so the value normally comes from column
      // 0. The zero branch covers a statement that yields no row. The 64-bit count is narrowed
      // with toInt.
      if (_stmt.step()) {
        _result = _stmt.getLong(0).toInt()
      } else {
        _result = 0
      }
      _result
    }
  }

  /**
   * Same single-row COUNT(*) read as countAllContent, applied to content_facet_term.
   */
  public override suspend fun countAllTerms(): Int = performSuspending(__db, true, false) {
      _connection ->
    val _sql: String = "SELECT COUNT(*) FROM content_facet_term"
    _connection.prepare(_sql).use { _stmt ->
      val _result: Int
      if (_stmt.step()) {
        _result = _stmt.getLong(0).toInt()
      } else {
        _result = 0
      }
      _result
    }
  }

  /**
   * Live count of visible MOVIE/SERIES channels whose facet year equals year; a channel needs a
   * content_facet row to be counted at all (inner join on sourceId and channelId). A channel with
   * NULL groupTitle never satisfies either NOT EXISTS subquery, because NULL = NULL is not true,
   * so neither filter can exclude it.
   */
  public override fun countByYear(profileId: String, year: Int): Flow<Int> {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM channels AS c
        |        JOIN content_facet AS cf ON cf.sourceId = c.sourceId AND cf.channelId = c.channelId
        |        WHERE cf.year = ?
        |          AND c.contentType IN ('MOVIE', 'SERIES')
        |          AND NOT EXISTS (SELECT 1 FROM hidden_groups h WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle)
        |          AND NOT EXISTS (SELECT 1 FROM profile_locked_groups p WHERE p.profileId = ? AND p.groupTitle = c.groupTitle)
        |        
        """.trimMargin()
    // createFlow re-runs the query whenever any of the four listed tables changes. Writing facets,
    // hiding a group or locking one for a profile therefore each push a new count. false means the
    // read does not open a transaction, and the lambda re-binds its arguments on every run.
    return createFlow(__db, false, arrayOf("channels", "content_facet", "hidden_groups",
        "profile_locked_groups")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Placeholders are numbered by their position in the SQL text: year is the first ?
        // (cf.year) and profileId the second (p.profileId). Reordering the WHERE clauses would
        // require reordering these binds.
        _stmt.bindLong(_argIndex, year.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, profileId)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      }
    }
  }

  /**
   * Live count of visible channels having a term with this kind and value. kind must match
   * exactly, while value uses COLLATE NOCASE, which in SQLite folds ASCII letters only: "drama"
   * matches a stored "Drama". The count is of joined rows, one per matching term row.
   */
  public override fun countByTerm(
    kind: String,
    value: String,
    profileId: String,
  ): Flow<Int> {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM channels AS c
        |        JOIN content_facet_term AS t ON t.sourceId = c.sourceId AND t.channelId = c.channelId
        |        WHERE t.kind = ? AND t.value = ? COLLATE NOCASE
        |          AND c.contentType IN ('MOVIE', 'SERIES')
        |          AND NOT EXISTS (SELECT 1 FROM hidden_groups h WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle)
        |          AND NOT EXISTS (SELECT 1 FROM profile_locked_groups p WHERE p.profileId = ? AND p.groupTitle = c.groupTitle)
        |        
        """.trimMargin()
    // Watches content_facet_term instead of content_facet, since only terms take part in this
    // join.
    return createFlow(__db, false, arrayOf("channels", "content_facet_term", "hidden_groups",
        "profile_locked_groups")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Bind order follows the SQL text: kind, then value, then profileId in the locked-groups
        // subquery.
        _stmt.bindText(_argIndex, kind)
        _argIndex = 2
        _stmt.bindText(_argIndex, value)
        _argIndex = 3
        _stmt.bindText(_argIndex, profileId)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      }
    }
  }

  /**
   * Builds the SQL at call time because the genre IN list needs one placeholder per entry in
   * names. It returns up to limit MOVIE/SERIES channels whose GENRE term matches any name
   * case-insensitively and that fall inside the optional year bounds. Channels hidden for their
   * source or locked for profileId are excluded. Runs as a one-shot read without a transaction.
   */
  public override suspend fun resultsByGenres(
    profileId: String,
    names: List<String>,
    yearFrom: Int?,
    yearTo: Int?,
    sortMode: Int,
    limit: Int,
  ): List<ChannelEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("""
        |
        |        SELECT c.* FROM channels AS c
        |        JOIN content_facet_term AS t ON t.sourceId = c.sourceId AND t.channelId = c.channelId
        |        LEFT JOIN content_facet AS cf ON cf.sourceId = c.sourceId AND cf.channelId = c.channelId
        |        LEFT JOIN channel_first_seen AS fs ON fs.sourceId = c.sourceId AND fs.channelId = c.channelId
        |        WHERE t.kind = 'GENRE' AND t.value COLLATE NOCASE IN (""".trimMargin())
    // appendPlaceholders writes names.size comma-separated question marks. With an empty names
    // list the clause becomes IN (), which SQLite accepts and which matches nothing, so the result
    // is empty.
    val _inputSize: Int = names.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("          AND (")
    // Each year bound is written as '? IS NULL OR cf.year >= ?', so the same value is bound twice,
    // and a null yearFrom makes the first test true and drops the lower bound. Because
    // content_facet is LEFT JOINed, a channel with no facet row has cf.year NULL and passes only
    // when both bounds are null.
    _stringBuilder.append("?")
    _stringBuilder.append(" IS NULL OR cf.year >= ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("          AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" IS NULL OR cf.year <= ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("          AND c.contentType IN ('MOVIE', 'SERIES')")
    _stringBuilder.append("\n")
    // Hidden groups are matched against the channel's own source, while locks are looked up for
    // the profile bound below; a NULL groupTitle matches neither subquery.
    _stringBuilder.append("          AND NOT EXISTS (SELECT 1 FROM hidden_groups h WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle)")
    _stringBuilder.append("\n")
    _stringBuilder.append("          AND NOT EXISTS (SELECT 1 FROM profile_locked_groups p WHERE p.profileId = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND p.groupTitle = c.groupTitle)")
    _stringBuilder.append("\n")
    // A channel matching several names, for example both Action and Drama, would otherwise appear
    // once per term row. Grouping by the channel key folds those into one row, which is why the
    // sort keys below use MAX over the joined columns.
    _stringBuilder.append("        GROUP BY c.sourceId, c.channelId")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY")
    _stringBuilder.append("\n")
    // sortMode is bound into both CASE keys. 0 makes the first key the newest firstSeenAt, and 2
    // makes the second key the highest rating. Any other value leaves both keys NULL, so only the
    // case-insensitive name order applies. SQLite sorts NULL as smallest, so under DESC, channels
    // without firstSeenAt or rating come after those that have one.
    _stringBuilder.append("          CASE WHEN ")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 0 THEN MAX(fs.firstSeenAt) END DESC,")
    _stringBuilder.append("\n")
    _stringBuilder.append("          CASE WHEN ")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 2 THEN MAX(cf.rating) END DESC,")
    _stringBuilder.append("\n")
    _stringBuilder.append("          c.name COLLATE NOCASE ASC")
    _stringBuilder.append("\n")
    // LIMIT is a bound parameter. SQLite treats a negative value as no limit, and 0 returns no
    // rows.
    _stringBuilder.append("        LIMIT ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Names take positions 1 to n in list order; every later parameter is then addressed as a
        // fixed offset plus n.
        for (_item: String in names) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Worked example with names = ["Action", "Drama"] (n = 2): names bind to 1 and 2, yearFrom
        // to 3 and 4, yearTo to 5 and 6, profileId to 7, sortMode to 8 and 9, and limit to 10.
        _argIndex = 1 + _inputSize
        if (yearFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, yearFrom.toLong())
        }
        _argIndex = 2 + _inputSize
        if (yearFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, yearFrom.toLong())
        }
        _argIndex = 3 + _inputSize
        if (yearTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, yearTo.toLong())
        }
        _argIndex = 4 + _inputSize
        if (yearTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, yearTo.toLong())
        }
        _argIndex = 5 + _inputSize
        _stmt.bindText(_argIndex, profileId)
        _argIndex = 6 + _inputSize
        // The same sortMode value is bound twice, once for each CASE key.
        _stmt.bindLong(_argIndex, sortMode.toLong())
        _argIndex = 7 + _inputSize
        _stmt.bindLong(_argIndex, sortMode.toLong())
        _argIndex = 8 + _inputSize
        _stmt.bindLong(_argIndex, limit.toLong())
        // Column positions are looked up by name once per query, not once per row.
        // getColumnIndexOrThrow fails if the result set lacks a column that ChannelEntity needs.
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "rowId")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_stmt, "streamUrl")
        val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logoUrl")
        val _columnIndexOfGroupTitle: Int = getColumnIndexOrThrow(_stmt, "groupTitle")
        val _columnIndexOfEpgId: Int = getColumnIndexOrThrow(_stmt, "epgId")
        val _columnIndexOfTvgShift: Int = getColumnIndexOrThrow(_stmt, "tvgShift")
        val _columnIndexOfCatchupType: Int = getColumnIndexOrThrow(_stmt, "catchupType")
        val _columnIndexOfCatchupSource: Int = getColumnIndexOrThrow(_stmt, "catchupSource")
        val _columnIndexOfCatchupDays: Int = getColumnIndexOrThrow(_stmt, "catchupDays")
        val _columnIndexOfUserAgent: Int = getColumnIndexOrThrow(_stmt, "userAgent")
        val _columnIndexOfReferrer: Int = getColumnIndexOrThrow(_stmt, "referrer")
        val _columnIndexOfKodiProps: Int = getColumnIndexOrThrow(_stmt, "kodiProps")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfSearchName: Int = getColumnIndexOrThrow(_stmt, "searchName")
        val _result: MutableList<ChannelEntity> = mutableListOf()
        // rowId, sourceId, channelId, name, streamUrl, contentType and searchName are read
        // directly. Every other column is checked with isNull first so that SQL NULL becomes
        // Kotlin null.
        while (_stmt.step()) {
          val _item_1: ChannelEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
          val _tmpChannelId: String
          _tmpChannelId = _stmt.getText(_columnIndexOfChannelId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpStreamUrl: String
          _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
          val _tmpLogoUrl: String?
          if (_stmt.isNull(_columnIndexOfLogoUrl)) {
            _tmpLogoUrl = null
          } else {
            _tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl)
          }
          val _tmpGroupTitle: String?
          if (_stmt.isNull(_columnIndexOfGroupTitle)) {
            _tmpGroupTitle = null
          } else {
            _tmpGroupTitle = _stmt.getText(_columnIndexOfGroupTitle)
          }
          val _tmpEpgId: String?
          if (_stmt.isNull(_columnIndexOfEpgId)) {
            _tmpEpgId = null
          } else {
            _tmpEpgId = _stmt.getText(_columnIndexOfEpgId)
          }
          val _tmpTvgShift: Double?
          if (_stmt.isNull(_columnIndexOfTvgShift)) {
            _tmpTvgShift = null
          } else {
            _tmpTvgShift = _stmt.getDouble(_columnIndexOfTvgShift)
          }
          val _tmpCatchupType: String?
          if (_stmt.isNull(_columnIndexOfCatchupType)) {
            _tmpCatchupType = null
          } else {
            _tmpCatchupType = _stmt.getText(_columnIndexOfCatchupType)
          }
          val _tmpCatchupSource: String?
          if (_stmt.isNull(_columnIndexOfCatchupSource)) {
            _tmpCatchupSource = null
          } else {
            _tmpCatchupSource = _stmt.getText(_columnIndexOfCatchupSource)
          }
          val _tmpCatchupDays: Int?
          if (_stmt.isNull(_columnIndexOfCatchupDays)) {
            _tmpCatchupDays = null
          } else {
            // catchupDays is read as a 64-bit integer and narrowed to Int.
            _tmpCatchupDays = _stmt.getLong(_columnIndexOfCatchupDays).toInt()
          }
          val _tmpUserAgent: String?
          if (_stmt.isNull(_columnIndexOfUserAgent)) {
            _tmpUserAgent = null
          } else {
            _tmpUserAgent = _stmt.getText(_columnIndexOfUserAgent)
          }
          val _tmpReferrer: String?
          if (_stmt.isNull(_columnIndexOfReferrer)) {
            _tmpReferrer = null
          } else {
            _tmpReferrer = _stmt.getText(_columnIndexOfReferrer)
          }
          val _tmpKodiProps: String?
          if (_stmt.isNull(_columnIndexOfKodiProps)) {
            _tmpKodiProps = null
          } else {
            _tmpKodiProps = _stmt.getText(_columnIndexOfKodiProps)
          }
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpSearchName: String
          _tmpSearchName = _stmt.getText(_columnIndexOfSearchName)
          // Arguments are positional and must follow ChannelEntity's parameter order; the same
          // 17-argument call appears in each mapping in this class.
          _item_1 = ChannelEntity(_tmpRowId,_tmpSourceId,_tmpChannelId,_tmpName,_tmpStreamUrl,_tmpLogoUrl,_tmpGroupTitle,_tmpEpgId,_tmpTvgShift,_tmpCatchupType,_tmpCatchupSource,_tmpCatchupDays,_tmpUserAgent,_tmpReferrer,_tmpKodiProps,_tmpContentType,_tmpSearchName)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  /**
   * Driven by content_facet alone. The inner join plus cf.year IS NOT NULL returns only channels
   * with a known year, even when both bounds are null. Example: yearFrom = 1990 and yearTo = null
   * keep years 1990 and later with no upper limit. Sorting follows the same sortMode rules as
   * resultsByGenres, without grouping, so the keys read fs.firstSeenAt and cf.rating directly.
   */
  public override suspend fun resultsByYearRange(
    profileId: String,
    yearFrom: Int?,
    yearTo: Int?,
    sortMode: Int,
    limit: Int,
  ): List<ChannelEntity> {
    val _sql: String = """
        |
        |        SELECT c.* FROM channels AS c
        |        JOIN content_facet AS cf ON cf.sourceId = c.sourceId AND cf.channelId = c.channelId
        |        LEFT JOIN channel_first_seen AS fs ON fs.sourceId = c.sourceId AND fs.channelId = c.channelId
        |        WHERE cf.year IS NOT NULL
        |          AND (? IS NULL OR cf.year >= ?)
        |          AND (? IS NULL OR cf.year <= ?)
        |          AND c.contentType IN ('MOVIE', 'SERIES')
        |          AND NOT EXISTS (SELECT 1 FROM hidden_groups h WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle)
        |          AND NOT EXISTS (SELECT 1 FROM profile_locked_groups p WHERE p.profileId = ? AND p.groupTitle = c.groupTitle)
        |        ORDER BY
        |          CASE WHEN ? = 0 THEN fs.firstSeenAt END DESC,
        |          CASE WHEN ? = 2 THEN cf.rating END DESC,
        |          c.name COLLATE NOCASE ASC
        |        LIMIT ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Fixed positions: 1 and 2 carry yearFrom and 3 and 4 carry yearTo, each bound twice for
        // the '? IS NULL OR' pattern. 5 is profileId, 6 and 7 are sortMode, and 8 is limit.
        if (yearFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, yearFrom.toLong())
        }
        _argIndex = 2
        if (yearFrom == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, yearFrom.toLong())
        }
        _argIndex = 3
        if (yearTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, yearTo.toLong())
        }
        _argIndex = 4
        if (yearTo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, yearTo.toLong())
        }
        _argIndex = 5
        _stmt.bindText(_argIndex, profileId)
        _argIndex = 6
        _stmt.bindLong(_argIndex, sortMode.toLong())
        _argIndex = 7
        _stmt.bindLong(_argIndex, sortMode.toLong())
        _argIndex = 8
        _stmt.bindLong(_argIndex, limit.toLong())
        // Same name-based column lookup and row mapping as resultsByGenres, producing a list in
        // the SQL's sort order.
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "rowId")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_stmt, "streamUrl")
        val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logoUrl")
        val _columnIndexOfGroupTitle: Int = getColumnIndexOrThrow(_stmt, "groupTitle")
        val _columnIndexOfEpgId: Int = getColumnIndexOrThrow(_stmt, "epgId")
        val _columnIndexOfTvgShift: Int = getColumnIndexOrThrow(_stmt, "tvgShift")
        val _columnIndexOfCatchupType: Int = getColumnIndexOrThrow(_stmt, "catchupType")
        val _columnIndexOfCatchupSource: Int = getColumnIndexOrThrow(_stmt, "catchupSource")
        val _columnIndexOfCatchupDays: Int = getColumnIndexOrThrow(_stmt, "catchupDays")
        val _columnIndexOfUserAgent: Int = getColumnIndexOrThrow(_stmt, "userAgent")
        val _columnIndexOfReferrer: Int = getColumnIndexOrThrow(_stmt, "referrer")
        val _columnIndexOfKodiProps: Int = getColumnIndexOrThrow(_stmt, "kodiProps")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfSearchName: Int = getColumnIndexOrThrow(_stmt, "searchName")
        val _result: MutableList<ChannelEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ChannelEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
          val _tmpChannelId: String
          _tmpChannelId = _stmt.getText(_columnIndexOfChannelId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpStreamUrl: String
          _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
          val _tmpLogoUrl: String?
          if (_stmt.isNull(_columnIndexOfLogoUrl)) {
            _tmpLogoUrl = null
          } else {
            _tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl)
          }
          val _tmpGroupTitle: String?
          if (_stmt.isNull(_columnIndexOfGroupTitle)) {
            _tmpGroupTitle = null
          } else {
            _tmpGroupTitle = _stmt.getText(_columnIndexOfGroupTitle)
          }
          val _tmpEpgId: String?
          if (_stmt.isNull(_columnIndexOfEpgId)) {
            _tmpEpgId = null
          } else {
            _tmpEpgId = _stmt.getText(_columnIndexOfEpgId)
          }
          val _tmpTvgShift: Double?
          if (_stmt.isNull(_columnIndexOfTvgShift)) {
            _tmpTvgShift = null
          } else {
            _tmpTvgShift = _stmt.getDouble(_columnIndexOfTvgShift)
          }
          val _tmpCatchupType: String?
          if (_stmt.isNull(_columnIndexOfCatchupType)) {
            _tmpCatchupType = null
          } else {
            _tmpCatchupType = _stmt.getText(_columnIndexOfCatchupType)
          }
          val _tmpCatchupSource: String?
          if (_stmt.isNull(_columnIndexOfCatchupSource)) {
            _tmpCatchupSource = null
          } else {
            _tmpCatchupSource = _stmt.getText(_columnIndexOfCatchupSource)
          }
          val _tmpCatchupDays: Int?
          if (_stmt.isNull(_columnIndexOfCatchupDays)) {
            _tmpCatchupDays = null
          } else {
            _tmpCatchupDays = _stmt.getLong(_columnIndexOfCatchupDays).toInt()
          }
          val _tmpUserAgent: String?
          if (_stmt.isNull(_columnIndexOfUserAgent)) {
            _tmpUserAgent = null
          } else {
            _tmpUserAgent = _stmt.getText(_columnIndexOfUserAgent)
          }
          val _tmpReferrer: String?
          if (_stmt.isNull(_columnIndexOfReferrer)) {
            _tmpReferrer = null
          } else {
            _tmpReferrer = _stmt.getText(_columnIndexOfReferrer)
          }
          val _tmpKodiProps: String?
          if (_stmt.isNull(_columnIndexOfKodiProps)) {
            _tmpKodiProps = null
          } else {
            _tmpKodiProps = _stmt.getText(_columnIndexOfKodiProps)
          }
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpSearchName: String
          _tmpSearchName = _stmt.getText(_columnIndexOfSearchName)
          _item = ChannelEntity(_tmpRowId,_tmpSourceId,_tmpChannelId,_tmpName,_tmpStreamUrl,_tmpLogoUrl,_tmpGroupTitle,_tmpEpgId,_tmpTvgShift,_tmpCatchupType,_tmpCatchupSource,_tmpCatchupDays,_tmpUserAgent,_tmpReferrer,_tmpKodiProps,_tmpContentType,_tmpSearchName)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Returns a PagingSource over visible MOVIE/SERIES channels whose facet year equals year,
   * ordered by the same sortMode rules as the list queries. The SQL text carries no LIMIT. Query
   * and bindings are wrapped in a RoomRawQuery for the paging base, which calls convertRows with
   * the query to run for a page.
   */
  public override fun pagingByYear(
    profileId: String,
    year: Int,
    sortMode: Int,
  ): PagingSource<Int, ChannelEntity> {
    val _sql: String = """
        |
        |        SELECT c.* FROM channels AS c
        |        JOIN content_facet AS cf ON cf.sourceId = c.sourceId AND cf.channelId = c.channelId
        |        LEFT JOIN channel_first_seen AS fs ON fs.sourceId = c.sourceId AND fs.channelId = c.channelId
        |        WHERE cf.year = ?
        |          AND c.contentType IN ('MOVIE', 'SERIES')
        |          AND NOT EXISTS (SELECT 1 FROM hidden_groups h WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle)
        |          AND NOT EXISTS (SELECT 1 FROM profile_locked_groups p WHERE p.profileId = ? AND p.groupTitle = c.groupTitle)
        |        ORDER BY
        |          CASE WHEN ? = 0 THEN fs.firstSeenAt END DESC,
        |          CASE WHEN ? = 2 THEN cf.rating END DESC,
        |          c.name COLLATE NOCASE ASC
        |        
        """.trimMargin()
    // The binding lambda captures year, profileId and sortMode and is stored in the RoomRawQuery,
    // so it can be replayed on any statement prepared later. Positions are year=1, profileId=2,
    // and sortMode=3 and 4.
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, year.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, profileId)
      _argIndex = 3
      _stmt.bindLong(_argIndex, sortMode.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, sortMode.toLong())
    }
    // The listed tables are exactly those the query reads, including channel_first_seen used for
    // sorting; they are passed to the paging base with the query.
    return object : LimitOffsetPagingSource<ChannelEntity>(_rawQuery, __db, "channels",
        "content_facet", "channel_first_seen", "hidden_groups", "profile_locked_groups") {
      /**
       * Maps one page: prepares the SQL text carried by limitOffsetQuery, applies that query's own
       * binding function to the new statement, then reads every row into ChannelEntity inside a
       * read-only performSuspending call.
       */
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<ChannelEntity> = performSuspending(__db, true, false) { _connection ->
        val _cursor: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // Binding must happen before the first step. Unbound SQLite parameters are NULL, and
        // cf.year = NULL matches no row.
        limitOffsetQuery.getBindingFunction().invoke(_cursor)
        // try/finally is used instead of use, so the statement is still closed when a column
        // lookup or read throws.
        try {
          val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
          val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_cursor, "sourceId")
          val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_cursor, "channelId")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_cursor, "streamUrl")
          val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_cursor, "logoUrl")
          val _columnIndexOfGroupTitle: Int = getColumnIndexOrThrow(_cursor, "groupTitle")
          val _columnIndexOfEpgId: Int = getColumnIndexOrThrow(_cursor, "epgId")
          val _columnIndexOfTvgShift: Int = getColumnIndexOrThrow(_cursor, "tvgShift")
          val _columnIndexOfCatchupType: Int = getColumnIndexOrThrow(_cursor, "catchupType")
          val _columnIndexOfCatchupSource: Int = getColumnIndexOrThrow(_cursor, "catchupSource")
          val _columnIndexOfCatchupDays: Int = getColumnIndexOrThrow(_cursor, "catchupDays")
          val _columnIndexOfUserAgent: Int = getColumnIndexOrThrow(_cursor, "userAgent")
          val _columnIndexOfReferrer: Int = getColumnIndexOrThrow(_cursor, "referrer")
          val _columnIndexOfKodiProps: Int = getColumnIndexOrThrow(_cursor, "kodiProps")
          val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, "contentType")
          val _columnIndexOfSearchName: Int = getColumnIndexOrThrow(_cursor, "searchName")
          val _result: MutableList<ChannelEntity> = mutableListOf()
          // Rows are read until step returns false, so an empty page gives an empty list.
          while (_cursor.step()) {
            val _item: ChannelEntity
            val _tmpRowId: Long
            _tmpRowId = _cursor.getLong(_columnIndexOfRowId)
            val _tmpSourceId: String
            _tmpSourceId = _cursor.getText(_columnIndexOfSourceId)
            val _tmpChannelId: String
            _tmpChannelId = _cursor.getText(_columnIndexOfChannelId)
            val _tmpName: String
            _tmpName = _cursor.getText(_columnIndexOfName)
            val _tmpStreamUrl: String
            _tmpStreamUrl = _cursor.getText(_columnIndexOfStreamUrl)
            val _tmpLogoUrl: String?
            if (_cursor.isNull(_columnIndexOfLogoUrl)) {
              _tmpLogoUrl = null
            } else {
              _tmpLogoUrl = _cursor.getText(_columnIndexOfLogoUrl)
            }
            val _tmpGroupTitle: String?
            if (_cursor.isNull(_columnIndexOfGroupTitle)) {
              _tmpGroupTitle = null
            } else {
              _tmpGroupTitle = _cursor.getText(_columnIndexOfGroupTitle)
            }
            val _tmpEpgId: String?
            if (_cursor.isNull(_columnIndexOfEpgId)) {
              _tmpEpgId = null
            } else {
              _tmpEpgId = _cursor.getText(_columnIndexOfEpgId)
            }
            val _tmpTvgShift: Double?
            if (_cursor.isNull(_columnIndexOfTvgShift)) {
              _tmpTvgShift = null
            } else {
              _tmpTvgShift = _cursor.getDouble(_columnIndexOfTvgShift)
            }
            val _tmpCatchupType: String?
            if (_cursor.isNull(_columnIndexOfCatchupType)) {
              _tmpCatchupType = null
            } else {
              _tmpCatchupType = _cursor.getText(_columnIndexOfCatchupType)
            }
            val _tmpCatchupSource: String?
            if (_cursor.isNull(_columnIndexOfCatchupSource)) {
              _tmpCatchupSource = null
            } else {
              _tmpCatchupSource = _cursor.getText(_columnIndexOfCatchupSource)
            }
            val _tmpCatchupDays: Int?
            if (_cursor.isNull(_columnIndexOfCatchupDays)) {
              _tmpCatchupDays = null
            } else {
              _tmpCatchupDays = _cursor.getLong(_columnIndexOfCatchupDays).toInt()
            }
            val _tmpUserAgent: String?
            if (_cursor.isNull(_columnIndexOfUserAgent)) {
              _tmpUserAgent = null
            } else {
              _tmpUserAgent = _cursor.getText(_columnIndexOfUserAgent)
            }
            val _tmpReferrer: String?
            if (_cursor.isNull(_columnIndexOfReferrer)) {
              _tmpReferrer = null
            } else {
              _tmpReferrer = _cursor.getText(_columnIndexOfReferrer)
            }
            val _tmpKodiProps: String?
            if (_cursor.isNull(_columnIndexOfKodiProps)) {
              _tmpKodiProps = null
            } else {
              _tmpKodiProps = _cursor.getText(_columnIndexOfKodiProps)
            }
            val _tmpContentType: String
            _tmpContentType = _cursor.getText(_columnIndexOfContentType)
            val _tmpSearchName: String
            _tmpSearchName = _cursor.getText(_columnIndexOfSearchName)
            _item =
                ChannelEntity(_tmpRowId,_tmpSourceId,_tmpChannelId,_tmpName,_tmpStreamUrl,_tmpLogoUrl,_tmpGroupTitle,_tmpEpgId,_tmpTvgShift,_tmpCatchupType,_tmpCatchupSource,_tmpCatchupDays,_tmpUserAgent,_tmpReferrer,_tmpKodiProps,_tmpContentType,_tmpSearchName)
            _result.add(_item)
          }
          _result
        } finally {
          _cursor.close()
        }
      }
    }
  }

  /**
   * Paged counterpart of countByTerm, filtered and ordered like pagingByYear. content_facet is
   * only LEFT JOINed here, so channels without a facet row still appear. Under sortMode 2 they
   * have a NULL rating and sort after rated channels.
   */
  public override fun pagingByTerm(
    kind: String,
    value: String,
    profileId: String,
    sortMode: Int,
  ): PagingSource<Int, ChannelEntity> {
    val _sql: String = """
        |
        |        SELECT c.* FROM channels AS c
        |        JOIN content_facet_term AS t ON t.sourceId = c.sourceId AND t.channelId = c.channelId
        |        LEFT JOIN content_facet AS cf ON cf.sourceId = c.sourceId AND cf.channelId = c.channelId
        |        LEFT JOIN channel_first_seen AS fs ON fs.sourceId = c.sourceId AND fs.channelId = c.channelId
        |        WHERE t.kind = ? AND t.value = ? COLLATE NOCASE
        |          AND c.contentType IN ('MOVIE', 'SERIES')
        |          AND NOT EXISTS (SELECT 1 FROM hidden_groups h WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle)
        |          AND NOT EXISTS (SELECT 1 FROM profile_locked_groups p WHERE p.profileId = ? AND p.groupTitle = c.groupTitle)
        |        ORDER BY
        |          CASE WHEN ? = 0 THEN fs.firstSeenAt END DESC,
        |          CASE WHEN ? = 2 THEN cf.rating END DESC,
        |          c.name COLLATE NOCASE ASC
        |        
        """.trimMargin()
    // Bindings: kind=1, value=2, profileId=3, and sortMode=4 and 5. The lambda is replayed for
    // every page's statement.
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, kind)
      _argIndex = 2
      _stmt.bindText(_argIndex, value)
      _argIndex = 3
      _stmt.bindText(_argIndex, profileId)
      _argIndex = 4
      _stmt.bindLong(_argIndex, sortMode.toLong())
      _argIndex = 5
      _stmt.bindLong(_argIndex, sortMode.toLong())
    }
    // Passes all six tables this query reads, adding content_facet_term to the set used by
    // pagingByYear.
    return object : LimitOffsetPagingSource<ChannelEntity>(_rawQuery, __db, "channels",
        "content_facet_term", "content_facet", "channel_first_seen", "hidden_groups",
        "profile_locked_groups") {
      /**
       * Same page mapping as pagingByYear's convertRows: prepare the page SQL, replay the
       * bindings, map each row, and close in finally.
       */
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<ChannelEntity> = performSuspending(__db, true, false) { _connection ->
        val _cursor: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_cursor)
        try {
          val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
          val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_cursor, "sourceId")
          val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_cursor, "channelId")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_cursor, "streamUrl")
          val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_cursor, "logoUrl")
          val _columnIndexOfGroupTitle: Int = getColumnIndexOrThrow(_cursor, "groupTitle")
          val _columnIndexOfEpgId: Int = getColumnIndexOrThrow(_cursor, "epgId")
          val _columnIndexOfTvgShift: Int = getColumnIndexOrThrow(_cursor, "tvgShift")
          val _columnIndexOfCatchupType: Int = getColumnIndexOrThrow(_cursor, "catchupType")
          val _columnIndexOfCatchupSource: Int = getColumnIndexOrThrow(_cursor, "catchupSource")
          val _columnIndexOfCatchupDays: Int = getColumnIndexOrThrow(_cursor, "catchupDays")
          val _columnIndexOfUserAgent: Int = getColumnIndexOrThrow(_cursor, "userAgent")
          val _columnIndexOfReferrer: Int = getColumnIndexOrThrow(_cursor, "referrer")
          val _columnIndexOfKodiProps: Int = getColumnIndexOrThrow(_cursor, "kodiProps")
          val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, "contentType")
          val _columnIndexOfSearchName: Int = getColumnIndexOrThrow(_cursor, "searchName")
          val _result: MutableList<ChannelEntity> = mutableListOf()
          // Each row becomes one ChannelEntity in page order; the statement is closed after the
          // last row or on the first failure.
          while (_cursor.step()) {
            val _item: ChannelEntity
            val _tmpRowId: Long
            _tmpRowId = _cursor.getLong(_columnIndexOfRowId)
            val _tmpSourceId: String
            _tmpSourceId = _cursor.getText(_columnIndexOfSourceId)
            val _tmpChannelId: String
            _tmpChannelId = _cursor.getText(_columnIndexOfChannelId)
            val _tmpName: String
            _tmpName = _cursor.getText(_columnIndexOfName)
            val _tmpStreamUrl: String
            _tmpStreamUrl = _cursor.getText(_columnIndexOfStreamUrl)
            val _tmpLogoUrl: String?
            if (_cursor.isNull(_columnIndexOfLogoUrl)) {
              _tmpLogoUrl = null
            } else {
              _tmpLogoUrl = _cursor.getText(_columnIndexOfLogoUrl)
            }
            val _tmpGroupTitle: String?
            if (_cursor.isNull(_columnIndexOfGroupTitle)) {
              _tmpGroupTitle = null
            } else {
              _tmpGroupTitle = _cursor.getText(_columnIndexOfGroupTitle)
            }
            val _tmpEpgId: String?
            if (_cursor.isNull(_columnIndexOfEpgId)) {
              _tmpEpgId = null
            } else {
              _tmpEpgId = _cursor.getText(_columnIndexOfEpgId)
            }
            val _tmpTvgShift: Double?
            if (_cursor.isNull(_columnIndexOfTvgShift)) {
              _tmpTvgShift = null
            } else {
              _tmpTvgShift = _cursor.getDouble(_columnIndexOfTvgShift)
            }
            val _tmpCatchupType: String?
            if (_cursor.isNull(_columnIndexOfCatchupType)) {
              _tmpCatchupType = null
            } else {
              _tmpCatchupType = _cursor.getText(_columnIndexOfCatchupType)
            }
            val _tmpCatchupSource: String?
            if (_cursor.isNull(_columnIndexOfCatchupSource)) {
              _tmpCatchupSource = null
            } else {
              _tmpCatchupSource = _cursor.getText(_columnIndexOfCatchupSource)
            }
            val _tmpCatchupDays: Int?
            if (_cursor.isNull(_columnIndexOfCatchupDays)) {
              _tmpCatchupDays = null
            } else {
              _tmpCatchupDays = _cursor.getLong(_columnIndexOfCatchupDays).toInt()
            }
            val _tmpUserAgent: String?
            if (_cursor.isNull(_columnIndexOfUserAgent)) {
              _tmpUserAgent = null
            } else {
              _tmpUserAgent = _cursor.getText(_columnIndexOfUserAgent)
            }
            val _tmpReferrer: String?
            if (_cursor.isNull(_columnIndexOfReferrer)) {
              _tmpReferrer = null
            } else {
              _tmpReferrer = _cursor.getText(_columnIndexOfReferrer)
            }
            val _tmpKodiProps: String?
            if (_cursor.isNull(_columnIndexOfKodiProps)) {
              _tmpKodiProps = null
            } else {
              _tmpKodiProps = _cursor.getText(_columnIndexOfKodiProps)
            }
            val _tmpContentType: String
            _tmpContentType = _cursor.getText(_columnIndexOfContentType)
            val _tmpSearchName: String
            _tmpSearchName = _cursor.getText(_columnIndexOfSearchName)
            _item =
                ChannelEntity(_tmpRowId,_tmpSourceId,_tmpChannelId,_tmpName,_tmpStreamUrl,_tmpLogoUrl,_tmpGroupTitle,_tmpEpgId,_tmpTvgShift,_tmpCatchupType,_tmpCatchupSource,_tmpCatchupDays,_tmpUserAgent,_tmpReferrer,_tmpKodiProps,_tmpContentType,_tmpSearchName)
            _result.add(_item)
          }
          _result
        } finally {
          _cursor.close()
        }
      }
    }
  }

  public companion object {
    /**
     * Reports no type-converter classes; every column here is read through the statement's text,
     * long and double accessors.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
