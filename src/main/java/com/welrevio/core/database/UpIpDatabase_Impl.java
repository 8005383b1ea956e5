/*
 * Implements the Room database behind UpIpDatabase. It declares twenty-three ordinary tables and
 * one FTS4 search table, hands out fifteen DAO objects, and tells Room how to create, drop,
 * migrate around and check that schema. Each DAO accessor reads a lazy field whose lambda builds
 * the matching *_Impl with this database as its argument, so every DAO shares this instance. When
 * Room opens the file it runs the hooks in createOpenDelegate: onOpen turns on foreign keys and
 * starts the invalidation tracker, and onValidateSchema compares each expected table with the live
 * one and reports the first difference. Around migrations, the triggers that keep channels_fts in
 * step with channels are dropped and then recreated.
 */
package com.welrevio.core.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KClass;

import unnamed.ClassReflection;
import unnamed.CommonUtils;
import unnamed.ComposeScreens;
import unnamed.ForeignKeySchema;
import unnamed.IndexSchema;
import unnamed.MapValue;
import unnamed.SchemaValidationResult;
import unnamed.TableSchemaReader;
import unnamed.ToStringValue;

/**
 * Final subclass that fills in UpIpDatabase's abstract DAO accessors and Room's schema hooks.
 * Every DAO it returns is constructed with this instance as its only argument.
 */
@SuppressWarnings({"unchecked", "cast", "RedundantSuppression"})
public final class UpIpDatabase_Impl extends UpIpDatabase {
  // Each field builds its DAO on the first call of its accessor.
  private final Lazy<ChannelDao> _channelDao = LazyKt.lazy(() -> newChannelDao(this));

  // _sourceDao and the fields after it follow the pattern of _channelDao. LazyKt.lazy without a
  // mode argument synchronizes the first build, so two threads calling the same accessor at once
  // still get one shared DAO object.
  private final Lazy<SourceDao> _sourceDao = LazyKt.lazy(() -> newSourceDao(this));

  // The lambda captures this but runs only when the accessor first asks the Lazy for its value,
  // not during field initialization.
  private final Lazy<EpgDao> _epgDao = LazyKt.lazy(() -> newEpgDao(this));

  private final Lazy<ProfileDao> _profileDao = LazyKt.lazy(() -> newProfileDao(this));

  private final Lazy<FavoriteDao> _favoriteDao = LazyKt.lazy(() -> newFavoriteDao(this));

  private final Lazy<ProgressDao> _progressDao = LazyKt.lazy(() -> newProgressDao(this));

  private final Lazy<SearchDao> _searchDao = LazyKt.lazy(() -> newSearchDao(this));

  private final Lazy<SyncDao> _syncDao = LazyKt.lazy(() -> newSyncDao(this));

  private final Lazy<WatchStatDao> _watchStatDao = LazyKt.lazy(() -> newWatchStatDao(this));

  private final Lazy<VodCacheDao> _vodCacheDao = LazyKt.lazy(() -> newVodCacheDao(this));

  private final Lazy<RecordingDao> _recordingDao = LazyKt.lazy(() -> newRecordingDao(this));

  private final Lazy<EnrichmentDao> _enrichmentDao = LazyKt.lazy(() -> newEnrichmentDao(this));

  // The DAO for the fts_trigger_backup table, which has only a name key and an sql text column.
  private final Lazy<FtsTriggerBackupDao> _ftsTriggerBackupDao = LazyKt.lazy(() -> newFtsTriggerBackupDao(this));

  private final Lazy<FacetDao> _facetDao = LazyKt.lazy(() -> newFacetDao(this));

  // The last of the fifteen lazy fields. A new DAO needs a field here, a new/create factory pair,
  // an accessor and an entry in getRequiredTypeConverterClasses.
  private final Lazy<RecordingRuleDao> _recordingRuleDao = LazyKt.lazy(() -> newRecordingRuleDao(this));

  // Creates each DAO implementation on first access of its lazy field.
  private static final ChannelDao_Impl createChannelDao(UpIpDatabase_Impl impl) {
    return new ChannelDao_Impl(impl);
  }

  private static final EnrichmentDao_Impl createEnrichmentDao(UpIpDatabase_Impl impl) {
    return new EnrichmentDao_Impl(impl);
  }

  private static final EpgDao_Impl createEpgDao(UpIpDatabase_Impl impl) {
    return new EpgDao_Impl(impl);
  }

  private static final FacetDao_Impl createFacetDao(UpIpDatabase_Impl impl) {
    return new FacetDao_Impl(impl);
  }

  private static final FavoriteDao_Impl createFavoriteDao(UpIpDatabase_Impl impl) {
    return new FavoriteDao_Impl(impl);
  }

  private static final FtsTriggerBackupDao_Impl createFtsTriggerBackupDao(UpIpDatabase_Impl impl) {
    return new FtsTriggerBackupDao_Impl(impl);
  }

  private static final ProfileDao_Impl createProfileDao(UpIpDatabase_Impl impl) {
    return new ProfileDao_Impl(impl);
  }

  private static final ProgressDao_Impl createProgressDao(UpIpDatabase_Impl impl) {
    return new ProgressDao_Impl(impl);
  }

  private static final RecordingDao_Impl createRecordingDao(UpIpDatabase_Impl impl) {
    return new RecordingDao_Impl(impl);
  }

  private static final RecordingRuleDao_Impl createRecordingRuleDao(UpIpDatabase_Impl impl) {
    return new RecordingRuleDao_Impl(impl);
  }

  private static final SearchDao_Impl createSearchDao(UpIpDatabase_Impl impl) {
    return new SearchDao_Impl(impl);
  }

  private static final SourceDao_Impl createSourceDao(UpIpDatabase_Impl impl) {
    return new SourceDao_Impl(impl);
  }

  private static final SyncDao_Impl createSyncDao(UpIpDatabase_Impl impl) {
    return new SyncDao_Impl(impl);
  }

  private static final VodCacheDao_Impl createVodCacheDao(UpIpDatabase_Impl impl) {
    return new VodCacheDao_Impl(impl);
  }

  private static final WatchStatDao_Impl createWatchStatDao(UpIpDatabase_Impl impl) {
    return new WatchStatDao_Impl(impl);
  }

  // The public new… methods are what the lazy lambdas call. Each forwards to the private create…
  // method for the same DAO, so the constructor call for each DAO type appears in exactly one
  // place.
  public static FtsTriggerBackupDao_Impl newFtsTriggerBackupDao(UpIpDatabase_Impl impl) {
    return createFtsTriggerBackupDao(impl);
  }

  public static FacetDao_Impl newFacetDao(UpIpDatabase_Impl impl) {
    return createFacetDao(impl);
  }

  public static SourceDao_Impl newSourceDao(UpIpDatabase_Impl impl) {
    return createSourceDao(impl);
  }

  public static EnrichmentDao_Impl newEnrichmentDao(UpIpDatabase_Impl impl) {
    return createEnrichmentDao(impl);
  }

  public static RecordingDao_Impl newRecordingDao(UpIpDatabase_Impl impl) {
    return createRecordingDao(impl);
  }

  public static EpgDao_Impl newEpgDao(UpIpDatabase_Impl impl) {
    return createEpgDao(impl);
  }

  // Called from the _channelDao lambda. It returns the concrete ChannelDao_Impl, and channelDao()
  // later casts it to the interface.
  public static ChannelDao_Impl newChannelDao(UpIpDatabase_Impl impl) {
    return createChannelDao(impl);
  }

  public static VodCacheDao_Impl newVodCacheDao(UpIpDatabase_Impl impl) {
    return createVodCacheDao(impl);
  }

  public static RecordingRuleDao_Impl newRecordingRuleDao(UpIpDatabase_Impl impl) {
    return createRecordingRuleDao(impl);
  }

  public static ProgressDao_Impl newProgressDao(UpIpDatabase_Impl impl) {
    return createProgressDao(impl);
  }

  public static SearchDao_Impl newSearchDao(UpIpDatabase_Impl impl) {
    return createSearchDao(impl);
  }

  public static ProfileDao_Impl newProfileDao(UpIpDatabase_Impl impl) {
    return createProfileDao(impl);
  }

  public static SyncDao_Impl newSyncDao(UpIpDatabase_Impl impl) {
    return createSyncDao(impl);
  }

  public static FavoriteDao_Impl newFavoriteDao(UpIpDatabase_Impl impl) {
    return createFavoriteDao(impl);
  }

  public static WatchStatDao_Impl newWatchStatDao(UpIpDatabase_Impl impl) {
    return createWatchStatDao(impl);
  }

  // Builds the tracker Room uses to learn which tables a write touched and to notify observers of
  // those tables. The table list must name every table created in createAllTables, or changes to
  // an omitted table would go unreported.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Maps a shadow table to the table whose content it mirrors. Only the FTS table has such a
    // pair here.
    final LinkedHashMap<String, String> shadowTablesMap = new LinkedHashMap<String, String>();
    // The schema defines no views, so the map from view names to underlying tables stays empty.
    final LinkedHashMap<String, Set<String>> viewTables = new LinkedHashMap<String, Set<String>>();
    // channels_fts keeps its text in channels (content=`channels`) and is filled by the sync
    // triggers on channels, so it is paired with channels as its content table.
    shadowTablesMap.put("channels_fts", "channels");
    // The 24 names are the 23 ordinary tables plus channels_fts, in the same order as in
    // clearAllTables. A table added to the schema belongs in both lists.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "sources","channels","hidden_groups","epg_programs","epg_channels","epg_reminders","profiles","profile_locked_groups","favorites","playback_progress","sync_tombstones","watch_stats","channel_first_seen","vod_info","series_info","series_episode","recordings","enrichment","fts_trigger_backup","adult_groups","content_facet","content_facet_term","recording_rule","channels_fts");
  }

  // Deletes every row from every table named below and leaves tables, indexes and triggers in
  // place.
  @Override
  public void clearAllTables() {
    // The true flag tells Room that tables here carry foreign keys, which Room accounts for while
    // it deletes table by table. channels and hidden_groups reference sources, and four tables
    // reference profiles.
    super.performClear(true, "sources","channels","hidden_groups","epg_programs","epg_channels","epg_reminders","profiles","profile_locked_groups","favorites","playback_progress","sync_tombstones","watch_stats","channel_first_seen","vod_info","series_info","series_episode","recordings","enrichment","fts_trigger_backup","adult_groups","content_facet","content_facet_term","recording_rule","channels_fts");
  }

  // Builds the object Room consults when it opens the file. That object creates or drops the
  // schema, runs hooks on open and around migrations, and checks the live schema against the
  // expected one.
  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // 16 is the schema version. The first hash is the same identity hash that createAllTables
    // writes into room_master_table, and Room compares the stored value with this one when the
    // version is unchanged. Altering a table without a new version and hash therefore makes an
    // existing file fail to open.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(16, "a0d92eb9307a8db96c17091c099cdcc6", "5e6c0cd402c53ce29537a0ec23558575") {
      // Runs on a fresh database. It builds all tables, indexes, the FTS table and its triggers,
      // then records the identity hash. IF NOT EXISTS lets each statement pass when the object is
      // already present.
      @Override
      public void createAllTables(final SQLiteConnection db) {
        // Parent table for channels and hidden_groups: deleting a source cascades to both once
        // foreign keys are on. id is TEXT and supplied by the caller, not generated.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `sources` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `lastSyncAt` INTEGER, `channelCount` INTEGER NOT NULL, `epgLastRefreshAt` INTEGER, `epgOffsetMinutes` INTEGER NOT NULL, `importState` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // rowId is declared INTEGER PRIMARY KEY, so it is the same value as SQLite's rowid that
        // the FTS triggers read as OLD.rowid and NEW.rowid. AUTOINCREMENT stops the id of a
        // deleted row from being handed out again. sourceId must match an existing sources.id
        // while foreign keys are enforced.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `channels` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `name` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `logoUrl` TEXT, `groupTitle` TEXT, `epgId` TEXT, `tvgShift` REAL, `catchupType` TEXT, `catchupSource` TEXT, `catchupDays` INTEGER, `userAgent` TEXT, `referrer` TEXT, `kodiProps` TEXT, `contentType` TEXT NOT NULL, `searchName` TEXT NOT NULL, FOREIGN KEY(`sourceId`) REFERENCES `sources`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child key of the foreign key, so cascading deletes from sources can find
        // matching channels without a full scan.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_channels_sourceId` ON `channels` (`sourceId`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_channels_groupTitle` ON `channels` (`groupTitle`)");
        // This index is not UNIQUE. The same (sourceId, channelId) pair may therefore appear in
        // more than one channels row, since nothing else in the table enforces uniqueness of that
        // pair.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_channels_sourceId_channelId` ON `channels` (`sourceId`, `channelId`)");
        // The composite primary key lets each group title be hidden once per source. Inserting the
        // same (sourceId, groupTitle) pair twice is a key conflict.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `hidden_groups` (`sourceId` TEXT NOT NULL, `groupTitle` TEXT NOT NULL, PRIMARY KEY(`sourceId`, `groupTitle`), FOREIGN KEY(`sourceId`) REFERENCES `sources`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-key index for the cascade from sources, as on channels.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_hidden_groups_sourceId` ON `hidden_groups` (`sourceId`)");
        // No foreign key: programmes relate to channels only through the epgId text. Deleting a
        // source does not cascade into this table.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `epg_programs` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `epgId` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `category` TEXT)");
        // The only UNIQUE index in the schema: at most one programme per epgId per start time. For
        // example, two rows with the same epgId and start 1000 cannot both be stored.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_epg_programs_epgId_start` ON `epg_programs` (`epgId`, `start`)");
        // Lets range conditions on end use an index rather than scanning every programme.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_epg_programs_end` ON `epg_programs` (`end`)");
        // Keyed by (sourceId, xmltvId) but, unlike channels, it has no foreign key to sources. Its
        // rows are therefore not removed when a source is deleted.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `epg_channels` (`sourceId` TEXT NOT NULL, `xmltvId` TEXT NOT NULL, `displayName` TEXT NOT NULL, `normalizedName` TEXT NOT NULL, PRIMARY KEY(`sourceId`, `xmltvId`))");
        // Supports lookups by normalizedName within one source, such as matching a display name
        // after normalizing it.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_epg_channels_sourceId_normalizedName` ON `epg_channels` (`sourceId`, `normalizedName`)");
        // Standalone table with a TEXT id key. Its sourceId, channelId and epgId are plain columns
        // with no foreign keys.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `epg_reminders` (`id` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `epgId` TEXT NOT NULL, `channelName` TEXT NOT NULL, `title` TEXT NOT NULL, `startMs` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Parent of profile_locked_groups, favorites, playback_progress and watch_stats, which all
        // cascade on delete. pinHash and pinSalt are each nullable on their own; the schema does
        // not require both to be set or both to be null.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `profiles` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `isKids` INTEGER NOT NULL, `sortIndex` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `pinHash` TEXT, `pinSalt` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Deleting a profile removes its locked groups through the cascade. The composite key
        // allows each group title once per profile.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `profile_locked_groups` (`profileId` TEXT NOT NULL, `groupTitle` TEXT NOT NULL, PRIMARY KEY(`profileId`, `groupTitle`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_profile_locked_groups_profileId` ON `profile_locked_groups` (`profileId`)");
        // One favorite per (profile, source, channel). The foreign key covers only profileId, so
        // sourceId and channelId are not checked against sources or channels.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `favorites` (`profileId` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `contentType` TEXT NOT NULL, `position` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `sourceId`, `channelId`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Serves queries that filter one profile's favorites by contentType and read them in
        // position order.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_favorites_profileId_contentType_position` ON `favorites` (`profileId`, `contentType`, `position`)");
        // One progress row per (profile, source, channel). positionMs and durationMs are plain
        // integers, and the schema does not require the position to stay below the duration.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `playback_progress` (`profileId` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `sourceId`, `channelId`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_playback_progress_profileId` ON `playback_progress` (`profileId`)");
        // No foreign keys. A second deletion record for the same (kind, entityKey) pair conflicts
        // with the first unless the insert replaces it.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `sync_tombstones` (`kind` TEXT NOT NULL, `entityKey` TEXT NOT NULL, `deletedAt` INTEGER NOT NULL, PRIMARY KEY(`kind`, `entityKey`))");
        // Same three-part key and profile cascade as playback_progress. totalMs and lastWatchedAt
        // are both required.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `watch_stats` (`profileId` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `totalMs` INTEGER NOT NULL, `lastWatchedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `sourceId`, `channelId`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_watch_stats_profileId` ON `watch_stats` (`profileId`)");
        // One timestamp per (source, channel). There is no foreign key, so rows stay after a
        // source or channel is removed.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `channel_first_seen` (`sourceId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `firstSeenAt` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `channelId`))");
        // Keyed per (source, channel). Apart from the key, only fetchedAt is required; every
        // detail column may be null.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `vod_info` (`sourceId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `year` INTEGER, `rating` REAL, `durationSecs` INTEGER, `containerExtension` TEXT, `posterUrl` TEXT, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `channelId`))");
        // Series-level details keyed by (sourceId, seriesChannelId), with the same nullable layout
        // as vod_info minus durationSecs and containerExtension.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `series_info` (`sourceId` TEXT NOT NULL, `seriesChannelId` TEXT NOT NULL, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `year` INTEGER, `rating` REAL, `posterUrl` TEXT, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `seriesChannelId`))");
        // Episodes are keyed by (sourceId, episodeId). seriesChannelId is an ordinary required
        // column, indexed below, that links to series_info only by value.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `series_episode` (`sourceId` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `seriesChannelId` TEXT NOT NULL, `seasonNumber` INTEGER NOT NULL, `episodeNum` INTEGER NOT NULL, `title` TEXT, `containerExtension` TEXT, `durationSecs` INTEGER, PRIMARY KEY(`sourceId`, `episodeId`))");
        // Serves listing every episode of one series within one source.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_series_episode_sourceId_seriesChannelId` ON `series_episode` (`sourceId`, `seriesChannelId`)");
        // Standalone table keyed by a TEXT id. state is stored as text, and uri and errorReason
        // are the only nullable columns.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `recordings` (`id` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `channelName` TEXT NOT NULL, `title` TEXT NOT NULL, `startMs` INTEGER NOT NULL, `endMs` INTEGER NOT NULL, `state` TEXT NOT NULL, `uri` TEXT, `sizeBytes` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `errorReason` TEXT, PRIMARY KEY(`id`))");
        // Keyed per (source, channel). matched is a required INTEGER, while all descriptive fields
        // may be null.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `enrichment` (`sourceId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `matched` INTEGER NOT NULL, `posterUrl` TEXT, `backdropUrl` TEXT, `overview` TEXT, `rating` REAL, `votes` INTEGER, `runtime` INTEGER, `genres` TEXT, `cast` TEXT, `year` INTEGER, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `channelId`))");
        // Two required TEXT columns keyed by name. This table takes no part in the FTS triggers
        // created below.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `fts_trigger_backup` (`name` TEXT NOT NULL, `sql` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // A single-column table. Each group title appears at most once, and because no sourceId is
        // stored, an entry applies across every source.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `adult_groups` (`groupTitle` TEXT NOT NULL, PRIMARY KEY(`groupTitle`))");
        // One facet row per (source, channel), with nullable year and rating and a required
        // updatedAt.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `content_facet` (`sourceId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `year` INTEGER, `rating` REAL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `channelId`))");
        // All four columns form the key, so each (kind, value) term is stored once per channel.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `content_facet_term` (`sourceId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `kind` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`sourceId`, `channelId`, `kind`, `value`))");
        // Lets a lookup start from a term, kind then value, instead of from a channel.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_content_facet_term_kind_value` ON `content_facet_term` (`kind`, `value`)");
        // startMinuteOfDay and endMinuteOfDay are plain integers. The schema neither bounds them
        // nor requires start to come before end, and active is a required INTEGER.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `recording_rule` (`id` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `channelName` TEXT NOT NULL, `title` TEXT NOT NULL, `recurrence` TEXT NOT NULL, `startMinuteOfDay` INTEGER NOT NULL, `endMinuteOfDay` INTEGER NOT NULL, `weekdayAnchor` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // An FTS4 external-content table. content=`channels` makes it read its text from channels,
        // so it holds only the search index and stays current only through the four triggers that
        // follow.
        SQLite.execSQL(db, "CREATE VIRTUAL TABLE IF NOT EXISTS `channels_fts` USING FTS4(`searchName` TEXT NOT NULL, content=`channels`)");
        // Before a channels row changes, its old entry leaves the index, keyed by docid equal to
        // the row's rowid. Example: updating rowId 7 from searchName 'a' to 'b' removes docid 7
        // here, and the AFTER UPDATE trigger then adds docid 7 with 'b'.
        SQLite.execSQL(db, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_BEFORE_UPDATE BEFORE UPDATE ON `channels` BEGIN DELETE FROM `channels_fts` WHERE `docid`=OLD.`rowid`; END");
        // Deleting a channels row removes its docid from the index, so searches stop matching that
        // channel.
        SQLite.execSQL(db, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_BEFORE_DELETE BEFORE DELETE ON `channels` BEGIN DELETE FROM `channels_fts` WHERE `docid`=OLD.`rowid`; END");
        // Second half of an update: re-indexes the row under the same rowid with its new
        // searchName.
        SQLite.execSQL(db, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_AFTER_UPDATE AFTER UPDATE ON `channels` BEGIN INSERT INTO `channels_fts`(`docid`, `searchName`) VALUES (NEW.`rowid`, NEW.`searchName`); END");
        // Indexes every newly inserted channel under its rowid, which, for a new row, is the fresh
        // AUTOINCREMENT rowId.
        SQLite.execSQL(db, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_AFTER_INSERT AFTER INSERT ON `channels` BEGIN INSERT INTO `channels_fts`(`docid`, `searchName`) VALUES (NEW.`rowid`, NEW.`searchName`); END");
        // Room's own bookkeeping table, which holds the identity hash it checks on later opens.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id means running this again overwrites the single row
        // rather than adding a second one.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a0d92eb9307a8db96c17091c099cdcc6')");
      }

      // Drops every table, for when Room rebuilds the schema from scratch, as in a destructive
      // migration. SQLite removes a table's indexes and triggers with it, so no separate DROP
      // INDEX or DROP TRIGGER statements are needed. room_master_table is not in this list.
      @Override
      public void dropAllTables(final SQLiteConnection db) {
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `sources`");
        // Dropping channels also removes the four FTS sync triggers defined on it.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `channels`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `hidden_groups`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `epg_programs`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `epg_channels`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `epg_reminders`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `profiles`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `profile_locked_groups`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `favorites`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `playback_progress`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `sync_tombstones`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `watch_stats`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `channel_first_seen`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `vod_info`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `series_info`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `series_episode`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `recordings`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `enrichment`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `fts_trigger_backup`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `adult_groups`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `content_facet`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `content_facet_term`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `recording_rule`");
        // channels_fts goes last. By this point its triggers have already gone with channels.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `channels_fts`");
      }

      // Nothing extra runs after the schema is first created.
      @Override
      public void onCreate(final SQLiteConnection db) {
      }

      // Runs when Room opens the database, after creation or migration has finished.
      @Override
      public void onOpen(final SQLiteConnection db) {
        SQLite.execSQL(db, "PRAGMA foreign_keys = ON");
        // Hands the open connection to the tracker built in createInvalidationTracker so it can
        // start recording changes to the listed tables.
        UpIpDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      // Runs before Room applies migrations to an existing file.
      @Override
      public void onPreMigrate(final SQLiteConnection db) {
        // Removes the FTS sync triggers before any migration runs. Statements that copy or rewrite
        // channels then do not fire against a channels_fts that may itself be changing, and
        // onPostMigrate restores the triggers.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Runs after the migrations and restores what onPreMigrate removed.
      @Override
      public void onPostMigrate(final SQLiteConnection db) {
        // These four statements must stay identical to the trigger statements in createAllTables,
        // so a migrated database ends up with the same triggers as a freshly created one.
        SQLite.execSQL(db, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_BEFORE_UPDATE BEFORE UPDATE ON `channels` BEGIN DELETE FROM `channels_fts` WHERE `docid`=OLD.`rowid`; END");
        SQLite.execSQL(db, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_BEFORE_DELETE BEFORE DELETE ON `channels` BEGIN DELETE FROM `channels_fts` WHERE `docid`=OLD.`rowid`; END");
        SQLite.execSQL(db, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_AFTER_UPDATE AFTER UPDATE ON `channels` BEGIN INSERT INTO `channels_fts`(`docid`, `searchName`) VALUES (NEW.`rowid`, NEW.`searchName`); END");
        SQLite.execSQL(db, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_AFTER_INSERT AFTER INSERT ON `channels` BEGIN INSERT INTO `channels_fts`(`docid`, `searchName`) VALUES (NEW.`rowid`, NEW.`searchName`); END");
      }

      // Compares the expected layout of every table with the one found in the database.
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection db) {
        // validateSchema stops at the first mismatch, so the message names only one table even
        // when several differ.
        final SchemaValidationResult _result = validateSchema(db);
        // Converts the local result into Room's type. A false valid flag makes Room reject the
        // opened database and report the message.
        return new RoomOpenDelegate.ValidationResult(_result.valid, _result.message);
      }

      // Checks tables in the same order as createAllTables. For each table it builds the expected
      // columns, foreign keys and indices, reads the live table with TableSchemaReader.readTable,
      // and returns a failure carrying both descriptions when equals reports a difference. The FTS
      // table is checked last with FtsTableInfo.
      private SchemaValidationResult validateSchema(final SQLiteConnection db) {
        // The map is sized for the table's nine columns, but only eight are put directly. The
        // ninth, importState, is passed to CommonUtils.putColumnAndNewSet, whose returned set then
        // serves as the table's foreign-key set. Every table below follows this shape, with its
        // last column in that call.
        final LinkedHashMap<String, MapValue> _columnsSources = new LinkedHashMap<String, MapValue>(9);
        // In each MapValue, the first argument matches the column's position in the table's
        // primary key: 1 for id here, 0 for columns outside the key. The type string matches the
        // CREATE TABLE type, and the final flag is true exactly for the NOT NULL columns.
        _columnsSources.put("id", new MapValue(1, 1, "id", "TEXT", null, true));
        _columnsSources.put("name", new MapValue(0, 1, "name", "TEXT", null, true));
        _columnsSources.put("type", new MapValue(0, 1, "type", "TEXT", null, true));
        _columnsSources.put("createdAt", new MapValue(0, 1, "createdAt", "INTEGER", null, true));
        // Nullable in the SQL, so the final flag is false, like epgLastRefreshAt below.
        _columnsSources.put("lastSyncAt", new MapValue(0, 1, "lastSyncAt", "INTEGER", null, false));
        _columnsSources.put("channelCount", new MapValue(0, 1, "channelCount", "INTEGER", null, true));
        _columnsSources.put("epgLastRefreshAt", new MapValue(0, 1, "epgLastRefreshAt", "INTEGER", null, false));
        _columnsSources.put("epgOffsetMinutes", new MapValue(0, 1, "epgOffsetMinutes", "INTEGER", null, true));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysSources = CommonUtils.putColumnAndNewSet(_columnsSources,"importState", new MapValue(0, 1, "importState", "TEXT", null, true));
        // sources declares no indices, so the expected index set is empty.
        final LinkedHashSet<IndexSchema> _indicesSources = new LinkedHashSet<IndexSchema>(0);
        final ToStringValue _infoSources = new ToStringValue("sources", _columnsSources, _foreignKeysSources, _indicesSources);
        final ToStringValue _existingSources = TableSchemaReader.readTable("sources", db);
        // equals decides the outcome. On a mismatch the message names the table and its entity
        // class, then gives the expected and found descriptions.
        if (!_infoSources.equals(_existingSources)) {
          return new SchemaValidationResult(CommonUtils.concat("sources(com.welrevio.core.database.SourceEntity).\n Expected:\n", _infoSources,
                  "\n Found:\n", _existingSources), false);
        }
        // channels has 17 columns: sixteen are put directly, and searchName, the seventeenth, goes
        // through putColumnAndNewSet.
        final LinkedHashMap<String, MapValue> _columnsChannels = new LinkedHashMap<String, MapValue>(17);
        _columnsChannels.put("rowId", new MapValue(1, 1, "rowId", "INTEGER", null, true));
        _columnsChannels.put("sourceId", new MapValue(0, 1, "sourceId", "TEXT", null, true));
        _columnsChannels.put("channelId", new MapValue(0, 1, "channelId", "TEXT", null, true));
        _columnsChannels.put("name", new MapValue(0, 1, "name", "TEXT", null, true));
        _columnsChannels.put("streamUrl", new MapValue(0, 1, "streamUrl", "TEXT", null, true));
        _columnsChannels.put("logoUrl", new MapValue(0, 1, "logoUrl", "TEXT", null, false));
        _columnsChannels.put("groupTitle", new MapValue(0, 1, "groupTitle", "TEXT", null, false));
        _columnsChannels.put("epgId", new MapValue(0, 1, "epgId", "TEXT", null, false));
        _columnsChannels.put("tvgShift", new MapValue(0, 1, "tvgShift", "REAL", null, false));
        _columnsChannels.put("catchupType", new MapValue(0, 1, "catchupType", "TEXT", null, false));
        _columnsChannels.put("catchupSource", new MapValue(0, 1, "catchupSource", "TEXT", null, false));
        _columnsChannels.put("catchupDays", new MapValue(0, 1, "catchupDays", "INTEGER", null, false));
        _columnsChannels.put("userAgent", new MapValue(0, 1, "userAgent", "TEXT", null, false));
        _columnsChannels.put("referrer", new MapValue(0, 1, "referrer", "TEXT", null, false));
        _columnsChannels.put("kodiProps", new MapValue(0, 1, "kodiProps", "TEXT", null, false));
        _columnsChannels.put("contentType", new MapValue(0, 1, "contentType", "TEXT", null, true));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysChannels = CommonUtils.putColumnAndNewSet(_columnsChannels,"searchName", new MapValue(0, 1, "searchName", "TEXT", null, true));
        // The expected foreign key is sourceId referencing sources.id. Read against the SQL's ON
        // UPDATE NO ACTION ON DELETE CASCADE, the first action string is the delete rule and the
        // second the update rule.
        _foreignKeysChannels.add(new ForeignKeySchema("sources", "CASCADE", "NO ACTION", ComposeScreens.singletonListOf("sourceId"), ComposeScreens.singletonListOf("id")));
        final LinkedHashSet<IndexSchema> _indicesChannels = new LinkedHashSet<IndexSchema>(3);
        _indicesChannels.add(new IndexSchema("index_channels_sourceId", false, ComposeScreens.singletonListOf("sourceId"), ComposeScreens.singletonListOf("ASC")));
        _indicesChannels.add(new IndexSchema("index_channels_groupTitle", false, ComposeScreens.singletonListOf("groupTitle"), ComposeScreens.singletonListOf("ASC")));
        // For a multi-column index the columns and their sort orders are passed as two arrays of
        // equal length, here (sourceId, channelId) with (ASC, ASC).
        _indicesChannels.add(new IndexSchema("index_channels_sourceId_channelId", false, ComposeScreens.asListOrEmpty(new String[]{"sourceId", "channelId"}), ComposeScreens.asListOrEmpty(new String[]{"ASC", "ASC"})));
        final ToStringValue _infoChannels = new ToStringValue("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        final ToStringValue _existingChannels = TableSchemaReader.readTable("channels", db);
        if (!_infoChannels.equals(_existingChannels)) {
          return new SchemaValidationResult(CommonUtils.concat("channels(com.welrevio.core.database.ChannelEntity).\n Expected:\n", _infoChannels,
                  "\n Found:\n", _existingChannels), false);
        }
        final LinkedHashMap<String, MapValue> _columnsHiddenGroups = new LinkedHashMap<String, MapValue>(2);
        // Composite key: sourceId is key column 1 and groupTitle, in the next call, key column 2,
        // matching PRIMARY KEY(sourceId, groupTitle).
        _columnsHiddenGroups.put("sourceId", new MapValue(1, 1, "sourceId", "TEXT", null, true));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysHiddenGroups = CommonUtils.putColumnAndNewSet(_columnsHiddenGroups,"groupTitle", new MapValue(2, 1, "groupTitle", "TEXT", null, true));
        _foreignKeysHiddenGroups.add(new ForeignKeySchema("sources", "CASCADE", "NO ACTION", ComposeScreens.singletonListOf("sourceId"), ComposeScreens.singletonListOf("id")));
        final LinkedHashSet<IndexSchema> _indicesHiddenGroups = new LinkedHashSet<IndexSchema>(1);
        _indicesHiddenGroups.add(new IndexSchema("index_hidden_groups_sourceId", false, ComposeScreens.singletonListOf("sourceId"), ComposeScreens.singletonListOf("ASC")));
        final ToStringValue _infoHiddenGroups = new ToStringValue("hidden_groups", _columnsHiddenGroups, _foreignKeysHiddenGroups, _indicesHiddenGroups);
        final ToStringValue _existingHiddenGroups = TableSchemaReader.readTable("hidden_groups", db);
        if (!_infoHiddenGroups.equals(_existingHiddenGroups)) {
          return new SchemaValidationResult(CommonUtils.concat("hidden_groups(com.welrevio.core.database.HiddenGroupEntity).\n Expected:\n", _infoHiddenGroups,
                  "\n Found:\n", _existingHiddenGroups), false);
        }
        final LinkedHashMap<String, MapValue> _columnsEpgPrograms = new LinkedHashMap<String, MapValue>(6);
        // rowId is key column 1 and INTEGER. This mirrors INTEGER PRIMARY KEY AUTOINCREMENT, which
        // is the table's only key.
        _columnsEpgPrograms.put("rowId", new MapValue(1, 1, "rowId", "INTEGER", null, true));
        _columnsEpgPrograms.put("epgId", new MapValue(0, 1, "epgId", "TEXT", null, true));
        _columnsEpgPrograms.put("start", new MapValue(0, 1, "start", "INTEGER", null, true));
        _columnsEpgPrograms.put("end", new MapValue(0, 1, "end", "INTEGER", null, true));
        _columnsEpgPrograms.put("title", new MapValue(0, 1, "title", "TEXT", null, true));
        _columnsEpgPrograms.put("description", new MapValue(0, 1, "description", "TEXT", null, false));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysEpgPrograms = CommonUtils.putColumnAndNewSet(_columnsEpgPrograms,"category", new MapValue(0, 1, "category", "TEXT", null, false));
        final LinkedHashSet<IndexSchema> _indicesEpgPrograms = new LinkedHashSet<IndexSchema>(2);
        // The true flag marks the unique index, mirroring CREATE UNIQUE INDEX, and the column
        // arrays give (epgId, start) in that order.
        _indicesEpgPrograms.add(new IndexSchema("index_epg_programs_epgId_start", true, ComposeScreens.asListOrEmpty(new String[]{"epgId", "start"}), ComposeScreens.asListOrEmpty(new String[]{"ASC", "ASC"})));
        _indicesEpgPrograms.add(new IndexSchema("index_epg_programs_end", false, ComposeScreens.singletonListOf("end"), ComposeScreens.singletonListOf("ASC")));
        final ToStringValue _infoEpgPrograms = new ToStringValue("epg_programs", _columnsEpgPrograms, _foreignKeysEpgPrograms, _indicesEpgPrograms);
        final ToStringValue _existingEpgPrograms = TableSchemaReader.readTable("epg_programs", db);
        if (!_infoEpgPrograms.equals(_existingEpgPrograms)) {
          return new SchemaValidationResult(CommonUtils.concat("epg_programs(com.welrevio.core.database.EpgProgramEntity).\n Expected:\n", _infoEpgPrograms,
                  "\n Found:\n", _existingEpgPrograms), false);
        }
        final LinkedHashMap<String, MapValue> _columnsEpgChannels = new LinkedHashMap<String, MapValue>(4);
        _columnsEpgChannels.put("sourceId", new MapValue(1, 1, "sourceId", "TEXT", null, true));
        // xmltvId is key column 2, after sourceId, following PRIMARY KEY(sourceId, xmltvId).
        _columnsEpgChannels.put("xmltvId", new MapValue(2, 1, "xmltvId", "TEXT", null, true));
        _columnsEpgChannels.put("displayName", new MapValue(0, 1, "displayName", "TEXT", null, true));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysEpgChannels = CommonUtils.putColumnAndNewSet(_columnsEpgChannels,"normalizedName", new MapValue(0, 1, "normalizedName", "TEXT", null, true));
        final LinkedHashSet<IndexSchema> _indicesEpgChannels = new LinkedHashSet<IndexSchema>(1);
        _indicesEpgChannels.add(new IndexSchema("index_epg_channels_sourceId_normalizedName", false, ComposeScreens.asListOrEmpty(new String[]{"sourceId", "normalizedName"}), ComposeScreens.asListOrEmpty(new String[]{"ASC", "ASC"})));
        final ToStringValue _infoEpgChannels = new ToStringValue("epg_channels", _columnsEpgChannels, _foreignKeysEpgChannels, _indicesEpgChannels);
        final ToStringValue _existingEpgChannels = TableSchemaReader.readTable("epg_channels", db);
        if (!_infoEpgChannels.equals(_existingEpgChannels)) {
          return new SchemaValidationResult(CommonUtils.concat("epg_channels(com.welrevio.core.database.EpgChannelEntity).\n Expected:\n", _infoEpgChannels,
                  "\n Found:\n", _existingEpgChannels), false);
        }
        // Eight columns with one key column, no foreign keys and no indices expected.
        final LinkedHashMap<String, MapValue> _columnsEpgReminders = new LinkedHashMap<String, MapValue>(8);
        _columnsEpgReminders.put("id", new MapValue(1, 1, "id", "TEXT", null, true));
        _columnsEpgReminders.put("sourceId", new MapValue(0, 1, "sourceId", "TEXT", null, true));
        _columnsEpgReminders.put("channelId", new MapValue(0, 1, "channelId", "TEXT", null, true));
        _columnsEpgReminders.put("epgId", new MapValue(0, 1, "epgId", "TEXT", null, true));
        _columnsEpgReminders.put("channelName", new MapValue(0, 1, "channelName", "TEXT", null, true));
        _columnsEpgReminders.put("title", new MapValue(0, 1, "title", "TEXT", null, true));
        _columnsEpgReminders.put("startMs", new MapValue(0, 1, "startMs", "INTEGER", null, true));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysEpgReminders = CommonUtils.putColumnAndNewSet(_columnsEpgReminders,"createdAt", new MapValue(0, 1, "createdAt", "INTEGER", null, true));
        final LinkedHashSet<IndexSchema> _indicesEpgReminders = new LinkedHashSet<IndexSchema>(0);
        final ToStringValue _infoEpgReminders = new ToStringValue("epg_reminders", _columnsEpgReminders, _foreignKeysEpgReminders, _indicesEpgReminders);
        final ToStringValue _existingEpgReminders = TableSchemaReader.readTable("epg_reminders", db);
        if (!_infoEpgReminders.equals(_existingEpgReminders)) {
          return new SchemaValidationResult(CommonUtils.concat("epg_reminders(com.welrevio.core.database.EpgReminderEntity).\n Expected:\n", _infoEpgReminders,
                  "\n Found:\n", _existingEpgReminders), false);
        }
        // profiles: eight columns keyed by id, with pinHash and pinSalt as the only nullable ones.
        final LinkedHashMap<String, MapValue> _columnsProfiles = new LinkedHashMap<String, MapValue>(8);
        _columnsProfiles.put("id", new MapValue(1, 1, "id", "TEXT", null, true));
        _columnsProfiles.put("name", new MapValue(0, 1, "name", "TEXT", null, true));
        _columnsProfiles.put("isKids", new MapValue(0, 1, "isKids", "INTEGER", null, true));
        _columnsProfiles.put("sortIndex", new MapValue(0, 1, "sortIndex", "INTEGER", null, true));
        _columnsProfiles.put("createdAt", new MapValue(0, 1, "createdAt", "INTEGER", null, true));
        _columnsProfiles.put("pinHash", new MapValue(0, 1, "pinHash", "TEXT", null, false));
        _columnsProfiles.put("pinSalt", new MapValue(0, 1, "pinSalt", "TEXT", null, false));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysProfiles = CommonUtils.putColumnAndNewSet(_columnsProfiles,"updatedAt", new MapValue(0, 1, "updatedAt", "INTEGER", null, true));
        final LinkedHashSet<IndexSchema> _indicesProfiles = new LinkedHashSet<IndexSchema>(0);
        final ToStringValue _infoProfiles = new ToStringValue("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final ToStringValue _existingProfiles = TableSchemaReader.readTable("profiles", db);
        if (!_infoProfiles.equals(_existingProfiles)) {
          return new SchemaValidationResult(CommonUtils.concat("profiles(com.welrevio.core.database.ProfileEntity).\n Expected:\n", _infoProfiles,
                  "\n Found:\n", _existingProfiles), false);
        }
        final LinkedHashMap<String, MapValue> _columnsProfileLockedGroups = new LinkedHashMap<String, MapValue>(2);
        _columnsProfileLockedGroups.put("profileId", new MapValue(1, 1, "profileId", "TEXT", null, true));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysProfileLockedGroups = CommonUtils.putColumnAndNewSet(_columnsProfileLockedGroups,"groupTitle", new MapValue(2, 1, "groupTitle", "TEXT", null, true));
        // All four child tables of profiles expect the same rule: profileId referencing
        // profiles.id, cascading on delete, with no action on update.
        _foreignKeysProfileLockedGroups.add(new ForeignKeySchema("profiles", "CASCADE", "NO ACTION", ComposeScreens.singletonListOf("profileId"), ComposeScreens.singletonListOf("id")));
        final LinkedHashSet<IndexSchema> _indicesProfileLockedGroups = new LinkedHashSet<IndexSchema>(1);
        _indicesProfileLockedGroups.add(new IndexSchema("index_profile_locked_groups_profileId", false, ComposeScreens.singletonListOf("profileId"), ComposeScreens.singletonListOf("ASC")));
        final ToStringValue _infoProfileLockedGroups = new ToStringValue("profile_locked_groups", _columnsProfileLockedGroups, _foreignKeysProfileLockedGroups, _indicesProfileLockedGroups);
        final ToStringValue _existingProfileLockedGroups = TableSchemaReader.readTable("profile_locked_groups", db);
        if (!_infoProfileLockedGroups.equals(_existingProfileLockedGroups)) {
          return new SchemaValidationResult(CommonUtils.concat("profile_locked_groups(com.welrevio.core.database.ProfileLockedGroupEntity).\n Expected:\n",
                  _infoProfileLockedGroups, "\n Found:\n", _existingProfileLockedGroups), false);
        }
        final LinkedHashMap<String, MapValue> _columnsFavorites = new LinkedHashMap<String, MapValue>(6);
        // Key positions 1, 2 and 3 follow PRIMARY KEY(profileId, sourceId, channelId). Giving them
        // in another order would describe a different key from the one the table has.
        _columnsFavorites.put("profileId", new MapValue(1, 1, "profileId", "TEXT", null, true));
        _columnsFavorites.put("sourceId", new MapValue(2, 1, "sourceId", "TEXT", null, true));
        _columnsFavorites.put("channelId", new MapValue(3, 1, "channelId", "TEXT", null, true));
        _columnsFavorites.put("contentType", new MapValue(0, 1, "contentType", "TEXT", null, true));
        _columnsFavorites.put("position", new MapValue(0, 1, "position", "INTEGER", null, true));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysFavorites = CommonUtils.putColumnAndNewSet(_columnsFavorites,"addedAt", new MapValue(0, 1, "addedAt", "INTEGER", null, true));
        _foreignKeysFavorites.add(new ForeignKeySchema("profiles", "CASCADE", "NO ACTION", ComposeScreens.singletonListOf("profileId"), ComposeScreens.singletonListOf("id")));
        final LinkedHashSet<IndexSchema> _indicesFavorites = new LinkedHashSet<IndexSchema>(1);
        // Three columns, all ascending, in the order profileId, contentType, position, as in the
        // CREATE INDEX statement.
        _indicesFavorites.add(new IndexSchema("index_favorites_profileId_contentType_position", false, ComposeScreens.asListOrEmpty(new String[]{"profileId", "contentType", "position"}), ComposeScreens.asListOrEmpty(new String[]{"ASC", "ASC", "ASC"})));
        final ToStringValue _infoFavorites = new ToStringValue("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final ToStringValue _existingFavorites = TableSchemaReader.readTable("favorites", db);
        if (!_infoFavorites.equals(_existingFavorites)) {
          return new SchemaValidationResult(CommonUtils.concat("favorites(com.welrevio.core.database.FavoriteEntity).\n Expected:\n", _infoFavorites,
                  "\n Found:\n", _existingFavorites), false);
        }
        final LinkedHashMap<String, MapValue> _columnsPlaybackProgress = new LinkedHashMap<String, MapValue>(6);
        // Same three-part key as favorites, with the same cascade from profiles added below.
        _columnsPlaybackProgress.put("profileId", new MapValue(1, 1, "profileId", "TEXT", null, true));
        _columnsPlaybackProgress.put("sourceId", new MapValue(2, 1, "sourceId", "TEXT", null, true));
        _columnsPlaybackProgress.put("channelId", new MapValue(3, 1, "channelId", "TEXT", null, true));
        _columnsPlaybackProgress.put("positionMs", new MapValue(0, 1, "positionMs", "INTEGER", null, true));
        _columnsPlaybackProgress.put("durationMs", new MapValue(0, 1, "durationMs", "INTEGER", null, true));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysPlaybackProgress = CommonUtils.putColumnAndNewSet(_columnsPlaybackProgress,"updatedAt", new MapValue(0, 1, "updatedAt", "INTEGER", null, true));
        _foreignKeysPlaybackProgress.add(new ForeignKeySchema("profiles", "CASCADE", "NO ACTION", ComposeScreens.singletonListOf("profileId"), ComposeScreens.singletonListOf("id")));
        final LinkedHashSet<IndexSchema> _indicesPlaybackProgress = new LinkedHashSet<IndexSchema>(1);
        _indicesPlaybackProgress.add(new IndexSchema("index_playback_progress_profileId", false, ComposeScreens.singletonListOf("profileId"), ComposeScreens.singletonListOf("ASC")));
        final ToStringValue _infoPlaybackProgress = new ToStringValue("playback_progress", _columnsPlaybackProgress, _foreignKeysPlaybackProgress, _indicesPlaybackProgress);
        final ToStringValue _existingPlaybackProgress = TableSchemaReader.readTable("playback_progress", db);
        if (!_infoPlaybackProgress.equals(_existingPlaybackProgress)) {
          return new SchemaValidationResult(CommonUtils.concat("playback_progress(com.welrevio.core.database.PlaybackProgressEntity).\n Expected:\n",
                  _infoPlaybackProgress, "\n Found:\n", _existingPlaybackProgress), false);
        }
        final LinkedHashMap<String, MapValue> _columnsSyncTombstones = new LinkedHashMap<String, MapValue>(3);
        // kind and entityKey form the two-part key, with deletedAt as the only other column.
        _columnsSyncTombstones.put("kind", new MapValue(1, 1, "kind", "TEXT", null, true));
        _columnsSyncTombstones.put("entityKey", new MapValue(2, 1, "entityKey", "TEXT", null, true));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysSyncTombstones = CommonUtils.putColumnAndNewSet(_columnsSyncTombstones,"deletedAt", new MapValue(0, 1, "deletedAt", "INTEGER", null, true));
        final LinkedHashSet<IndexSchema> _indicesSyncTombstones = new LinkedHashSet<IndexSchema>(0);
        final ToStringValue _infoSyncTombstones = new ToStringValue("sync_tombstones", _columnsSyncTombstones, _foreignKeysSyncTombstones, _indicesSyncTombstones);
        final ToStringValue _existingSyncTombstones = TableSchemaReader.readTable("sync_tombstones", db);
        if (!_infoSyncTombstones.equals(_existingSyncTombstones)) {
          return new SchemaValidationResult(CommonUtils.concat("sync_tombstones(com.welrevio.core.database.SyncTombstoneEntity).\n Expected:\n",
                  _infoSyncTombstones, "\n Found:\n", _existingSyncTombstones), false);
        }
        final LinkedHashMap<String, MapValue> _columnsWatchStats = new LinkedHashMap<String, MapValue>(5);
        // watch_stats repeats the three-part key, profile cascade and profileId index of
        // playback_progress.
        _columnsWatchStats.put("profileId", new MapValue(1, 1, "profileId", "TEXT", null, true));
        _columnsWatchStats.put("sourceId", new MapValue(2, 1, "sourceId", "TEXT", null, true));
        _columnsWatchStats.put("channelId", new MapValue(3, 1, "channelId", "TEXT", null, true));
        _columnsWatchStats.put("totalMs", new MapValue(0, 1, "totalMs", "INTEGER", null, true));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysWatchStats = CommonUtils.putColumnAndNewSet(_columnsWatchStats,"lastWatchedAt", new MapValue(0, 1, "lastWatchedAt", "INTEGER", null, true));
        _foreignKeysWatchStats.add(new ForeignKeySchema("profiles", "CASCADE", "NO ACTION", ComposeScreens.singletonListOf("profileId"), ComposeScreens.singletonListOf("id")));
        final LinkedHashSet<IndexSchema> _indicesWatchStats = new LinkedHashSet<IndexSchema>(1);
        _indicesWatchStats.add(new IndexSchema("index_watch_stats_profileId", false, ComposeScreens.singletonListOf("profileId"), ComposeScreens.singletonListOf("ASC")));
        final ToStringValue _infoWatchStats = new ToStringValue("watch_stats", _columnsWatchStats, _foreignKeysWatchStats, _indicesWatchStats);
        final ToStringValue _existingWatchStats = TableSchemaReader.readTable("watch_stats", db);
        if (!_infoWatchStats.equals(_existingWatchStats)) {
          return new SchemaValidationResult(CommonUtils.concat("watch_stats(com.welrevio.core.database.WatchStatEntity).\n Expected:\n", _infoWatchStats,
                  "\n Found:\n", _existingWatchStats), false);
        }
        final LinkedHashMap<String, MapValue> _columnsChannelFirstSeen = new LinkedHashMap<String, MapValue>(3);
        // Two key columns and firstSeenAt. No foreign keys or indices are expected.
        _columnsChannelFirstSeen.put("sourceId", new MapValue(1, 1, "sourceId", "TEXT", null, true));
        _columnsChannelFirstSeen.put("channelId", new MapValue(2, 1, "channelId", "TEXT", null, true));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysChannelFirstSeen = CommonUtils.putColumnAndNewSet(_columnsChannelFirstSeen,"firstSeenAt", new MapValue(0, 1, "firstSeenAt", "INTEGER", null, true));
        final LinkedHashSet<IndexSchema> _indicesChannelFirstSeen = new LinkedHashSet<IndexSchema>(0);
        final ToStringValue _infoChannelFirstSeen = new ToStringValue("channel_first_seen", _columnsChannelFirstSeen, _foreignKeysChannelFirstSeen, _indicesChannelFirstSeen);
        final ToStringValue _existingChannelFirstSeen = TableSchemaReader.readTable("channel_first_seen", db);
        if (!_infoChannelFirstSeen.equals(_existingChannelFirstSeen)) {
          return new SchemaValidationResult(CommonUtils.concat("channel_first_seen(com.welrevio.core.database.ChannelFirstSeenEntity).\n Expected:\n",
                  _infoChannelFirstSeen, "\n Found:\n", _existingChannelFirstSeen), false);
        }
        // Twelve columns, of which only the two key columns and fetchedAt are required. The others
        // are nullable because the SQL leaves them so.
        final LinkedHashMap<String, MapValue> _columnsVodInfo = new LinkedHashMap<String, MapValue>(12);
        _columnsVodInfo.put("sourceId", new MapValue(1, 1, "sourceId", "TEXT", null, true));
        _columnsVodInfo.put("channelId", new MapValue(2, 1, "channelId", "TEXT", null, true));
        _columnsVodInfo.put("plot", new MapValue(0, 1, "plot", "TEXT", null, false));
        _columnsVodInfo.put("cast", new MapValue(0, 1, "cast", "TEXT", null, false));
        _columnsVodInfo.put("director", new MapValue(0, 1, "director", "TEXT", null, false));
        _columnsVodInfo.put("genre", new MapValue(0, 1, "genre", "TEXT", null, false));
        _columnsVodInfo.put("year", new MapValue(0, 1, "year", "INTEGER", null, false));
        _columnsVodInfo.put("rating", new MapValue(0, 1, "rating", "REAL", null, false));
        _columnsVodInfo.put("durationSecs", new MapValue(0, 1, "durationSecs", "INTEGER", null, false));
        _columnsVodInfo.put("containerExtension", new MapValue(0, 1, "containerExtension", "TEXT", null, false));
        _columnsVodInfo.put("posterUrl", new MapValue(0, 1, "posterUrl", "TEXT", null, false));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysVodInfo = CommonUtils.putColumnAndNewSet(_columnsVodInfo,"fetchedAt", new MapValue(0, 1, "fetchedAt", "INTEGER", null, true));
        final LinkedHashSet<IndexSchema> _indicesVodInfo = new LinkedHashSet<IndexSchema>(0);
        final ToStringValue _infoVodInfo = new ToStringValue("vod_info", _columnsVodInfo, _foreignKeysVodInfo, _indicesVodInfo);
        final ToStringValue _existingVodInfo = TableSchemaReader.readTable("vod_info", db);
        if (!_infoVodInfo.equals(_existingVodInfo)) {
          return new SchemaValidationResult(CommonUtils.concat("vod_info(com.welrevio.core.database.VodInfoEntity).\n Expected:\n", _infoVodInfo,
                  "\n Found:\n", _existingVodInfo), false);
        }
        // Ten columns. seriesChannelId is key column 2 here.
        final LinkedHashMap<String, MapValue> _columnsSeriesInfo = new LinkedHashMap<String, MapValue>(10);
        _columnsSeriesInfo.put("sourceId", new MapValue(1, 1, "sourceId", "TEXT", null, true));
        _columnsSeriesInfo.put("seriesChannelId", new MapValue(2, 1, "seriesChannelId", "TEXT", null, true));
        _columnsSeriesInfo.put("plot", new MapValue(0, 1, "plot", "TEXT", null, false));
        _columnsSeriesInfo.put("cast", new MapValue(0, 1, "cast", "TEXT", null, false));
        _columnsSeriesInfo.put("director", new MapValue(0, 1, "director", "TEXT", null, false));
        _columnsSeriesInfo.put("genre", new MapValue(0, 1, "genre", "TEXT", null, false));
        _columnsSeriesInfo.put("year", new MapValue(0, 1, "year", "INTEGER", null, false));
        _columnsSeriesInfo.put("rating", new MapValue(0, 1, "rating", "REAL", null, false));
        _columnsSeriesInfo.put("posterUrl", new MapValue(0, 1, "posterUrl", "TEXT", null, false));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysSeriesInfo = CommonUtils.putColumnAndNewSet(_columnsSeriesInfo,"fetchedAt", new MapValue(0, 1, "fetchedAt", "INTEGER", null, true));
        final LinkedHashSet<IndexSchema> _indicesSeriesInfo = new LinkedHashSet<IndexSchema>(0);
        final ToStringValue _infoSeriesInfo = new ToStringValue("series_info", _columnsSeriesInfo, _foreignKeysSeriesInfo, _indicesSeriesInfo);
        final ToStringValue _existingSeriesInfo = TableSchemaReader.readTable("series_info", db);
        if (!_infoSeriesInfo.equals(_existingSeriesInfo)) {
          return new SchemaValidationResult(CommonUtils.concat("series_info(com.welrevio.core.database.SeriesInfoEntity).\n Expected:\n", _infoSeriesInfo,
                  "\n Found:\n", _existingSeriesInfo), false);
        }
        final LinkedHashMap<String, MapValue> _columnsSeriesEpisode = new LinkedHashMap<String, MapValue>(8);
        _columnsSeriesEpisode.put("sourceId", new MapValue(1, 1, "sourceId", "TEXT", null, true));
        _columnsSeriesEpisode.put("episodeId", new MapValue(2, 1, "episodeId", "TEXT", null, true));
        // In series_episode, seriesChannelId sits outside the key (position 0), unlike in
        // series_info, where it is key column 2.
        _columnsSeriesEpisode.put("seriesChannelId", new MapValue(0, 1, "seriesChannelId", "TEXT", null, true));
        _columnsSeriesEpisode.put("seasonNumber", new MapValue(0, 1, "seasonNumber", "INTEGER", null, true));
        _columnsSeriesEpisode.put("episodeNum", new MapValue(0, 1, "episodeNum", "INTEGER", null, true));
        _columnsSeriesEpisode.put("title", new MapValue(0, 1, "title", "TEXT", null, false));
        _columnsSeriesEpisode.put("containerExtension", new MapValue(0, 1, "containerExtension", "TEXT", null, false));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysSeriesEpisode = CommonUtils.putColumnAndNewSet(_columnsSeriesEpisode,"durationSecs", new MapValue(0, 1, "durationSecs", "INTEGER", null, false));
        final LinkedHashSet<IndexSchema> _indicesSeriesEpisode = new LinkedHashSet<IndexSchema>(1);
        _indicesSeriesEpisode.add(new IndexSchema("index_series_episode_sourceId_seriesChannelId", false, ComposeScreens.asListOrEmpty(new String[]{"sourceId", "seriesChannelId"}), ComposeScreens.asListOrEmpty(new String[]{"ASC", "ASC"})));
        final ToStringValue _infoSeriesEpisode = new ToStringValue("series_episode", _columnsSeriesEpisode, _foreignKeysSeriesEpisode, _indicesSeriesEpisode);
        final ToStringValue _existingSeriesEpisode = TableSchemaReader.readTable("series_episode", db);
        if (!_infoSeriesEpisode.equals(_existingSeriesEpisode)) {
          return new SchemaValidationResult(CommonUtils.concat("series_episode(com.welrevio.core.database.SeriesEpisodeEntity).\n Expected:\n",
                  _infoSeriesEpisode, "\n Found:\n", _existingSeriesEpisode), false);
        }
        // Thirteen columns keyed by id, with uri and errorReason nullable.
        final LinkedHashMap<String, MapValue> _columnsRecordings = new LinkedHashMap<String, MapValue>(13);
        _columnsRecordings.put("id", new MapValue(1, 1, "id", "TEXT", null, true));
        _columnsRecordings.put("sourceId", new MapValue(0, 1, "sourceId", "TEXT", null, true));
        _columnsRecordings.put("channelId", new MapValue(0, 1, "channelId", "TEXT", null, true));
        _columnsRecordings.put("channelName", new MapValue(0, 1, "channelName", "TEXT", null, true));
        _columnsRecordings.put("title", new MapValue(0, 1, "title", "TEXT", null, true));
        _columnsRecordings.put("startMs", new MapValue(0, 1, "startMs", "INTEGER", null, true));
        _columnsRecordings.put("endMs", new MapValue(0, 1, "endMs", "INTEGER", null, true));
        _columnsRecordings.put("state", new MapValue(0, 1, "state", "TEXT", null, true));
        _columnsRecordings.put("uri", new MapValue(0, 1, "uri", "TEXT", null, false));
        _columnsRecordings.put("sizeBytes", new MapValue(0, 1, "sizeBytes", "INTEGER", null, true));
        _columnsRecordings.put("durationMs", new MapValue(0, 1, "durationMs", "INTEGER", null, true));
        _columnsRecordings.put("createdAt", new MapValue(0, 1, "createdAt", "INTEGER", null, true));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysRecordings = CommonUtils.putColumnAndNewSet(_columnsRecordings,"errorReason", new MapValue(0, 1, "errorReason", "TEXT", null, false));
        final LinkedHashSet<IndexSchema> _indicesRecordings = new LinkedHashSet<IndexSchema>(0);
        final ToStringValue _infoRecordings = new ToStringValue("recordings", _columnsRecordings, _foreignKeysRecordings, _indicesRecordings);
        final ToStringValue _existingRecordings = TableSchemaReader.readTable("recordings", db);
        if (!_infoRecordings.equals(_existingRecordings)) {
          return new SchemaValidationResult(CommonUtils.concat("recordings(com.welrevio.core.database.RecordingEntity).\n Expected:\n", _infoRecordings,
                  "\n Found:\n", _existingRecordings), false);
        }
        // Thirteen columns keyed by (sourceId, channelId). matched and fetchedAt are the only
        // required non-key columns.
        final LinkedHashMap<String, MapValue> _columnsEnrichment = new LinkedHashMap<String, MapValue>(13);
        _columnsEnrichment.put("sourceId", new MapValue(1, 1, "sourceId", "TEXT", null, true));
        _columnsEnrichment.put("channelId", new MapValue(2, 1, "channelId", "TEXT", null, true));
        _columnsEnrichment.put("matched", new MapValue(0, 1, "matched", "INTEGER", null, true));
        _columnsEnrichment.put("posterUrl", new MapValue(0, 1, "posterUrl", "TEXT", null, false));
        _columnsEnrichment.put("backdropUrl", new MapValue(0, 1, "backdropUrl", "TEXT", null, false));
        _columnsEnrichment.put("overview", new MapValue(0, 1, "overview", "TEXT", null, false));
        _columnsEnrichment.put("rating", new MapValue(0, 1, "rating", "REAL", null, false));
        _columnsEnrichment.put("votes", new MapValue(0, 1, "votes", "INTEGER", null, false));
        _columnsEnrichment.put("runtime", new MapValue(0, 1, "runtime", "INTEGER", null, false));
        _columnsEnrichment.put("genres", new MapValue(0, 1, "genres", "TEXT", null, false));
        _columnsEnrichment.put("cast", new MapValue(0, 1, "cast", "TEXT", null, false));
        _columnsEnrichment.put("year", new MapValue(0, 1, "year", "INTEGER", null, false));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysEnrichment = CommonUtils.putColumnAndNewSet(_columnsEnrichment,"fetchedAt", new MapValue(0, 1, "fetchedAt", "INTEGER", null, true));
        final LinkedHashSet<IndexSchema> _indicesEnrichment = new LinkedHashSet<IndexSchema>(0);
        final ToStringValue _infoEnrichment = new ToStringValue("enrichment", _columnsEnrichment, _foreignKeysEnrichment, _indicesEnrichment);
        final ToStringValue _existingEnrichment = TableSchemaReader.readTable("enrichment", db);
        if (!_infoEnrichment.equals(_existingEnrichment)) {
          return new SchemaValidationResult(CommonUtils.concat("enrichment(com.welrevio.core.database.EnrichmentEntity).\n Expected:\n", _infoEnrichment,
                  "\n Found:\n", _existingEnrichment), false);
        }
        // Two columns: name as key column 1 and sql as a required column.
        final LinkedHashMap<String, MapValue> _columnsFtsTriggerBackup = new LinkedHashMap<String, MapValue>(2);
        _columnsFtsTriggerBackup.put("name", new MapValue(1, 1, "name", "TEXT", null, true));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysFtsTriggerBackup = CommonUtils.putColumnAndNewSet(_columnsFtsTriggerBackup,"sql", new MapValue(0, 1, "sql", "TEXT", null, true));
        final LinkedHashSet<IndexSchema> _indicesFtsTriggerBackup = new LinkedHashSet<IndexSchema>(0);
        final ToStringValue _infoFtsTriggerBackup = new ToStringValue("fts_trigger_backup", _columnsFtsTriggerBackup, _foreignKeysFtsTriggerBackup, _indicesFtsTriggerBackup);
        final ToStringValue _existingFtsTriggerBackup = TableSchemaReader.readTable("fts_trigger_backup", db);
        if (!_infoFtsTriggerBackup.equals(_existingFtsTriggerBackup)) {
          return new SchemaValidationResult(CommonUtils.concat("fts_trigger_backup(com.welrevio.core.database.FtsTriggerBackupEntity).\n Expected:\n",
                  _infoFtsTriggerBackup, "\n Found:\n", _existingFtsTriggerBackup), false);
        }
        // adult_groups has one column, so the map gets no direct put. groupTitle, key column 1, is
        // passed to putColumnAndNewSet like every table's last column.
        final LinkedHashMap<String, MapValue> _columnsAdultGroups = new LinkedHashMap<String, MapValue>(1);
        final LinkedHashSet<ForeignKeySchema> _foreignKeysAdultGroups = CommonUtils.putColumnAndNewSet(_columnsAdultGroups,"groupTitle", new MapValue(1, 1, "groupTitle", "TEXT", null, true));
        final LinkedHashSet<IndexSchema> _indicesAdultGroups = new LinkedHashSet<IndexSchema>(0);
        final ToStringValue _infoAdultGroups = new ToStringValue("adult_groups", _columnsAdultGroups, _foreignKeysAdultGroups, _indicesAdultGroups);
        final ToStringValue _existingAdultGroups = TableSchemaReader.readTable("adult_groups", db);
        if (!_infoAdultGroups.equals(_existingAdultGroups)) {
          return new SchemaValidationResult(CommonUtils.concat("adult_groups(com.welrevio.core.database.AdultGroupEntity).\n Expected:\n", _infoAdultGroups,
                  "\n Found:\n", _existingAdultGroups), false);
        }
        // Five columns: the two-part key, nullable year and rating, and a required updatedAt.
        final LinkedHashMap<String, MapValue> _columnsContentFacet = new LinkedHashMap<String, MapValue>(5);
        _columnsContentFacet.put("sourceId", new MapValue(1, 1, "sourceId", "TEXT", null, true));
        _columnsContentFacet.put("channelId", new MapValue(2, 1, "channelId", "TEXT", null, true));
        _columnsContentFacet.put("year", new MapValue(0, 1, "year", "INTEGER", null, false));
        _columnsContentFacet.put("rating", new MapValue(0, 1, "rating", "REAL", null, false));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysContentFacet = CommonUtils.putColumnAndNewSet(_columnsContentFacet,"updatedAt", new MapValue(0, 1, "updatedAt", "INTEGER", null, true));
        final LinkedHashSet<IndexSchema> _indicesContentFacet = new LinkedHashSet<IndexSchema>(0);
        final ToStringValue _infoContentFacet = new ToStringValue("content_facet", _columnsContentFacet, _foreignKeysContentFacet, _indicesContentFacet);
        final ToStringValue _existingContentFacet = TableSchemaReader.readTable("content_facet", db);
        if (!_infoContentFacet.equals(_existingContentFacet)) {
          return new SchemaValidationResult(CommonUtils.concat("content_facet(com.welrevio.core.database.ContentFacetEntity).\n Expected:\n",
                  _infoContentFacet, "\n Found:\n", _existingContentFacet), false);
        }
        final LinkedHashMap<String, MapValue> _columnsContentFacetTerm = new LinkedHashMap<String, MapValue>(4);
        _columnsContentFacetTerm.put("sourceId", new MapValue(1, 1, "sourceId", "TEXT", null, true));
        _columnsContentFacetTerm.put("channelId", new MapValue(2, 1, "channelId", "TEXT", null, true));
        _columnsContentFacetTerm.put("kind", new MapValue(3, 1, "kind", "TEXT", null, true));
        // value is key column 4, completing a key that spans every column of content_facet_term.
        final LinkedHashSet<ForeignKeySchema> _foreignKeysContentFacetTerm = CommonUtils.putColumnAndNewSet(_columnsContentFacetTerm,"value", new MapValue(4, 1, "value", "TEXT", null, true));
        final LinkedHashSet<IndexSchema> _indicesContentFacetTerm = new LinkedHashSet<IndexSchema>(1);
        _indicesContentFacetTerm.add(new IndexSchema("index_content_facet_term_kind_value", false, ComposeScreens.asListOrEmpty(new String[]{"kind", "value"}), ComposeScreens.asListOrEmpty(new String[]{"ASC", "ASC"})));
        final ToStringValue _infoContentFacetTerm = new ToStringValue("content_facet_term", _columnsContentFacetTerm, _foreignKeysContentFacetTerm, _indicesContentFacetTerm);
        final ToStringValue _existingContentFacetTerm = TableSchemaReader.readTable("content_facet_term", db);
        if (!_infoContentFacetTerm.equals(_existingContentFacetTerm)) {
          return new SchemaValidationResult(CommonUtils.concat("content_facet_term(com.welrevio.core.database.ContentFacetTermEntity).\n Expected:\n",
                  _infoContentFacetTerm, "\n Found:\n", _existingContentFacetTerm), false);
        }
        // Eleven columns keyed by id, all of them required.
        final LinkedHashMap<String, MapValue> _columnsRecordingRule = new LinkedHashMap<String, MapValue>(11);
        _columnsRecordingRule.put("id", new MapValue(1, 1, "id", "TEXT", null, true));
        _columnsRecordingRule.put("sourceId", new MapValue(0, 1, "sourceId", "TEXT", null, true));
        _columnsRecordingRule.put("channelId", new MapValue(0, 1, "channelId", "TEXT", null, true));
        _columnsRecordingRule.put("channelName", new MapValue(0, 1, "channelName", "TEXT", null, true));
        _columnsRecordingRule.put("title", new MapValue(0, 1, "title", "TEXT", null, true));
        _columnsRecordingRule.put("recurrence", new MapValue(0, 1, "recurrence", "TEXT", null, true));
        _columnsRecordingRule.put("startMinuteOfDay", new MapValue(0, 1, "startMinuteOfDay", "INTEGER", null, true));
        _columnsRecordingRule.put("endMinuteOfDay", new MapValue(0, 1, "endMinuteOfDay", "INTEGER", null, true));
        _columnsRecordingRule.put("weekdayAnchor", new MapValue(0, 1, "weekdayAnchor", "INTEGER", null, true));
        _columnsRecordingRule.put("createdAt", new MapValue(0, 1, "createdAt", "INTEGER", null, true));
        final LinkedHashSet<ForeignKeySchema> _foreignKeysRecordingRule = CommonUtils.putColumnAndNewSet(_columnsRecordingRule,"active", new MapValue(0, 1, "active", "INTEGER", null, true));
        final LinkedHashSet<IndexSchema> _indicesRecordingRule = new LinkedHashSet<IndexSchema>(0);
        final ToStringValue _infoRecordingRule = new ToStringValue("recording_rule", _columnsRecordingRule, _foreignKeysRecordingRule, _indicesRecordingRule);
        final ToStringValue _existingRecordingRule = TableSchemaReader.readTable("recording_rule", db);
        if (!_infoRecordingRule.equals(_existingRecordingRule)) {
          return new SchemaValidationResult(CommonUtils.concat("recording_rule(com.welrevio.core.database.RecordingRuleEntity).\n Expected:\n",
                  _infoRecordingRule, "\n Found:\n", _existingRecordingRule), false);
        }
        // The FTS table is described differently, by its column names and its CREATE statement
        // through FtsTableInfo, rather than by types, keys and indices.
        final LinkedHashSet<String> _columnsChannelsFts = new LinkedHashSet<String>(1);
        _columnsChannelsFts.add("searchName");
        // The expected options come from this statement, so it has to stay in step with the CREATE
        // VIRTUAL TABLE statement in createAllTables.
        final FtsTableInfo _infoChannelsFts = new FtsTableInfo("channels_fts", _columnsChannelsFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `channels_fts` USING FTS4(`searchName` TEXT NOT NULL, content=`channels`)");
        // Reads the live FTS table's description from the same connection.
        final FtsTableInfo _existingChannelsFts = FtsTableInfo.read(db, "channels_fts");
        if (!_infoChannelsFts.equals(_existingChannelsFts)) {
          return new SchemaValidationResult("channels_fts(com.welrevio.core.database.ChannelFts).\n"
                  + " Expected:\n" + _infoChannelsFts + "\n"
                  + " Found:\n" + _existingChannelsFts, false);
        }
        // Reached only when all 24 checks matched. A valid result carries a null message.
        return new SchemaValidationResult(null, true);
      }
    };
    // Room keeps this delegate and calls its hooks when it opens the file.
    return _openDelegate;
  }

  // Returns the auto-migrations Room should add to any it was given when the database was built.
  @Override
  public List<Migration> createAutoMigrations(
      final Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is empty and the supplied spec map is not read.
    return new ArrayList<Migration>();
  }

  // Lists the spec classes that auto-migrations require, so Room can check that they were
  // provided.
  @Override
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    // Empty because there are no auto-migrations. A new set is built on each call.
    final Set<KClass<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new LinkedHashSet<KClass<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Tells Room, per DAO interface, which type converter classes its implementation needs, so Room
  // can check that they were registered.
  @Override
  public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
    // Keys are the Kotlin classes of the DAO interfaces, and values are the lists returned by each
    // implementation's Companion.getRequiredConverters.
    final Map _typeConvertersMap = new LinkedHashMap();
    // The fifteen entries match the fifteen lazy fields one for one. A DAO missing here would not
    // have its converters checked.
    _typeConvertersMap.put(ClassReflection.classOf(ChannelDao.class), ChannelDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassReflection.classOf(SourceDao.class), SourceDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassReflection.classOf(EpgDao.class), EpgDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassReflection.classOf(ProfileDao.class), ProfileDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassReflection.classOf(FavoriteDao.class), FavoriteDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassReflection.classOf(ProgressDao.class), ProgressDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassReflection.classOf(SearchDao.class), SearchDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassReflection.classOf(SyncDao.class), SyncDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassReflection.classOf(WatchStatDao.class), WatchStatDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassReflection.classOf(VodCacheDao.class), VodCacheDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassReflection.classOf(RecordingDao.class), RecordingDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassReflection.classOf(EnrichmentDao.class), EnrichmentDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassReflection.classOf(FtsTriggerBackupDao.class), FtsTriggerBackupDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassReflection.classOf(FacetDao.class), FacetDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(ClassReflection.classOf(RecordingRuleDao.class), RecordingRuleDao_Impl.Companion.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the same SourceDao on every call: the lazy field builds it once and getValue hands
  // back the stored object.
  @Override
  public SourceDao sourceDao() {
    // Casts the Lazy's stored value, a SourceDao_Impl, to the interface type the accessor returns.
    return (SourceDao) _sourceDao.getValue();
  }

  // Writes made to channels through this or any DAO also update channels_fts through the triggers,
  // so callers need no extra step to keep search current.
  @Override
  public ChannelDao channelDao() {
    return (ChannelDao) _channelDao.getValue();
  }

  // Built on first use, like every accessor here. Until then no EpgDao_Impl exists.
  @Override
  public EpgDao epgDao() {
    return (EpgDao) _epgDao.getValue();
  }

  @Override
  public ProfileDao profileDao() {
    return (ProfileDao) _profileDao.getValue();
  }

  @Override
  public FavoriteDao favoriteDao() {
    return (FavoriteDao) _favoriteDao.getValue();
  }

  @Override
  public ProgressDao progressDao() {
    return (ProgressDao) _progressDao.getValue();
  }

  // Same lazy pattern. The object comes from newSearchDao and wraps this database.
  @Override
  public SearchDao searchDao() {
    return (SearchDao) _searchDao.getValue();
  }

  @Override
  public SyncDao syncDao() {
    return (SyncDao) _syncDao.getValue();
  }

  @Override
  public WatchStatDao watchStatDao() {
    return (WatchStatDao) _watchStatDao.getValue();
  }

  @Override
  public VodCacheDao vodCacheDao() {
    return (VodCacheDao) _vodCacheDao.getValue();
  }

  @Override
  public RecordingDao recordingDao() {
    return (RecordingDao) _recordingDao.getValue();
  }

  @Override
  public EnrichmentDao enrichmentDao() {
    return (EnrichmentDao) _enrichmentDao.getValue();
  }

  // Returns the DAO for fts_trigger_backup, built on first call like the others.
  @Override
  public FtsTriggerBackupDao ftsTriggerBackupDao() {
    return (FtsTriggerBackupDao) _ftsTriggerBackupDao.getValue();
  }

  @Override
  public FacetDao facetDao() {
    return (FacetDao) _facetDao.getValue();
  }

  @Override
  public RecordingRuleDao recordingRuleDao() {
    // The last of the fifteen accessors. Each one reads its own lazy field, so repeated calls
    // never construct a second DAO.
    return (RecordingRuleDao) _recordingRuleDao.getValue();
  }
}
