package unnamed

import com.welrevio.core.backendclient.ActivateRequest
import com.welrevio.core.backendclient.AiSearchRequest
import com.welrevio.core.backendclient.AiSearchResponse
import com.welrevio.core.backendclient.AppVersionResponse
import com.welrevio.core.backendclient.EnrichmentResponse
import com.welrevio.core.backendclient.LicenseStatusResponse
import com.welrevio.core.backendclient.RefreshRequest
import com.welrevio.core.backendclient.SyncGetResponse
import com.welrevio.core.backendclient.SyncPutRequest
import com.welrevio.core.backendclient.SyncPutResponse
import com.welrevio.core.backendclient.TokenResponse
import com.welrevio.core.backendclient.TrialRequest
import com.welrevio.core.backendclient.TrialResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's own backend, as Retrofit calls it. activate, startTrial, refresh, fetchAppVersion and
 * enrich go through the client without a token; fetchLicenseStatus, syncGet, syncPut and aiSearch
 * through the one that adds the bearer token.
 */
interface BackendApi {
    @POST("license/activate")
    suspend fun activate(@Body request: ActivateRequest): TokenResponse

    @POST("trial/start")
    suspend fun startTrial(@Body request: TrialRequest): TrialResponse

    @POST("auth/refresh")
    suspend fun refresh(@Body request: RefreshRequest): TokenResponse

    @GET("app/version")
    suspend fun fetchAppVersion(): AppVersionResponse

    @GET("enrich")
    suspend fun enrich(
        @Header("X-Device-Id") deviceId: String,
        @Query("kind") kind: String,
        @Query("title") title: String,
        @Query("year") year: Int?,
    ): EnrichmentResponse

    @GET("license/status")
    suspend fun fetchLicenseStatus(): Response<LicenseStatusResponse>

    @GET("sync/{kind}")
    suspend fun syncGet(@Path("kind") kind: String): Response<SyncGetResponse>

    /** [version] is the quoted version last read; a stale one is answered with 409. */
    @PUT("sync/{kind}")
    suspend fun syncPut(
        @Path("kind") kind: String,
        @Header("If-Match") version: String,
        @Body request: SyncPutRequest,
    ): Response<SyncPutResponse>

    @POST("ai/search")
    suspend fun aiSearch(
        @Header("X-Device-Id") deviceId: String,
        @Body request: AiSearchRequest,
    ): AiSearchResponse
}
