/*
 * Wraps the backend for license activation, status checks, token refresh, trials, lookups and
 * encrypted record sync, reducing network and HTTP failures to typed outcomes or null. Activation
 * and refresh store tokens in the shared session store; status, sync and AI search use the second
 * API client, while the other calls use the first. Sync fetches a record, decrypts it with a key
 * derived from the stored user id, merges it with local data and uploads the result under a
 * version check, retrying on conflict.
 */
package unnamed

import com.welrevio.core.backendclient.ActivateRequest
import com.welrevio.core.backendclient.AiSearchRequest
import com.welrevio.core.backendclient.AppVersionResponse
import com.welrevio.core.backendclient.BackendErrorParser
import com.welrevio.core.backendclient.EnrichmentResponse
import com.welrevio.core.backendclient.ErrorEnvelope
import com.welrevio.core.backendclient.FavoritesPayload
import com.welrevio.core.backendclient.LicenseStatusResponse
import com.welrevio.core.backendclient.ProfilesPayload
import com.welrevio.core.backendclient.ProgressPayload
import com.welrevio.core.backendclient.RefreshRequest
import com.welrevio.core.backendclient.SyncPutRequest
import com.welrevio.core.backendclient.TrialRequest
import java.security.MessageDigest
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.Volatile
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import retrofit2.HttpException

class LicenseRepository(
    config: BackendConfig,
    private val primaryApi: BackendApi,
    private val secondaryApi: BackendApi,
    val sessionStore: BackendAuthStore,
    private val json: Json,
    @JvmField val clock: () -> Long,
) {
    /**
     * The trimmed license code is both sent to the server and stored as the session's user id,
     * which later seeds the sync encryption key.
     */
    suspend fun activate(code: String): ActivationOutcome {
        if (!BackendConfig.isConfigured()) {
            return ActivationFailed(
                ActivationErrorKind.NOT_CONFIGURED,
                ErrorMessage("not_configured"),
            )
        }
        val deviceId = sessionStore.getOrCreateDeviceId()
        return try {
            val resp =
                primaryApi.activate(
                    ActivateRequest(licenseCode = code.trim(), deviceId = deviceId, platform = "android"),
                )
            sessionStore.saveSession(
                accessToken = resp.accessToken,
                refreshToken = resp.refreshToken,
                userId = code.trim(),
                ttlSeconds = resp.expiresIn,
            )
            ActivationSuccess
        } catch (e: HttpException) {
            // This local `code` shadows the parameter, so the error mapping below receives the
            // server's error code, not the license code.
            val code = BackendErrorParser.extractErrorCode(e, json)
            val kind =
                when (code) {
                    "license_not_found" -> ActivationErrorKind.INVALID_CODE
                    "license_revoked" -> ActivationErrorKind.REVOKED
                    "license_expired" -> ActivationErrorKind.EXPIRED
                    "device_quota_exceeded" -> ActivationErrorKind.QUOTA_EXCEEDED
                    else -> ActivationErrorKind.UNKNOWN
                }
            ActivationFailed(kind, MapUtils.fromHttp(e.code(), code))
        } catch (e: Exception) {
            // Failures that are not HTTP errors, such as IO or serialization exceptions, are all
            // reported as NETWORK.
            ActivationFailed(kind = ActivationErrorKind.NETWORK, error = MapUtils.fromException(e, MessageKeys.NETWORK))
        }
    }

    suspend fun fetchAppVersion(): AppVersionResponse? {
        if (!BackendConfig.isConfigured()) return null
        // Any exception, including an HTTP error, yields null, so callers cannot tell an outage
        // from an unconfigured backend.
        return runCatching {
            primaryApi.fetchAppVersion()
        }.getOrNull()
    }

    suspend fun fetchLicenseStatus(): LicenseOutcome {
        if (!BackendConfig.isConfigured()) {
            return FetchErr(ErrorMessage("not_configured"))
        }
        val session = sessionStore.loadSession()
        if (session == null) {
            return FetchErr(ErrorCode(code = "no_tokens"))
        }
        return try {
            // The call returns a full response rather than throwing on HTTP errors, so status
            // codes and headers are inspected by hand.
            val resp = secondaryApi.fetchLicenseStatus()
            val raw = resp.raw()
            val body = resp.body()

            if (raw.isSuccessful && body != null) {
                // The server's Date header, when present, is passed along so callers can compare
                // against server time instead of the device clock.
                val serverDateMs = raw.headers.getDate("Date")?.time
                FetchOk(status = body, serverTimeMillis = serverDateMs)
            } else {
                if (raw.isSuccessful) {
                    // A 2xx response with no decodable body is treated as a parse failure, not a
                    // network one.
                    return FetchErr(ErrorMessage("parse"))
                }

                val statusCodeVal = raw.code
                val errorBodyStr = resp.errorBody()?.string()
                val errorCode =
                    if (errorBodyStr != null) {
                        // An error body that is not a valid envelope leaves the error code null,
                        // and the mapping falls back to the status code alone.
                        runCatching {
                            json.decodeFromString(ErrorEnvelope.serializer(), errorBodyStr).error.code
                        }.getOrNull()
                    } else {
                        null
                    }
                FetchErr(MapUtils.fromHttp(statusCodeVal, errorCode))
            }
        } catch (e: Exception) {
            FetchErr(MapUtils.fromException(e, MessageKeys.NETWORK))
        }
    }

    /**
     * Any failure outcome collapses to null.
     */
    suspend fun fetchLicense(): LicenseStatusResponse? = (fetchLicenseStatus() as? FetchOk)?.status

    /**
     * Only checks that a session is stored, not whether its access token has expired.
     */
    suspend fun hasStoredToken(): Boolean = sessionStore.loadSession() != null

    /**
     * Emits true while an access token key exists in the stored preferences, re-evaluated on every
     * change to the store.
     */
    fun tokenFlow() = sessionStore.dataStore.data.map { it[BackendAuthStore.accessKey] != null }

    /**
     * Returns a typed result so callers can distinguish success, IP-limit, and generic failure.
     */
    suspend fun startTrial(): TrialResult {
        if (!BackendConfig.isConfigured()) return TrialNotConfigured
        val deviceId = sessionStore.getOrCreateDeviceId()
        return try {
            val resp = primaryApi.startTrial(TrialRequest(deviceId = deviceId, platform = "android"))
            Trial(
                state = resp.state,
                plan = resp.plan,
                daysRemaining = resp.daysRemaining ?: 0,
            )
        } catch (e: HttpException) {
            val code = BackendErrorParser.extractErrorCode(e, json)
            // Only the trial_ip_limit error code is distinguished; every other HTTP error reads as
            // unreachable.
            if (code == "trial_ip_limit") TrialIpLimited else TrialUnreachable
        } catch (_: Exception) {
            TrialUnreachable
        }
    }

    suspend fun refreshToken(): RefreshOutcome {
        if (!BackendConfig.isConfigured()) return NoSession
        val session = sessionStore.loadSession() ?: return NoSession
        val age = sessionStore.loadAccessTimes()
        // Skip if token still has more than half its lifetime left
        if (age != null) {
            val nowMs = clock()
            // For example, with a 3600-second TTL the half-life is 1,800,000 ms, so a token issued
            // at time T is not refreshed before T + 1,800,000.
            val halfLifeMs = age.ttlSeconds * 1000L / 2
            if (nowMs < age.issuedMs + halfLifeMs) return RefreshSkipped
        }
        return try {
            val resp = primaryApi.refresh(RefreshRequest(refreshToken = session.refreshToken))
            // The server may rotate the refresh token, so both tokens and the new TTL replace the
            // stored ones together.
            sessionStore.updateTokens(
                accessToken = resp.accessToken,
                refreshToken = resp.refreshToken,
                ttlSeconds = resp.expiresIn,
            )
            Refreshed
        } catch (e: Exception) {
            // Only an ErrorMessage result keeps the session; every other mapped error clears it,
            // forcing reactivation.
            val mapped = MapUtils.fromException(e, MessageKeys.NETWORK)
            // Client-side errors keep the stored session; any other failure clears it.
            if (mapped !is ErrorMessage) {
                sessionStore.clearSession()
            }
            RefreshFailed(mapped)
        }
    }

    /**
     * Holds one user id with its derived key; a different user id replaces the entry, and
     * concurrent callers may each derive the key before one write wins.
     */
    @Volatile
    private var keyCache: Pair<String, SourceHolder>? = null

    private fun deriveEntityKey(userId: String): SourceHolder {
        val cached = keyCache
        if (cached != null && cached.first == userId) return cached.second
        // The salt is a digest of a fixed prefix plus the user id, so the key depends on the user
        // id alone and is the same on every installation that activated with it.
        val salt = MessageDigest.getInstance("SHA-256").digest("up-ip.sync.v1$userId".encodeToByteArray())
        val spec =
            PBEKeySpec(
                userId.toCharArray(),
                salt,
                210_000,
                256,
            )
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        val keyBytes = factory.generateSecret(spec).encoded
        val secretKey = SecretKeySpec(keyBytes, "AES")
        val engine = CipherEngine { secretKey }
        val source = SourceHolder(engine)
        keyCache = Pair(userId, source)
        return source
    }

    suspend fun syncFavorites(payload: FavoritesPayload) =
        syncRecord("favorites", payload, FavoritesPayload.serializer(), FavoritesPayload()) { local, remote ->
            RetentionMerger(this, 0).merge(local, remote) as FavoritesPayload
        }

    suspend fun syncProgress(payload: ProgressPayload) =
        syncRecord("progress", payload, ProgressPayload.serializer(), ProgressPayload()) { local, remote ->
            ProgressMerger.mergeProgress(local, remote)
        }

    suspend fun syncProfiles(payload: ProfilesPayload) =
        syncRecord("profiles", payload, ProfilesPayload.serializer(), ProfilesPayload()) { local, remote ->
            RetentionMerger(this, 1).merge(local, remote) as ProfilesPayload
        }

    private suspend fun <T : Any> syncRecord(
        recordType: String,
        local: T,
        serializer: KSerializer<T>,
        default: T,
        merge: (T, T) -> T,
    ): ResultBox<T>? {
        // Returns null without a session, on any network or HTTP failure, on an undecryptable or
        // undecodable blob, or after three version conflicts.
        val session = sessionStore.loadSession() ?: return null
        val source = deriveEntityKey(session.userId)
        // Each pass re-reads the server copy, so a retry after a conflict merges against the newer
        // remote data.
        repeat(3) {
            val getResp =
                runCatching {
                    secondaryApi.syncGet(recordType)
                }.getOrNull() ?: return null
            if (!getResp.isSuccessful) return null
            val getBody = getResp.body() ?: return null

            // A blob that fails to decrypt or decode ends the sync with null; a missing blob is
            // treated as the default value, so the merge proceeds as if the server held nothing.
            val remote: T =
                getBody.blob
                    ?.let { blob ->
                        runCatching {
                            val plaintext = source.source.decrypt(Base64Codec.decode(blob)).toString(Charsets.UTF_8)
                            runCatching { json.decodeFromString(serializer, plaintext) }.getOrNull()
                        }.getOrNull() ?: return null
                    }
                    ?: default

            val merged = merge(local, remote)
            // When merging adds nothing to the remote copy, no upload is made and the server's
            // version is returned with remoteChanged false.
            if (merged == remote) return ResultBox(getBody.version, merged, false)

            val mergedJson = json.encodeToString(serializer, merged)
            val encrypted = source.source.encrypt(mergedJson.encodeToByteArray())
            val blob = Base64Codec.encode(encrypted)
            val putResp =
                runCatching {
                    // The fetched version is sent quoted; the server answers 409 if the record
                    // changed since it was read, which triggers another pass.
                    secondaryApi.syncPut(recordType, "\"${getBody.version}\"", SyncPutRequest(blob))
                }.getOrNull() ?: return null
            if (putResp.isSuccessful) {
                val putBody = putResp.body()
                return ResultBox(
                    version = putBody?.version ?: (getBody.version + 1),
                    merged = merged,
                    remoteChanged = true,
                )
            }
            // Only a conflict retries; any other failed status ends the sync with null.
            if (putResp.code() != 409) return null
        }
        return null
    }

    suspend fun enrich(
        isbn: String,
        barcode: String,
        radius: Int?,
    ): EnrichmentResponse? {
        if (!BackendConfig.isConfigured()) return null
        // Failures in getting the device id are caught too, so any error returns null.
        return runCatching {
            val deviceId = sessionStore.getOrCreateDeviceId()
            primaryApi.enrich(deviceId, isbn, barcode, radius)
        }.getOrNull()
    }

    /**
     * Returns a typed outcome; HTTP 402 and 429 map to their own outcomes.
     */
    suspend fun aiSearch(
        lang: String,
        requestId: String,
        query: String,
    ): AiSearchOutcome {
        if (!BackendConfig.isConfigured()) return AiSearchNotConfigured
        return try {
            // The device id lookup sits inside the try, so a failure there also becomes
            // AiSearchFailed.
            val deviceId = sessionStore.getOrCreateDeviceId()
            val resp =
                secondaryApi.aiSearch(
                    deviceId,
                    AiSearchRequest(query = query, lang = lang, requestId = requestId),
                )
            AiSearchSuccess(resp)
        } catch (e: HttpException) {
            // Only the status code is used; the error body is not parsed here.
            when (e.code()) {
                402 -> AiSearchPaymentRequired
                429 -> AiSearchRateLimited
                else -> AiSearchFailed
            }
        } catch (_: Exception) {
            AiSearchFailed
        }
    }
}
