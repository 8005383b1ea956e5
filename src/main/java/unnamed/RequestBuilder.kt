package unnamed

import com.welrevio.core.model.`SourceConfig$Xtream` as Xtream
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Builds the requests of a source: kind 4 the calls of a Stalker portal (config: StalkerConfig),
 * kind 18 the player_api.php and stream URLs of an Xtream account (config: SourceConfig$Xtream).
 */
class RequestBuilder(val kind: Int, val config: Any) {

    /** Xtream: player_api.php with the credentials, the action when given, then [params]. */
    fun u(action: String?, params: Map<String, String>): HttpUrl {
        val account = config as Xtream
        val builder = base(account).newBuilder()
            .addPathSegment("player_api.php")
            .addQueryParameter("username", account.username)
            .addQueryParameter("password", account.password)
        if (action != null) builder.addQueryParameter("action", action)
        params.forEach { (name, value) -> builder.addQueryParameter(name, value) }
        return builder.build()
    }

    /** Xtream: .../<pathSegment>/<user>/<password>/<streamId>.<extension>; null when the portal URL is unusable. */
    fun buildStreamUrl(pathSegment: String, extension: String, streamId: Int): String? {
        val account = config as Xtream
        return try {
            base(account).newBuilder()
                .addPathSegment(pathSegment)
                .addPathSegment(account.username)
                .addPathSegment(account.password)
                .addPathSegment("$streamId.$extension")
                .build().toString()
        } catch (_: IllegalArgumentException) {
            null
        }
    }

    /** Xtream: the account's XMLTV guide (xmltv.php). */
    fun xmltvUrl(): HttpUrl {
        val account = config as Xtream
        return base(account).newBuilder().addPathSegment("xmltv.php")
            .addQueryParameter("username", account.username)
            .addQueryParameter("password", account.password)
            .build()
    }

    /** Stalker: load.php?type=&action=&<params>&JsHttpRequest=1-xml with the box's headers. */
    fun buildRequest(type: String, action: String, params: Map<String, String>): StalkerRequest {
        val portal = config as StalkerConfig
        val builder = portal.loadUrl.newBuilder()
            .addQueryParameter("type", type)
            .addQueryParameter("action", action)
        params.forEach { (name, value) -> builder.addQueryParameter(name, value) }
        builder.addQueryParameter("JsHttpRequest", "1-xml")
        val headers = linkedMapOf(
            "User-Agent" to (portal.userAgent ?: MAG_USER_AGENT),
            "X-User-Agent" to "Model: MAG250; Link: WiFi",
        )
        return StalkerRequest(builder.build(), headers)
    }

    /**
     * Stalker: [request] with the session: the cookie, the portal page as referer, and the bearer
     * token once the handshake gave one.
     */
    fun authorize(request: StalkerRequest, token: String?, cookie: String, sessionHash: String): StalkerRequest {
        val headers = LinkedHashMap(request.headers)
        headers["Cookie"] = cookie
        headers["Referer"] = sessionHash
        if (token != null) headers["Authorization"] = "Bearer $token"
        return StalkerRequest(request.url, headers)
    }

    companion object {
        const val MAG_USER_AGENT =
            "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 2 rev: 250 Safari/533.3"

        /** Default-argument bridge of [u]: bit 1 drops the action, bit 2 the parameters. */
        @JvmStatic
        fun v(builder: RequestBuilder, action: String?, mask: Int): HttpUrl =
            builder.u(if (mask and 1 != 0) null else action, emptyMap())

        /** The same bridge under the name XtreamFetchContinuation calls. */
        @JvmStatic
        fun actionUrl(builder: RequestBuilder, action: String?, mask: Int): HttpUrl = v(builder, action, mask)

        private fun base(account: Xtream): HttpUrl = account.portalUrl.trim().trimEnd('/').toHttpUrl()
    }
}
