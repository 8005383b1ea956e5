/*
 * Defines the app's Room database: an abstract RoomDatabase whose DAO accessors Room implements,
 * plus the chain of schema migrations from version 2 to version 16. Each Migration runs raw SQL
 * that moves the SQLite file from one version to the next. The builder registers all of them, so
 * Room can apply them in sequence on open when it finds an older file. The migrations add tables,
 * columns, indexes, an FTS table and triggers, or drop and empty tables whose layout changed; none
 * copies rows from one shape into another. The Companion hands out the same Migration objects for
 * other code to use.
 */
package com.welrevio.core.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room generates the concrete subclass and the DAO implementations behind it; the app gets an
 * instance through create or builder.
 */
public abstract class UpIpDatabase extends RoomDatabase {
    /**
     * Equals the end version of MIGRATION_15_16, the last step in the chain.
     */
    public static final int VERSION = 16;
    
    /**
     * Adds EPG storage. Programs are keyed by their own autoincrement rowId, and a unique index on
     * (epgId, start) allows only one program per channel id and start time. Channels are keyed by
     * xmltvId, and reminders by a text id.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `epg_programs` (\n    `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `epgId` TEXT NOT NULL,\n    `start` INTEGER NOT NULL,\n    `end` INTEGER NOT NULL,\n    `title` TEXT NOT NULL,\n    `description` TEXT,\n    `category` TEXT\n)");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_epg_programs_epgId_start` ON `epg_programs` (`epgId`, `start`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_epg_programs_end` ON `epg_programs` (`end`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `epg_channels` (\n    `xmltvId` TEXT PRIMARY KEY NOT NULL,\n    `displayName` TEXT NOT NULL,\n    `normalizedName` TEXT NOT NULL\n)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_epg_channels_normalizedName` ON `epg_channels` (`normalizedName`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `epg_reminders` (\n    `id` TEXT PRIMARY KEY NOT NULL,\n    `sourceId` TEXT NOT NULL,\n    `channelId` TEXT NOT NULL,\n    `epgId` TEXT NOT NULL,\n    `channelName` TEXT NOT NULL,\n    `title` TEXT NOT NULL,\n    `startMs` INTEGER NOT NULL,\n    `createdAt` INTEGER NOT NULL\n)");
            // The new column is nullable with no default, so every existing source starts with
            // NULL here.
            db.execSQL("ALTER TABLE `sources` ADD COLUMN `epgLastRefreshAt` INTEGER");
        }
    };
    
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // SQLite accepts a NOT NULL column in ADD COLUMN only when it has a default, so
            // existing rows become LIVE with an empty searchName.
            db.execSQL("ALTER TABLE `channels` ADD COLUMN `contentType` TEXT NOT NULL DEFAULT 'LIVE'");
            db.execSQL("ALTER TABLE `channels` ADD COLUMN `searchName` TEXT NOT NULL DEFAULT ''");
            // pinHash and pinSalt are nullable, so a profile can exist without a PIN.
            db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (\n    `id` TEXT NOT NULL, `name` TEXT NOT NULL, `isKids` INTEGER NOT NULL,\n    `sortIndex` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL,\n    `pinHash` TEXT, `pinSalt` TEXT, PRIMARY KEY(`id`)\n)");
            // Locked groups, favorites and progress each reference profiles with ON DELETE
            // CASCADE, so deleting a profile removes their rows whenever SQLite enforces foreign
            // keys.
            db.execSQL("CREATE TABLE IF NOT EXISTS `profile_locked_groups` (\n    `profileId` TEXT NOT NULL, `groupTitle` TEXT NOT NULL,\n    PRIMARY KEY(`profileId`, `groupTitle`),\n    FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_profile_locked_groups_profileId` ON `profile_locked_groups` (`profileId`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (\n    `profileId` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `channelId` TEXT NOT NULL,\n    `contentType` TEXT NOT NULL, `position` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`profileId`, `sourceId`, `channelId`),\n    FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorites_profileId_contentType_position` ON `favorites` (`profileId`, `contentType`, `position`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `playback_progress` (\n    `profileId` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `channelId` TEXT NOT NULL,\n    `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`profileId`, `sourceId`, `channelId`),\n    FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_playback_progress_profileId` ON `playback_progress` (`profileId`)");
            // channels_fts is an FTS4 external-content index over channels.searchName. It stores
            // only the index, reads its text from channels, and is not filled automatically.
            db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `channels_fts` USING FTS4(`searchName` TEXT NOT NULL, content=`channels`)");
            // The rebuild command indexes every channel row already present; without it, existing
            // channels would be missing from search until they were next updated.
            db.execSQL("INSERT INTO `channels_fts`(`channels_fts`) VALUES('rebuild')");
            // These four triggers keep the index in step with channels. Before an update or
            // delete, the entry under the row's old rowid is removed; after an update or insert,
            // the new searchName is added. An update therefore becomes a delete followed by an
            // insert.
            db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_BEFORE_UPDATE BEFORE UPDATE ON `channels` BEGIN DELETE FROM `channels_fts` WHERE `docid`=OLD.`rowid`; END");
            db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_BEFORE_DELETE BEFORE DELETE ON `channels` BEGIN DELETE FROM `channels_fts` WHERE `docid`=OLD.`rowid`; END");
            db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_AFTER_UPDATE AFTER UPDATE ON `channels` BEGIN INSERT INTO `channels_fts`(`docid`, `searchName`) VALUES (NEW.`rowid`, NEW.`searchName`); END");
            db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_channels_fts_AFTER_INSERT AFTER INSERT ON `channels` BEGIN INSERT INTO `channels_fts`(`docid`, `searchName`) VALUES (NEW.`rowid`, NEW.`searchName`); END");
        }
    };
    
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Existing sources get an offset of 0 minutes.
            db.execSQL("ALTER TABLE `sources` ADD COLUMN `epgOffsetMinutes` INTEGER NOT NULL DEFAULT 0");
            // epg_channels gains sourceId as part of its primary key. SQLite cannot change a
            // primary key with ALTER TABLE, so the table is dropped and recreated, and its old
            // rows, which carry no source, are lost.
            db.execSQL("DROP TABLE IF EXISTS `epg_channels`");
            db.execSQL("CREATE TABLE IF NOT EXISTS `epg_channels` (\n    `sourceId` TEXT NOT NULL,\n    `xmltvId` TEXT NOT NULL,\n    `displayName` TEXT NOT NULL,\n    `normalizedName` TEXT NOT NULL,\n    PRIMARY KEY(`sourceId`, `xmltvId`)\n)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_epg_channels_sourceId_normalizedName` ON `epg_channels` (`sourceId`, `normalizedName`)");
            // Programs are emptied and each source's refresh time is reset to NULL, so every
            // source reads as never having loaded EPG data under the new layout.
            db.execSQL("DELETE FROM `epg_programs`");
            db.execSQL("UPDATE `sources` SET `epgLastRefreshAt` = NULL");
        }
    };
    
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Profiles that already exist get updatedAt 0, which is lower than any positive
            // timestamp.
            db.execSQL("ALTER TABLE `profiles` ADD COLUMN `updatedAt` INTEGER NOT NULL DEFAULT 0");
        }
    };
    
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The primary key allows only one tombstone per (kind, entityKey) pair.
            db.execSQL("CREATE TABLE IF NOT EXISTS `sync_tombstones` (\n    `kind` TEXT NOT NULL,\n    `entityKey` TEXT NOT NULL,\n    `deletedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`kind`, `entityKey`)\n)");
        }
    };
    
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Watch totals cascade with their profile like the tables added in 3 to 4.
            // channel_first_seen is keyed per source and channel and has no link to a profile.
            db.execSQL("CREATE TABLE IF NOT EXISTS `watch_stats` (\n    `profileId` TEXT NOT NULL,\n    `sourceId` TEXT NOT NULL,\n    `channelId` TEXT NOT NULL,\n    `totalMs` INTEGER NOT NULL,\n    `lastWatchedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`profileId`, `sourceId`, `channelId`),\n    FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_watch_stats_profileId` ON `watch_stats` (`profileId`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `channel_first_seen` (\n    `sourceId` TEXT NOT NULL,\n    `channelId` TEXT NOT NULL,\n    `firstSeenAt` INTEGER NOT NULL,\n    PRIMARY KEY(`sourceId`, `channelId`)\n)");
        }
    };
    
    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Cached VOD details are keyed by (sourceId, channelId); every detail column is
            // nullable, and only fetchedAt is required.
            db.execSQL("CREATE TABLE IF NOT EXISTS `vod_info` (\n    `sourceId` TEXT NOT NULL,\n    `channelId` TEXT NOT NULL,\n    `plot` TEXT,\n    `cast` TEXT,\n    `director` TEXT,\n    `genre` TEXT,\n    `year` INTEGER,\n    `rating` REAL,\n    `durationSecs` INTEGER,\n    `containerExtension` TEXT,\n    `posterUrl` TEXT,\n    `fetchedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`sourceId`, `channelId`)\n)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `series_info` (\n    `sourceId` TEXT NOT NULL,\n    `seriesChannelId` TEXT NOT NULL,\n    `plot` TEXT,\n    `cast` TEXT,\n    `director` TEXT,\n    `genre` TEXT,\n    `year` INTEGER,\n    `rating` REAL,\n    `posterUrl` TEXT,\n    `fetchedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`sourceId`, `seriesChannelId`)\n)");
            // Episodes are keyed by (sourceId, episodeId) alone, so one source cannot list the
            // same episodeId under two series. The index on (sourceId, seriesChannelId) lets a
            // single series' episodes be found without scanning the table.
            db.execSQL("CREATE TABLE IF NOT EXISTS `series_episode` (\n    `sourceId` TEXT NOT NULL,\n    `episodeId` TEXT NOT NULL,\n    `seriesChannelId` TEXT NOT NULL,\n    `seasonNumber` INTEGER NOT NULL,\n    `episodeNum` INTEGER NOT NULL,\n    `title` TEXT,\n    `containerExtension` TEXT,\n    `durationSecs` INTEGER,\n    PRIMARY KEY(`sourceId`, `episodeId`)\n)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_series_episode_sourceId_seriesChannelId` ON `series_episode` (`sourceId`, `seriesChannelId`)");
        }
    };
    
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Recordings use their own text id. uri and errorReason may be NULL, but sizeBytes and
            // durationMs have no default, so every insert must supply numbers for them.
            db.execSQL("CREATE TABLE IF NOT EXISTS `recordings` (\n    `id` TEXT NOT NULL,\n    `sourceId` TEXT NOT NULL,\n    `channelId` TEXT NOT NULL,\n    `channelName` TEXT NOT NULL,\n    `title` TEXT NOT NULL,\n    `startMs` INTEGER NOT NULL,\n    `endMs` INTEGER NOT NULL,\n    `state` TEXT NOT NULL,\n    `uri` TEXT,\n    `sizeBytes` INTEGER NOT NULL,\n    `durationMs` INTEGER NOT NULL,\n    `createdAt` INTEGER NOT NULL,\n    `errorReason` TEXT,\n    PRIMARY KEY(`id`)\n)");
        }
    };
    
    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // matched is stored as an INTEGER, every looked-up detail column may be NULL, and
            // fetchedAt is required.
            db.execSQL("CREATE TABLE IF NOT EXISTS `enrichment` (\n    `sourceId` TEXT NOT NULL,\n    `channelId` TEXT NOT NULL,\n    `matched` INTEGER NOT NULL,\n    `posterUrl` TEXT,\n    `backdropUrl` TEXT,\n    `overview` TEXT,\n    `rating` REAL,\n    `votes` INTEGER,\n    `runtime` INTEGER,\n    `genres` TEXT,\n    `cast` TEXT,\n    `year` INTEGER,\n    `fetchedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`sourceId`, `channelId`)\n)");
        }
    };
    
    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Existing sources are marked OK.
            db.execSQL("ALTER TABLE `sources` ADD COLUMN `importState` TEXT NOT NULL DEFAULT 'OK'");
            // name is the primary key, so each name maps to at most one stored SQL text.
            db.execSQL("CREATE TABLE IF NOT EXISTS `fts_trigger_backup` (\n    `name` TEXT NOT NULL,\n    `sql` TEXT NOT NULL,\n    PRIMARY KEY(`name`)\n)");
        }
    };
    
    private static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Rows hold only a group title, with no source or profile column, so one entry covers
            // that title in every source and profile.
            db.execSQL("CREATE TABLE IF NOT EXISTS `adult_groups` (\n    `groupTitle` TEXT NOT NULL,\n    PRIMARY KEY(`groupTitle`)\n)");
        }
    };
    
    private static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // content_facet holds one row per (sourceId, channelId) with a year and rating.
            // content_facet_term holds any number of (kind, value) pairs per item, and its (kind,
            // value) index serves lookups by term.
            db.execSQL("CREATE TABLE IF NOT EXISTS `content_facet` (\n    `sourceId` TEXT NOT NULL,\n    `channelId` TEXT NOT NULL,\n    `year` INTEGER,\n    `rating` REAL,\n    `updatedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`sourceId`, `channelId`)\n)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `content_facet_term` (\n    `sourceId` TEXT NOT NULL,\n    `channelId` TEXT NOT NULL,\n    `kind` TEXT NOT NULL,\n    `value` TEXT NOT NULL,\n    PRIMARY KEY(`sourceId`, `channelId`, `kind`, `value`)\n)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_content_facet_term_kind_value` ON `content_facet_term` (`kind`, `value`)");
        }
    };
    
    private static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_sourceId_channelId` ON `channels` (`sourceId`, `channelId`)");
            // Every facet term and facet row is deleted; nothing in this migration refills them.
            db.execSQL("DELETE FROM `content_facet_term`");
            db.execSQL("DELETE FROM `content_facet`");
        }
    };
    
    private static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Rules store start and end as minutes of the day plus a weekday anchor rather than
            // absolute times; active is an INTEGER flag.
            db.execSQL("CREATE TABLE IF NOT EXISTS `recording_rule` (\n    `id` TEXT NOT NULL,\n    `sourceId` TEXT NOT NULL,\n    `channelId` TEXT NOT NULL,\n    `channelName` TEXT NOT NULL,\n    `title` TEXT NOT NULL,\n    `recurrence` TEXT NOT NULL,\n    `startMinuteOfDay` INTEGER NOT NULL,\n    `endMinuteOfDay` INTEGER NOT NULL,\n    `weekdayAnchor` INTEGER NOT NULL,\n    `createdAt` INTEGER NOT NULL,\n    `active` INTEGER NOT NULL,\n    PRIMARY KEY(`id`)\n)");
        }
    };
    
    /**
     * The single holder through which each migration is exposed by a getter.
     */
    public static final Companion Companion = new Companion();

    /** File name of the database under the app's database directory. */
    public static final String DATABASE_NAME = "upip.db";

    /**
     * The builder the app opens its database with: this file name, every migration from version 2
     * on, and UpIpDatabase_Impl, which Room finds by name.
     */
    public static RoomDatabase.Builder<UpIpDatabase> builder(Context context) {
        // Room runs the registered migrations in sequence from the file's version up to the schema
        // version. For example, a version 9 file runs 9→10 and so on through 15→16. A file below
        // version 2 has no path, so Room throws on open unless a caller adds a fallback to this
        // builder.
        return Room.databaseBuilder(context, UpIpDatabase.class, DATABASE_NAME)
                .addMigrations(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
                        MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12,
                        MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16);
    }

    /** Opens the app's database; the graph's database provider calls this. */
    public static UpIpDatabase create(Context context) {
        // Room creates the instance here; the file is opened and migrated on first access, not in
        // this call.
        return builder(context).build();
    }
    
    public UpIpDatabase() {
        super();
    }
    
    /**
     * Room implements each DAO accessor in the generated subclass, and callers reach every table
     * through them.
     */
    public abstract SourceDao sourceDao();
    
    public abstract ChannelDao channelDao();
    
    public abstract ProfileDao profileDao();
    
    public abstract FavoriteDao favoriteDao();
    
    public abstract ProgressDao progressDao();
    
    public abstract EpgDao epgDao();
    
    public abstract SyncDao syncDao();
    
    public abstract WatchStatDao watchStatDao();
    
    public abstract VodCacheDao vodCacheDao();
    
    public abstract RecordingDao recordingDao();
    
    public abstract EnrichmentDao enrichmentDao();
    
    public abstract RecordingRuleDao recordingRuleDao();
    
    public abstract SearchDao searchDao();
    
    public abstract FacetDao facetDao();
    
    public abstract FtsTriggerBackupDao ftsTriggerBackupDao();
    
    /** Exposes the schema migrations to the code that builds the database. */
    public static final class Companion {
        
        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        private Companion() {
            super();
        }
        
        /**
         * Each getter returns the same static Migration object that builder registers.
         */
        public final Migration getMIGRATION_2_3() {
            return UpIpDatabase.MIGRATION_2_3;
        }
        
        public final Migration getMIGRATION_3_4() {
            return UpIpDatabase.MIGRATION_3_4;
        }
        
        public final Migration getMIGRATION_4_5() {
            return UpIpDatabase.MIGRATION_4_5;
        }
        
        public final Migration getMIGRATION_5_6() {
            return UpIpDatabase.MIGRATION_5_6;
        }
        
        public final Migration getMIGRATION_6_7() {
            return UpIpDatabase.MIGRATION_6_7;
        }
        
        public final Migration getMIGRATION_7_8() {
            return UpIpDatabase.MIGRATION_7_8;
        }
        
        public final Migration getMIGRATION_8_9() {
            return UpIpDatabase.MIGRATION_8_9;
        }
        
        public final Migration getMIGRATION_9_10() {
            return UpIpDatabase.MIGRATION_9_10;
        }
        
        public final Migration getMIGRATION_10_11() {
            return UpIpDatabase.MIGRATION_10_11;
        }
        
        public final Migration getMIGRATION_11_12() {
            return UpIpDatabase.MIGRATION_11_12;
        }
        
        public final Migration getMIGRATION_12_13() {
            return UpIpDatabase.MIGRATION_12_13;
        }
        
        public final Migration getMIGRATION_13_14() {
            return UpIpDatabase.MIGRATION_13_14;
        }
        
        public final Migration getMIGRATION_14_15() {
            return UpIpDatabase.MIGRATION_14_15;
        }
        
        public final Migration getMIGRATION_15_16() {
            return UpIpDatabase.MIGRATION_15_16;
        }
    }
}
