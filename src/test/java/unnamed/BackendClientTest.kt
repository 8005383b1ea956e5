/*
 * Drives LicenseRepository and SyncWorker against a BackendStub over real HTTP, with each
 * simulated device getting its own preferences file, BackendAuthStore, pair of Retrofit clients
 * and, for sync, its own in-memory Room database. start points BackendConfig at the stub through a
 * system property before any device is built, and stop clears it, closes the stub and every
 * database opened, and cancels the IO scope behind the DataStores. The tests check how refusals
 * map to ActivationErrorKind and failure modes, that nothing reaches the network without a backend
 * URL, that AI search needs a session, and that favourites pass between two devices through a
 * tombstone and a 409 conflict.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.FavoriteEntity
import com.welrevio.core.database.ProfileEntity
import com.welrevio.core.database.SourceEntity
import com.welrevio.core.database.SyncTombstoneEntity
import com.welrevio.core.database.UpIpDatabase
import java.io.File
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.backend.BackendStub
import java.util.concurrent.TimeUnit

/** LicenseRepository against the backend stand-in, wired as ProviderFactory case 1 wires it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendClientTest {
    /**
     * TemporaryFolder gives each test a fresh root, so the preferences files named after a device
     * are never shared between tests.
     */
    @get:Rule val tmp = TemporaryFolder()
    /**
     * One scope backs every DataStore the test creates; SupervisorJob keeps one failing child from
     * cancelling the others, and stop cancels it last, after the databases are closed.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Created anew in start for each test, so its request log starts empty in every test.
     */
    private lateinit var stub: BackendStub
    /**
     * Every database that syncWorker opens is kept here so that stop can close it.
     */
    private val databases = mutableListOf<UpIpDatabase>()

    /**
     * device reads BackendConfig.retrofitBaseUrl() while building, so the property must be in
     * place first; the not-configured test clears it again before building its device.
     */
    @Before fun start() {
        stub = BackendStub()
        System.setProperty(BackendConfig.PROPERTY, stub.baseUrl())
    }

    /**
     * Clearing the property keeps later tests in the same JVM from finding this stub's URL.
     */
    @After fun stop() {
        System.clearProperty(BackendConfig.PROPERTY)
        stub.close()
        databases.forEach { it.close() }
        scope.cancel()
    }

    /**
     * Devices built under different names share nothing but the stub, which lets the sync test
     * play two installations holding one licence.
     */
    private fun device(name: String): LicenseRepository {
        val store = BackendAuthStore(
            PreferenceDataStoreFactory.create(scope = scope) { File(tmp.root, "$name.preferences_pb") },
            CipherEngine { SecretKeySpec(ByteArray(16) { it.toByte() }, "AES") },
        )
        // ignoreUnknownKeys lets responses carry fields the app's models lack without failing to
        // decode; the same Json instance is handed to LicenseRepository.
        val json = Json { ignoreUnknownKeys = true }
        val converter = json.asConverterFactory("application/json".toMediaType())
        val builder = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).retryOnConnectionFailure(true)
        fun api(client: OkHttpClient) = Retrofit.Builder().baseUrl(BackendConfig.retrofitBaseUrl()).client(client)
            .addConverterFactory(converter).build().create(BackendApi::class.java)
        val primary = api(builder.build())
        // addInterceptor changes the shared builder, so the order matters: primary was already
        // built without AuthInterceptor, and only secondary carries it.
        val secondary = api(builder.addInterceptor(AuthInterceptor(store)).build())
        // System::currentTimeMillis gives the repository the wall clock as its time source.
        return LicenseRepository(BackendConfig, primary, secondary, store, json, System::currentTimeMillis)
    }

    @Test fun activationAndTrialAreRefusedWithTheMappedKind() = runBlocking {
        val repo = device("a")
        // An unknown code, here padded with spaces, maps to INVALID_CODE with a REVOKED failure
        // mode carrying license_not_found, while a quota refusal below carries a bare ErrorCode
        // rather than a FailureMode.
        assertEquals(ActivationFailed(ActivationErrorKind.INVALID_CODE, FailureMode(FailureModeKind.REVOKED, "license_not_found")), repo.activate(" ANY-CODE "))
        assertEquals(ActivationErrorKind.REVOKED, (repo.activate("REVOKED-0001") as ActivationFailed).kind)
        assertEquals(ActivationFailed(ActivationErrorKind.EXPIRED, FailureMode(FailureModeKind.EXPIRED, "license_expired")), repo.activate("EXPIRED-0001"))
        assertEquals(ActivationFailed(ActivationErrorKind.QUOTA_EXCEEDED, ErrorCode("device_quota_exceeded")), repo.activate("FULL-0001"))
        assertNull("a refused activation stores no session", repo.sessionStore.loadSession())
        // The trial request reaches the stub as well and is refused as TrialIpLimited.
        assertEquals(TrialIpLimited, repo.startTrial())
    }

    @Test fun withNoBackendUrlEveryCallReportsNotConfigured() = runBlocking {
        // Cleared before device is built, so this repository never gets a backend URL; the empty
        // request log at the end shows that none of the four calls went out.
        System.clearProperty(BackendConfig.PROPERTY)
        val repo = device("a")
        assertEquals(ActivationFailed(ActivationErrorKind.NOT_CONFIGURED, ErrorMessage("not_configured")), repo.activate("ANY-CODE"))
        assertEquals(TrialNotConfigured, repo.startTrial())
        assertEquals(FetchErr(ErrorMessage("not_configured")), repo.fetchLicenseStatus())
        assertEquals(AiSearchNotConfigured, repo.aiSearch("en", "r1", "scary films"))
        assertEquals(emptyList<String>(), stub.requests())
    }

    @Test fun aiSearchTurnsTheQueryIntoFilters() = runBlocking {
        val repo = device("a")
        // A call made without a session yields the plain AiSearchFailed object, with no detail
        // attached.
        assertEquals("without a session the call is refused", AiSearchFailed, repo.aiSearch("en", "r1", "scary films"))
        repo.sessionStore.saveSession("token-user-1", "refresh-1", "CODE-1", 3600)
        // The words of the query come back as structured filters: scary becomes genre horror, the
        // decade becomes years 1990 to 1999, and best becomes sort RATING.
        val filters = (repo.aiSearch("en", "r2", "The best scary films from 1990 to 1999") as AiSearchSuccess).response.filters
        assertEquals(listOf("horror"), filters.genres)
        assertEquals(1990 to 1999, filters.yearMin to filters.yearMax)
        assertEquals("RATING", filters.sort)
    }

    /** A device's SyncWorker on its own database: one M3U source of three channels, profile p1. */
    private suspend fun syncWorker(repo: LicenseRepository): Pair<SyncWorker, UpIpDatabase> {
        // Each call gets its own in-memory database, so the two devices' favourites stay apart
        // until they sync.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UpIpDatabase::class.java)
            .allowMainThreadQueries().build().also { databases += it }
        db.sourceDao().upsert(SourceEntity("s1", "s1", "M3U", 1L, null, 0))
        db.channelDao().insertAll((1..3).map {
            ChannelEntity(0, "s1", "c$it", "C$it", "http://x/$it", null, null, null, null, null, null, null, null, null, null, "LIVE", "c$it")
        })
        db.profileDao().upsert(ProfileEntity("p1", "P1", updatedAt = 1))
        val handler = SyncPayloadHandler(db.syncDao(), db.favoriteDao(), db.progressDao(), db.profileDao())
        // The worker reads its settings through a ConfigHolder over the same DataStore that holds
        // the session, which is why the test switches sync on by editing
        // repo.sessionStore.dataStore.
        return SyncWorker(repo, handler, ConfigHolder(repo.sessionStore.dataStore)) to db
    }

    /**
     * Reduces a device's favourites to sorted stream URLs, so that two devices can be compared
     * whatever their row order or local channel ids.
     */
    private suspend fun UpIpDatabase.favourites() = syncDao().favoriteSyncRows().map { it.streamUrl }.sorted()

    @Test fun favouritesSyncBetweenDevicesWithTombstonesAndAConflict() = runBlocking {
        val now = System.currentTimeMillis()
        val a = device("a")
        val b = device("b")
        val (syncA, dbA) = syncWorker(a)
        val (syncB, dbB) = syncWorker(b)
        // Before the enabled key is set, sync returns false and leaves DisabledState; with the key
        // set but no session, it returns false and leaves SkipState.
        assertFalse("sync is off until switched on", syncA.sync())
        assertEquals(DisabledState, syncA.state.value)
        for (repo in listOf(a, b)) repo.sessionStore.dataStore.edit { it[SyncSetting.enabledKey] = true }
        assertFalse("no session, no sync", syncA.sync())
        assertEquals(SkipState, syncA.state.value)

        // Behind the gate: both devices hold a session of the same licence.
        for (repo in listOf(a, b)) repo.sessionStore.saveSession("token-user-1", "refresh-1", "CODE-1", 3600)
        // Both favourites are dated a second before now, so they are older than the tombstone that
        // B writes later at now.
        for (i in 1..2) dbA.favoriteDao().upsert(FavoriteEntity("p1", "s1", "c$i", "live", i, now - 1000))
        assertTrue(syncA.sync())
        assertTrue(syncA.state.value is WaitingState)
        // B pulls what A pushed and ends with the same two URLs.
        assertTrue(syncB.sync())
        assertEquals(listOf("http://x/1", "http://x/2"), dbB.favourites())

        // B removes c1 as FavoriteRepository.removeFavorite does; A adds c3 and meets a newer version.
        dbB.favoriteDao().remove("p1", "s1", "c1")
        dbB.syncDao().putTombstone(SyncTombstoneEntity("favorites", "p1\u241Fhttp://x/1", now))
        assertTrue(syncB.sync())
        dbA.favoriteDao().upsert(FavoriteEntity("p1", "s1", "c3", "live", 3, now))
        // bumpAfterNextGet makes BackendStub move the favorites version on after A's next read, so
        // the upload that follows that read is out of date.
        stub.bumpAfterNextGet("favorites")
        assertTrue(syncA.sync())
        // After the retry A has lost c1 to B's tombstone and keeps c2 and its own c3.
        assertEquals(listOf("http://x/2", "http://x/3"), dbA.favourites())
        assertTrue("the stale PUT was answered 409 and retried", "PUT /sync/favorites 409" in stub.requests())
        // B then takes in c3, and both devices end with the same two favourites.
        assertTrue(syncB.sync())
        assertEquals(listOf("http://x/2", "http://x/3"), dbB.favourites())
    }
}
