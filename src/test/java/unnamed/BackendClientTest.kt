package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.welrevio.core.backendclient.FavoriteRecord
import com.welrevio.core.backendclient.FavoritesPayload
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.backend.BackendStub
import java.util.concurrent.TimeUnit

/** LicenseRepository against the backend stand-in, wired as ProviderFactory case 1 wires it. */
class BackendClientTest {
    @get:Rule val tmp = TemporaryFolder()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private lateinit var stub: BackendStub

    @Before fun start() {
        stub = BackendStub()
        System.setProperty(BackendConfig.PROPERTY, stub.baseUrl())
    }

    @After fun stop() {
        System.clearProperty(BackendConfig.PROPERTY)
        stub.close()
        scope.cancel()
    }

    private fun device(name: String): LicenseRepository {
        val store = BackendAuthStore(
            PreferenceDataStoreFactory.create(scope = scope) { File(tmp.root, "$name.preferences_pb") },
            CipherEngine { SecretKeySpec(ByteArray(16) { it.toByte() }, "AES") },
        )
        val json = Json { ignoreUnknownKeys = true }
        val converter = json.asConverterFactory("application/json".toMediaType())
        val builder = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).retryOnConnectionFailure(true)
        fun api(client: OkHttpClient) = Retrofit.Builder().baseUrl(BackendConfig.retrofitBaseUrl()).client(client)
            .addConverterFactory(converter).build().create(BackendApi::class.java)
        val primary = api(builder.build())
        val secondary = api(builder.addInterceptor(AuthInterceptor(store)).build())
        return LicenseRepository(BackendConfig, primary, secondary, store, json, System::currentTimeMillis)
    }

    @Test fun activationAndTrialAreRefusedWithTheMappedKind() = runBlocking {
        val repo = device("a")
        assertEquals(ActivationFailed(ActivationErrorKind.INVALID_CODE, FailureMode(FailureModeKind.REVOKED, "license_not_found")), repo.activate(" ANY-CODE "))
        assertEquals(ActivationErrorKind.REVOKED, (repo.activate("REVOKED-0001") as ActivationFailed).kind)
        assertEquals(ActivationFailed(ActivationErrorKind.EXPIRED, FailureMode(FailureModeKind.EXPIRED, "license_expired")), repo.activate("EXPIRED-0001"))
        assertEquals(ActivationFailed(ActivationErrorKind.QUOTA_EXCEEDED, ErrorCode("device_quota_exceeded")), repo.activate("FULL-0001"))
        assertNull("a refused activation stores no session", repo.sessionStore.loadSession())
        assertEquals(TrialIpLimited, repo.startTrial())
    }

    @Test fun withNoBackendUrlEveryCallReportsNotConfigured() = runBlocking {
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
        assertEquals("without a session the call is refused", AiSearchFailed, repo.aiSearch("en", "r1", "scary films"))
        repo.sessionStore.saveSession("token-user-1", "refresh-1", "CODE-1", 3600)
        val filters = (repo.aiSearch("en", "r2", "The best scary films from 1990 to 1999") as AiSearchSuccess).response.filters
        assertEquals(listOf("horror"), filters.genres)
        assertEquals(1990 to 1999, filters.yearMin to filters.yearMax)
        assertEquals("RATING", filters.sort)
    }

    @Test fun favouritesSyncBetweenDevicesWithTombstonesAndAConflict() = runBlocking {
        val now = System.currentTimeMillis()
        fun fav(url: String, at: Long, deleted: Boolean = false) =
            FavoriteRecord("p1", url, "live", 0, at, deleted, if (deleted) at else null)
        val a = device("a")
        val b = device("b")
        for (repo in listOf(a, b)) repo.sessionStore.saveSession("token-user-1", "refresh-1", "CODE-1", 3600)

        val put = a.syncFavorites(FavoritesPayload(items = listOf(fav("http://x/1", now - 10), fav("http://x/2", now - 10))))!!
        assertTrue(put.remoteChanged)
        val got = b.syncFavorites(FavoritesPayload())!!
        assertEquals(listOf("http://x/1", "http://x/2"), got.merged.items.map { it.streamUrl })

        b.syncFavorites(FavoritesPayload(items = listOf(fav("http://x/1", now, deleted = true), fav("http://x/2", now - 10))))
        stub.bumpAfterNextGet("favorites")
        val back = a.syncFavorites(FavoritesPayload(items = put.merged.items + fav("http://x/3", now)))!!
        assertEquals(listOf(true, false, false), back.merged.items.map { it.deleted })
        assertEquals(4, back.version)
        assertTrue("the stale PUT was answered 409 and retried", "PUT /sync/favorites 409" in stub.requests())
    }
}
