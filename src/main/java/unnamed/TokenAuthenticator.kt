package unnamed

import android.util.Log
import com.welrevio.core.backendclient.BackendErrorParser
import com.welrevio.core.backendclient.RefreshRequest
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException

/**
 * Answers a 401 of the backend's authorised client: one refresh at a time ([lock]) through
 * [authService] (the client without this authenticator), then the call is repeated with the new
 * access token. When another call refreshed meanwhile, the stored token is used as it is. A
 * refused refresh drops the session unless the refusal names no error code (as
 * LicenseRepository.refreshToken does); a second 401 in a row gives up.
 */
class TokenAuthenticator(@Suppress("UNUSED_PARAMETER") kind: Int) : Authenticator {
    @JvmField var tokenStore: BackendAuthStore? = null
    @JvmField var authService: BackendApi? = null
    @JvmField var refresher: SessionRefresher? = null
    @JvmField var jsonAction: JsonAction? = null
    @JvmField var lock: Mutex? = null

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        val store = tokenStore ?: return null
        val sent = response.request.header("Authorization")?.removePrefix("Bearer ")
        return runBlocking {
            lock!!.withLock {
                val session = store.loadSession() ?: return@withLock null
                if (session.accessToken != sent) return@withLock withToken(response.request, session.accessToken)
                try {
                    val tokens = authService!!.refresh(RefreshRequest(refreshToken = session.refreshToken))
                    store.updateTokens(tokens.accessToken, tokens.refreshToken, tokens.expiresIn)
                    withToken(response.request, tokens.accessToken)
                } catch (e: HttpException) {
                    val code = jsonAction?.errorCode(e)
                    if (MapUtils.fromHttp(e.code(), code) !is ErrorMessage) store.clearSession()
                    refresher?.refused(code ?: "http_${e.code()}")
                    null
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    private fun withToken(request: Request, token: String): Request =
        request.newBuilder().header("Authorization", "Bearer $token").build()
}

/** Told when the backend refuses to refresh the session (kind 0 of the minified build's merged lambda). */
class SessionRefresher(
    @Suppress("unused") private val logger: Logger2,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("unused") private val settings: AppSettings,
) {
    fun refused(reason: String) {
        Log.w("UpIpAuth", "session refresh refused: $reason")
    }
}

/** The error code of a refused backend call, read with the client's [json] (kind 2 of a merged lambda). */
class JsonAction(@Suppress("UNUSED_PARAMETER") kind: Int, private val json: Json) {
    fun errorCode(e: HttpException): String? = BackendErrorParser.extractErrorCode(e, json)
}

/** The backend client's Json settings (kind 3 of a merged builder lambda): unknown keys are skipped. */
class JsonBuilderAction(@Suppress("UNUSED_PARAMETER") kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
