/*
 * Exercises the Room database UpIpDatabase on Robolectric with a plain Application, so the app's
 * own start-up never runs. Each test starts with the database file deleted and ends by closing the
 * last instance it opened. open() builds with main-thread queries allowed and stores the result in
 * db. assertSchemaValid runs Room's generated validation against the open file and checks the
 * stored identity hash and version. The tests cover a fresh file, a migration from a hand-written
 * version 2 schema, full-text search after an insert and a rename, row removal, favourite order,
 * tombstones and paged channel order.
 */
package com.welrevio.core.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.paging.PagingSource
import androidx.room.util.toSQLiteConnection
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpIpDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var db: UpIpDatabase

    @Before
    fun clean() {
        // Deleting the file first means open() either creates the database or migrates only what
        // the test itself wrote.
        context.deleteDatabase(UpIpDatabase.DATABASE_NAME)
    }

    @After
    fun close() {
        // isInitialized guards tests that fail before calling open().
        if (::db.isInitialized) db.close()
    }

    private fun open(): UpIpDatabase = UpIpDatabase.builder(context).allowMainThreadQueries().build().also { db = it }

    /** Room's own schema check (onValidateSchema) on the open file, plus the stored identity hash. */
    private fun assertSchemaValid(database: UpIpDatabase) {
        val writable = database.openHelper.writableDatabase
        // Compares the open file with the schema Room generated for UpIpDatabase_Impl; on a
        // mismatch, expectedFoundMsg becomes the failure text.
        val result = (database as UpIpDatabase_Impl).createOpenDelegate().onValidateSchema(toSQLiteConnection(writable))
        assertTrue(result.expectedFoundMsg, result.isValid)
        // Room stores its identity hash in room_master_table. The literal must match the hash of
        // the current schema, so any entity change means updating it.
        writable.query("SELECT identity_hash FROM room_master_table WHERE id = 42").use {
            assertTrue(it.moveToFirst())
            assertEquals("a0d92eb9307a8db96c17091c099cdcc6", it.getString(0))
        }
        // version is SQLite's user_version, which Room sets to UpIpDatabase.VERSION after creating
        // or migrating.
        assertEquals(UpIpDatabase.VERSION, writable.version)
    }

    /**
     * The last argument is the lower-cased name, mirroring the searchName column that the rename
     * in the search test updates along with name.
     */
    private fun channel(id: String, name: String, group: String?, source: String = "s1", type: String = "LIVE") =
        ChannelEntity(0, source, id, name, "http://localhost/$id", null, group, null, null, null, null, null, null, null, null, type, name.lowercase())

    private fun source(id: String, name: String = id) = SourceEntity(id, name, "M3U", 1L, null, 0)

    @Test
    fun newDatabaseOpensAndPassesSchemaCheck() = runBlocking<Unit> {
        // The row is written, the database is closed and opened again; the second open() must
        // accept the file the first one created.
        open().sourceDao().upsert(source("s1"))
        db.close()
        // Reopening checks the stored identity hash against UpIpDatabase_Impl's.
        assertEquals(listOf("s1"), open().sourceDao().allSourceIds())
        assertSchemaValid(db)
    }

    @Test
    fun version2DatabaseMigratesTo16() = runBlocking<Unit> {
        val file = context.getDatabasePath(UpIpDatabase.DATABASE_NAME).apply { parentFile?.mkdirs() }
        // The version 2 tables are written with raw SQLite, without Room, so open() below must
        // migrate them all the way to UpIpDatabase.VERSION.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v2 ->
            v2.execSQL("CREATE TABLE `sources` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `lastSyncAt` INTEGER, `channelCount` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v2.execSQL("CREATE TABLE `channels` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `name` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `logoUrl` TEXT, `groupTitle` TEXT, `epgId` TEXT, `tvgShift` REAL, `catchupType` TEXT, `catchupSource` TEXT, `catchupDays` INTEGER, `userAgent` TEXT, `referrer` TEXT, `kodiProps` TEXT, FOREIGN KEY(`sourceId`) REFERENCES `sources`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            v2.execSQL("CREATE INDEX `index_channels_sourceId` ON `channels` (`sourceId`)")
            v2.execSQL("CREATE INDEX `index_channels_groupTitle` ON `channels` (`groupTitle`)")
            v2.execSQL("CREATE TABLE `hidden_groups` (`sourceId` TEXT NOT NULL, `groupTitle` TEXT NOT NULL, PRIMARY KEY(`sourceId`, `groupTitle`), FOREIGN KEY(`sourceId`) REFERENCES `sources`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            v2.execSQL("CREATE INDEX `index_hidden_groups_sourceId` ON `hidden_groups` (`sourceId`)")
            v2.execSQL("INSERT INTO sources VALUES ('s1', 'Old', 'M3U', 1, NULL, 1)")
            v2.execSQL("INSERT INTO channels (sourceId, channelId, name, streamUrl) VALUES ('s1', 'c1', 'News One', 'http://localhost/1')")
            // This sets user_version, which Room reads to choose the migrations to run.
            v2.version = 2
        }
        open()
        assertSchemaValid(db)
        val migrated = db.sourceDao().findById("s1")!!
        // Columns added by the migration take their defaults on old rows: importState "OK",
        // epgOffsetMinutes 0, and contentType "LIVE" on the channel.
        assertEquals("OK" to 0, migrated.importState to migrated.epgOffsetMinutes)
        assertEquals("LIVE", db.channelDao().findChannel("s1", "c1")!!.contentType)
    }

    @Test
    fun ftsSearchFollowsInsertAndRename() = runBlocking<Unit> {
        open().sourceDao().upsert(source("s1"))
        db.profileDao().upsert(ProfileEntity("p1", "Me"))
        db.channelDao().insertAll(listOf(channel("c1", "Morning News", "News"), channel("c2", "Cartoon Time", "Kids")))
        val search = db.searchDao()
        assertEquals(listOf("c1"), search.search("morning", "LIVE", "p1", 50).map { it.channelId })
        // The rename is raw SQL on the table, with no DAO call, so the search can only follow it
        // through the database itself; name and searchName both change.
        db.openHelper.writableDatabase.execSQL("UPDATE channels SET name = 'Evening News', searchName = 'evening news' WHERE channelId = 'c1'")
        assertEquals(emptyList<String>(), search.search("morning", "LIVE", "p1", 50).map { it.channelId })
        // even* is a prefix query, so it matches "evening" even though the bare word "morning" no
        // longer matches anything.
        assertEquals(listOf("c1"), search.search("even*", "LIVE", "p1", 50).map { it.channelId })
        // A locked group drops out of the profile's results.
        db.profileDao().lockGroup(ProfileLockedGroupEntity("p1", "News"))
        // "evening" would match the renamed row, so the empty result comes only from the locked
        // "News" group.
        assertEquals(emptyList<String>(), search.search("evening", "LIVE", "p1", 50).map { it.channelId })
    }

    @Test
    fun sourceResaveKeepsChannelsAndSourceDeleteRemovesThem() = runBlocking<Unit> {
        open().sourceDao().upsert(source("s1"))
        db.channelDao().insertAll(listOf(channel("c1", "One", "G")))
        // Upserting an existing id changes the row in place: the name changes and the channel that
        // references s1 is kept.
        db.sourceDao().upsert(source("s1", "Renamed"))
        assertEquals("Renamed", db.sourceDao().findById("s1")!!.name)
        assertEquals(1, db.channelDao().countForSource("s1"))
        db.sourceDao().delete("s1")
        assertEquals(0, db.channelDao().countForSource("s1"))
    }

    @Test
    fun favouritesKeepOrderPerProfileAndType() = runBlocking<Unit> {
        open().sourceDao().upsert(source("s1"))
        db.channelDao().insertAll(listOf(channel("a", "A", null), channel("b", "B", null), channel("m", "M", null, type = "MOVIE")))
        val profiles = db.profileDao()
        profiles.upsert(ProfileEntity("p1", "One"))
        profiles.upsert(ProfileEntity("p2", "Two"))
        val favs = db.favoriteDao()
        favs.upsert(FavoriteEntity("p1", "s1", "b", "LIVE", 0, 1))
        favs.upsert(FavoriteEntity("p1", "s1", "a", "LIVE", 1, 2))
        favs.upsert(FavoriteEntity("p1", "s1", "m", "MOVIE", 0, 3))
        favs.upsert(FavoriteEntity("p2", "s1", "a", "LIVE", 0, 4))
        assertEquals(listOf("b", "a"), favs.orderedRefs("p1", "LIVE").map { it.channelId })
        assertEquals(listOf("b", "a"), favs.observeFavorites("p1", "LIVE").first().map { it.channelId })
        // Moving "a" to position -1 puts it before "b" at 0 without renumbering anything. The
        // MOVIE list and p2's list keep their own order.
        favs.updatePosition("p1", "s1", "a", -1)
        assertEquals(listOf("a", "b"), favs.orderedRefs("p1", "LIVE").map { it.channelId })
        assertEquals(listOf("m"), favs.orderedRefs("p1", "MOVIE").map { it.channelId })
        assertEquals(listOf("a"), favs.orderedRefs("p2", "LIVE").map { it.channelId })
    }

    @Test
    fun deletingProfileRemovesItsRows() = runBlocking<Unit> {
        open().profileDao().upsert(ProfileEntity("p1", "One"))
        db.profileDao().upsert(ProfileEntity("p2", "Two"))
        for (p in listOf("p1", "p2")) {
            db.favoriteDao().upsert(FavoriteEntity(p, "s1", "c1", "LIVE", 0, 1))
            db.progressDao().upsert(PlaybackProgressEntity(p, "s1", "c1", 10, 100, 1))
            db.watchStatDao().addWatch(p, "s1", "c1", 30_000, 5)
        }
        // A second addWatch for the same key adds to the stored total: 30_000 + 30_000 = 60_000
        // ms.
        db.watchStatDao().addWatch("p1", "s1", "c1", 30_000, 6)
        assertEquals(60_000L, db.watchStatDao().get("p1", "s1", "c1")!!.totalMs)
        // After p1 is deleted, its progress, stat and favourites are gone, while p2's favourite at
        // position 0 and progress of 10 ms remain.
        db.profileDao().deleteProfile("p1")
        assertEquals(null, db.progressDao().get("p1", "s1", "c1"))
        assertEquals(null, db.watchStatDao().get("p1", "s1", "c1"))
        assertEquals(emptyList<Int>(), db.favoriteDao().positions("p1", "LIVE"))
        assertEquals(listOf(0), db.favoriteDao().positions("p2", "LIVE"))
        assertEquals(10L, db.progressDao().get("p2", "s1", "c1")!!.positionMs)
    }

    @Test
    fun oneTombstonePerEntity() = runBlocking<Unit> {
        val sync = open().syncDao()
        sync.putTombstone(SyncTombstoneEntity("favorites", "p1\u241Fhttp://localhost/1", 1))
        // Same kind and key as the line above, so one row is left, holding the later deletedAt of
        // 2. The same key under "profiles" is a separate row.
        sync.putTombstone(SyncTombstoneEntity("favorites", "p1\u241Fhttp://localhost/1", 2))
        sync.putTombstone(SyncTombstoneEntity("profiles", "p1\u241Fhttp://localhost/1", 3))
        assertEquals(listOf(2L), sync.tombstonesForKind("favorites").map { it.deletedAt })
        // Removal is scoped by kind: "favorites" drops to zero while "profiles" keeps its one row.
        sync.removeTombstone("favorites", "p1\u241Fhttp://localhost/1")
        assertEquals(0, sync.tombstonesForKind("favorites").size)
        assertEquals(1, sync.tombstonesForKind("profiles").size)
    }

    @Test
    fun channelsPageByGroupThenName() = runBlocking<Unit> {
        open().sourceDao().upsert(source("s1"))
        db.profileDao().upsert(ProfileEntity("p1", "One"))
        db.channelDao().insertAll(listOf(
            channel("1", "zulu", "B"), channel("2", "Alpha", "b"), channel("3", "none", null),
            channel("4", "Mike", "A"), channel("5", "bravo", "A"),
        ))
        val paging = db.channelDao().pagingForProfileByGroupThenName(null, "p1", "LIVE", null)
        // Loads pages of size 3 by hand, a Refresh with no key and then an Append from the first
        // page's nextKey. Five rows give pages of 3 and 2, and the second page's nextKey is null.
        val first = paging.load(PagingSource.LoadParams.Refresh(null, 3, false)) as PagingSource.LoadResult.Page
        val rest = paging.load(PagingSource.LoadParams.Append(first.nextKey!!, 3, false)) as PagingSource.LoadResult.Page
        // Groups ignore case ("b" and "B" together), channels without a group come last.
        assertEquals(listOf("bravo", "Mike", "Alpha", "zulu", "none"), (first.data + rest.data).map { it.name })
        assertEquals(null, rest.nextKey)
        db.sourceDao().hideGroup(HiddenGroupEntity("s1", "A"))
        // Hiding group "A" on s1 drops "bravo" and "Mike" from the snapshot, and the remaining
        // rows keep their order.
        assertEquals(listOf("Alpha", "zulu", "none"), db.channelDao().snapshotVisibleByGroupThenName("s1").map { it.name })
    }
}
