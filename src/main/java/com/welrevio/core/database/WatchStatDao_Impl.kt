/*
 * Reads and writes per-profile watch statistics and turns them into channel lists. One path writes
 * a whole watch_stats row, one wraps the interface's own addWatch in a transaction, and one reads
 * a single row by its three keys. Four queries join watch_stats to channels to rank watched
 * channels by recency or by total time. Every read prepares a SQLiteStatement, binds it, steps
 * through it and closes it in a finally block. The two observe methods pass their query and the
 * tables it reads to gr.w and return a Flow, while their suspend counterparts run the same SQL
 * once through performSuspending.
 */
package com.welrevio.core.database

import androidx.room.RoomDatabase
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteStatement
import unnamed.gr
import androidx.room.EntityInsertAdapter
import kotlinx.coroutines.flow.Flow
import unnamed.jd2
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

/**
 * Apart from the database and the insert adapter, the class holds no fields. Each method prepares
 * and closes its own statement inside the connection block it is handed, so nothing carries over
 * from one call to the next.
 */
@Suppress("unused", "NAME_SHADOWING")
class WatchStatDao_Impl(private val __db: RoomDatabase) : WatchStatDao {
  /**
   * Built once with the DAO and reused by upsert on every call. createQuery supplies the SQL, and
   * bind fills it from one WatchStatEntity.
   */
  private val __insertAdapterOfWatchStatEntity: EntityInsertAdapter<WatchStatEntity> = object :
      EntityInsertAdapter<WatchStatEntity>() {
    // OR REPLACE means that when the new row conflicts with an existing one on a uniqueness
    // constraint, SQLite deletes the old row and inserts this one. Every column is overwritten:
    // totalMs is replaced, not added to, so any running total must already be summed in the entity
    // passed in.
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `watch_stats` (`profileId`,`sourceId`,`channelId`,`totalMs`,`lastWatchedAt`) VALUES (?,?,?,?,?)"

    // Positions 1 to 5 follow the column list in createQuery. Reordering either side shifts values
    // into the wrong columns.
    public override fun bind(statement: SQLiteStatement, entity: WatchStatEntity) {
      statement.bindText(1, entity.profileId)
      statement.bindText(2, entity.sourceId)
      statement.bindText(3, entity.channelId)
      // totalMs and lastWatchedAt are bound exactly as the entity holds them; nothing here clamps
      // or converts them.
      statement.bindLong(4, entity.totalMs)
      statement.bindLong(5, entity.lastWatchedAt)
    }
  }

  // Runs the interface's default implementation inside a transaction.
  public override suspend fun addWatch(
    profileId: String,
    sourceId: String,
    channelId: String,
    deltaMs: Long,
    at: Long,
  ): Unit = performInTransactionSuspending(__db, {
    // super@WatchStatDao_Impl selects WatchStatDao's default body. A plain addWatch call here
    // would dispatch back to this override and recurse without end. If the default body throws,
    // the transaction ends without committing.
    super@WatchStatDao_Impl.addWatch(profileId, sourceId, channelId, deltaMs, at)
  })

  /**
   * Returns the row for this profile, source and channel, or null when none exists. Only the first
   * row stepped is read, so further rows with the same three keys would be ignored.
   */
  public override suspend fun get(
    profileId: String,
    sourceId: String,
    channelId: String,
  ): WatchStatEntity? {
    val _sql: String = "SELECT * FROM watch_stats WHERE profileId = ? AND sourceId = ? AND channelId = ?"
    // The arguments true and false ask for a read-only connection and no transaction, which is
    // enough for a single SELECT.
    return performSuspending(__db, true, false,  {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The bind order must match the WHERE clause: placeholder 1 is profileId, 2 is sourceId
        // and 3 is channelId.
        _stmt.bindText(1, profileId)
        _stmt.bindText(2, sourceId)
        _stmt.bindText(3, channelId)
        val _columnIndexOfProfileId: Int = jd2.z("profileId", _stmt)
        val _columnIndexOfSourceId: Int = jd2.z("sourceId", _stmt)
        val _columnIndexOfChannelId: Int = jd2.z("channelId", _stmt)
        val _columnIndexOfTotalMs: Int = jd2.z("totalMs", _stmt)
        val _columnIndexOfLastWatchedAt: Int = jd2.z("lastWatchedAt", _stmt)
        val _result: WatchStatEntity?
        if (_stmt.step()) {
          // These five fields are read without an isNull check because WatchStatEntity takes them
          // as non-null values.
          val _tmpProfileId: String
          _tmpProfileId = _stmt.getText(_columnIndexOfProfileId)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
          val _tmpChannelId: String
          _tmpChannelId = _stmt.getText(_columnIndexOfChannelId)
          val _tmpTotalMs: Long
          _tmpTotalMs = _stmt.getLong(_columnIndexOfTotalMs)
          val _tmpLastWatchedAt: Long
          _tmpLastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt)
          _result = WatchStatEntity(_tmpProfileId,_tmpSourceId,_tmpChannelId,_tmpTotalMs,_tmpLastWatchedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        // The finally block closes the statement on the normal return and on any exception from
        // binding, stepping or reading.
        _stmt.close()
      }
    })
  }

  /**
   * Emits the single most recently watched channel for the profile, or null. It reads the same
   * rows as recentWatched, but here the limit is fixed at 1.
   */
  public override fun observeMostRecent(profileId: String): Flow<ChannelEntity?> {
    // The inner JOIN drops any stats row whose sourceId and channelId have no matching channel.
    // The first NOT EXISTS removes channels whose group is hidden for their source, and the second
    // removes groups locked for this profile. A NULL groupTitle never equals anything in SQL, so
    // such channels pass both filters. Ties on lastWatchedAt have no defined order.
    val _sql: String = """
        |
        |        SELECT c.* FROM watch_stats w
        |        JOIN channels c ON c.sourceId = w.sourceId AND c.channelId = w.channelId
        |        WHERE w.profileId = ?
        |          AND NOT EXISTS (SELECT 1 FROM hidden_groups h WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle)
        |          AND NOT EXISTS (SELECT 1 FROM profile_locked_groups p WHERE p.profileId = ? AND p.groupTitle = c.groupTitle)
        |        ORDER BY w.lastWatchedAt DESC
        |        LIMIT 1
        |        
        """.trimMargin()
    // The array lists exactly the four tables the SQL reads. Keep it in step with the FROM, JOIN
    // and subquery tables whenever the query changes.
    return gr.w(__db, false, arrayOf("watch_stats", "channels", "hidden_groups", "profile_locked_groups"),  {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The profile id fills two placeholders, the w.profileId filter and the p.profileId
        // subquery, so it is bound twice. If placeholder 2 were left unbound it would compare as
        // NULL, and no locked group would ever be excluded.
        _stmt.bindText(1, profileId)
        _stmt.bindText(2, profileId)
        // Seventeen column indexes are taken before stepping, one for each ChannelEntity
        // constructor argument passed below.
        val _columnIndexOfRowId: Int = jd2.z("rowId", _stmt)
        val _columnIndexOfSourceId: Int = jd2.z("sourceId", _stmt)
        val _columnIndexOfChannelId: Int = jd2.z("channelId", _stmt)
        val _columnIndexOfName: Int = jd2.z("name", _stmt)
        val _columnIndexOfStreamUrl: Int = jd2.z("streamUrl", _stmt)
        val _columnIndexOfLogoUrl: Int = jd2.z("logoUrl", _stmt)
        val _columnIndexOfGroupTitle: Int = jd2.z("groupTitle", _stmt)
        val _columnIndexOfEpgId: Int = jd2.z("epgId", _stmt)
        val _columnIndexOfTvgShift: Int = jd2.z("tvgShift", _stmt)
        val _columnIndexOfCatchupType: Int = jd2.z("catchupType", _stmt)
        val _columnIndexOfCatchupSource: Int = jd2.z("catchupSource", _stmt)
        val _columnIndexOfCatchupDays: Int = jd2.z("catchupDays", _stmt)
        val _columnIndexOfUserAgent: Int = jd2.z("userAgent", _stmt)
        val _columnIndexOfReferrer: Int = jd2.z("referrer", _stmt)
        val _columnIndexOfKodiProps: Int = jd2.z("kodiProps", _stmt)
        val _columnIndexOfContentType: Int = jd2.z("contentType", _stmt)
        val _columnIndexOfSearchName: Int = jd2.z("searchName", _stmt)
        val _result: ChannelEntity?
        if (_stmt.step()) {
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
            // catchupDays is read with getLong and then narrowed to the Int that ChannelEntity
            // takes.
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
          // contentType and searchName are read without an isNull check because ChannelEntity
          // takes them as non-null Strings.
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpSearchName: String
          _tmpSearchName = _stmt.getText(_columnIndexOfSearchName)
          // The arguments are positional and must follow ChannelEntity's parameter order. Swapping
          // two String arguments would still compile but would put values into the wrong fields.
          _result =
              ChannelEntity(_tmpRowId,_tmpSourceId,_tmpChannelId,_tmpName,_tmpStreamUrl,_tmpLogoUrl,_tmpGroupTitle,_tmpEpgId,_tmpTvgShift,_tmpCatchupType,_tmpCatchupSource,_tmpCatchupDays,_tmpUserAgent,_tmpReferrer,_tmpKodiProps,_tmpContentType,_tmpSearchName)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Emits up to limit channels, ranked by the profile's accumulated totalMs, highest first, with
   * the same join and filters as observeMostRecent. For example, with limit 3 and totals 900, 500,
   * 500 and 200, the first three are returned, and the two 500s come in no defined order.
   */
  public override fun observeTopWatched(profileId: String, limit: Int): Flow<List<ChannelEntity>> {
    val _sql: String = """
        |
        |        SELECT c.* FROM watch_stats w
        |        JOIN channels c ON c.sourceId = w.sourceId AND c.channelId = w.channelId
        |        WHERE w.profileId = ?
        |          AND NOT EXISTS (SELECT 1 FROM hidden_groups h WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle)
        |          AND NOT EXISTS (SELECT 1 FROM profile_locked_groups p WHERE p.profileId = ? AND p.groupTitle = c.groupTitle)
        |        ORDER BY w.totalMs DESC
        |        LIMIT ?
        |        
        """.trimMargin()
    return gr.w(__db, false, arrayOf("watch_stats", "channels", "hidden_groups", "profile_locked_groups"),  {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, profileId)
        _stmt.bindText(2, profileId)
        // limit is widened to Long for binding. In SQLite a LIMIT of 0 returns no rows, and a
        // negative LIMIT means no limit.
        _stmt.bindLong(3, limit.toLong())
        val _columnIndexOfRowId: Int = jd2.z("rowId", _stmt)
        val _columnIndexOfSourceId: Int = jd2.z("sourceId", _stmt)
        val _columnIndexOfChannelId: Int = jd2.z("channelId", _stmt)
        val _columnIndexOfName: Int = jd2.z("name", _stmt)
        val _columnIndexOfStreamUrl: Int = jd2.z("streamUrl", _stmt)
        val _columnIndexOfLogoUrl: Int = jd2.z("logoUrl", _stmt)
        val _columnIndexOfGroupTitle: Int = jd2.z("groupTitle", _stmt)
        val _columnIndexOfEpgId: Int = jd2.z("epgId", _stmt)
        val _columnIndexOfTvgShift: Int = jd2.z("tvgShift", _stmt)
        val _columnIndexOfCatchupType: Int = jd2.z("catchupType", _stmt)
        val _columnIndexOfCatchupSource: Int = jd2.z("catchupSource", _stmt)
        val _columnIndexOfCatchupDays: Int = jd2.z("catchupDays", _stmt)
        val _columnIndexOfUserAgent: Int = jd2.z("userAgent", _stmt)
        val _columnIndexOfReferrer: Int = jd2.z("referrer", _stmt)
        val _columnIndexOfKodiProps: Int = jd2.z("kodiProps", _stmt)
        val _columnIndexOfContentType: Int = jd2.z("contentType", _stmt)
        val _columnIndexOfSearchName: Int = jd2.z("searchName", _stmt)
        // The list starts empty, so a profile with no qualifying stats gets an empty list, never
        // null.
        val _result: MutableList<ChannelEntity> = mutableListOf()
        // Rows are appended in the order step yields them, so the list keeps the SQL ranking by
        // totalMs.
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
          _item =
              ChannelEntity(_tmpRowId,_tmpSourceId,_tmpChannelId,_tmpName,_tmpStreamUrl,_tmpLogoUrl,_tmpGroupTitle,_tmpEpgId,_tmpTvgShift,_tmpCatchupType,_tmpCatchupSource,_tmpCatchupDays,_tmpUserAgent,_tmpReferrer,_tmpKodiProps,_tmpContentType,_tmpSearchName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * A one-shot form of the recency query that takes a caller-chosen limit. With limit 1 its SQL is
   * the same as observeMostRecent's, and the result is a list instead of a nullable channel.
   */
  public override suspend fun recentWatched(profileId: String, limit: Int): List<ChannelEntity> {
    val _sql: String = """
        |
        |        SELECT c.* FROM watch_stats w
        |        JOIN channels c ON c.sourceId = w.sourceId AND c.channelId = w.channelId
        |        WHERE w.profileId = ?
        |          AND NOT EXISTS (SELECT 1 FROM hidden_groups h WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle)
        |          AND NOT EXISTS (SELECT 1 FROM profile_locked_groups p WHERE p.profileId = ? AND p.groupTitle = c.groupTitle)
        |        ORDER BY w.lastWatchedAt DESC
        |        LIMIT ?
        |        
        """.trimMargin()
    // The read runs once on a read-only connection, outside a transaction. Later changes to the
    // tables do not reach the returned list.
    return performSuspending(__db, true, false,  {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, profileId)
        _stmt.bindText(2, profileId)
        // Placeholder 3 is the LIMIT, and it comes after the two profile placeholders because the
        // SQL text puts it last.
        _stmt.bindLong(3, limit.toLong())
        val _columnIndexOfRowId: Int = jd2.z("rowId", _stmt)
        val _columnIndexOfSourceId: Int = jd2.z("sourceId", _stmt)
        val _columnIndexOfChannelId: Int = jd2.z("channelId", _stmt)
        val _columnIndexOfName: Int = jd2.z("name", _stmt)
        val _columnIndexOfStreamUrl: Int = jd2.z("streamUrl", _stmt)
        val _columnIndexOfLogoUrl: Int = jd2.z("logoUrl", _stmt)
        val _columnIndexOfGroupTitle: Int = jd2.z("groupTitle", _stmt)
        val _columnIndexOfEpgId: Int = jd2.z("epgId", _stmt)
        val _columnIndexOfTvgShift: Int = jd2.z("tvgShift", _stmt)
        val _columnIndexOfCatchupType: Int = jd2.z("catchupType", _stmt)
        val _columnIndexOfCatchupSource: Int = jd2.z("catchupSource", _stmt)
        val _columnIndexOfCatchupDays: Int = jd2.z("catchupDays", _stmt)
        val _columnIndexOfUserAgent: Int = jd2.z("userAgent", _stmt)
        val _columnIndexOfReferrer: Int = jd2.z("referrer", _stmt)
        val _columnIndexOfKodiProps: Int = jd2.z("kodiProps", _stmt)
        val _columnIndexOfContentType: Int = jd2.z("contentType", _stmt)
        val _columnIndexOfSearchName: Int = jd2.z("searchName", _stmt)
        val _result: MutableList<ChannelEntity> = mutableListOf()
        // Each step adds one channel in lastWatchedAt order, most recent first, until the rows run
        // out or the limit is reached.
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
          _item =
              ChannelEntity(_tmpRowId,_tmpSourceId,_tmpChannelId,_tmpName,_tmpStreamUrl,_tmpLogoUrl,_tmpGroupTitle,_tmpEpgId,_tmpTvgShift,_tmpCatchupType,_tmpCatchupSource,_tmpCatchupDays,_tmpUserAgent,_tmpReferrer,_tmpKodiProps,_tmpContentType,_tmpSearchName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * A one-shot form of observeTopWatched with the identical SQL, so both rank channels by totalMs
   * with the same filters.
   */
  public override suspend fun topWatched(profileId: String, limit: Int): List<ChannelEntity> {
    val _sql: String = """
        |
        |        SELECT c.* FROM watch_stats w
        |        JOIN channels c ON c.sourceId = w.sourceId AND c.channelId = w.channelId
        |        WHERE w.profileId = ?
        |          AND NOT EXISTS (SELECT 1 FROM hidden_groups h WHERE h.sourceId = c.sourceId AND h.groupTitle = c.groupTitle)
        |          AND NOT EXISTS (SELECT 1 FROM profile_locked_groups p WHERE p.profileId = ? AND p.groupTitle = c.groupTitle)
        |        ORDER BY w.totalMs DESC
        |        LIMIT ?
        |        
        """.trimMargin()
    // Uses the same read-only, non-transactional settings as recentWatched.
    return performSuspending(__db, true, false,  {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, profileId)
        _stmt.bindText(2, profileId)
        _stmt.bindLong(3, limit.toLong())
        val _columnIndexOfRowId: Int = jd2.z("rowId", _stmt)
        val _columnIndexOfSourceId: Int = jd2.z("sourceId", _stmt)
        val _columnIndexOfChannelId: Int = jd2.z("channelId", _stmt)
        val _columnIndexOfName: Int = jd2.z("name", _stmt)
        val _columnIndexOfStreamUrl: Int = jd2.z("streamUrl", _stmt)
        val _columnIndexOfLogoUrl: Int = jd2.z("logoUrl", _stmt)
        val _columnIndexOfGroupTitle: Int = jd2.z("groupTitle", _stmt)
        val _columnIndexOfEpgId: Int = jd2.z("epgId", _stmt)
        val _columnIndexOfTvgShift: Int = jd2.z("tvgShift", _stmt)
        val _columnIndexOfCatchupType: Int = jd2.z("catchupType", _stmt)
        val _columnIndexOfCatchupSource: Int = jd2.z("catchupSource", _stmt)
        val _columnIndexOfCatchupDays: Int = jd2.z("catchupDays", _stmt)
        val _columnIndexOfUserAgent: Int = jd2.z("userAgent", _stmt)
        val _columnIndexOfReferrer: Int = jd2.z("referrer", _stmt)
        val _columnIndexOfKodiProps: Int = jd2.z("kodiProps", _stmt)
        val _columnIndexOfContentType: Int = jd2.z("contentType", _stmt)
        val _columnIndexOfSearchName: Int = jd2.z("searchName", _stmt)
        // As in the other list queries, no matching rows give an empty list.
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
          _item =
              ChannelEntity(_tmpRowId,_tmpSourceId,_tmpChannelId,_tmpName,_tmpStreamUrl,_tmpLogoUrl,_tmpGroupTitle,_tmpEpgId,_tmpTvgShift,_tmpCatchupType,_tmpCatchupSource,_tmpCatchupDays,_tmpUserAgent,_tmpReferrer,_tmpKodiProps,_tmpContentType,_tmpSearchName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * The arguments false and true ask for a writable connection inside a transaction. The adapter
   * then runs its INSERT OR REPLACE, so the whole row for the entity's keys is replaced.
   */
  public override suspend fun upsert(entity: WatchStatEntity): Unit = performSuspending(__db, false, true,  {
      __connection ->
    __insertAdapterOfWatchStatEntity.insert(__connection, entity)
  })

  public companion object {
    // Every value bound or read in this class is text, an integer or a double, so no type
    // converter class is listed.
    public val requiredConverters: List<KClass<*>>
      public get() = emptyList()
  }
}
