package unnamed

import com.welrevio.data.sources.stalker.StalkerListItem
import java.io.IOException
import java.util.TimeZone
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/** StalkerClient's JSON codec is kotlinx.serialization's Json. */
typealias JsonCodec = Json

/** Language and time zone the portal is told through the cookie. */
class StalkerIdentity(val language: String, val timezone: String)

/**
 * A Stalker portal: [root] is the portal directory (".../stalker_portal" or the host), [loadUrl]
 * the API endpoint under it (server/load.php, or portal.php).
 */
class StalkerConfig(
    val root: HttpUrl,
    val loadUrl: HttpUrl,
    val mac: String,
    val identity: StalkerIdentity = StalkerIdentity("en", TimeZone.getDefault().id),
    val userAgent: String? = null,
) {
    fun newUrlBuilder(): HttpUrl.Builder = root.newBuilder()
}

object StalkerConfigParser {
    /**
     * Reads a portal URL as users type it ("http://host/stalker_portal/c/", "http://host:8080/c",
     * ".../portal.php"); null when it is no http(s) URL or the MAC is blank.
     */
    fun parse(endpoint: String, mac: String): StalkerConfig? {
        if (mac.isBlank()) return null
        val url = endpoint.trim().toHttpUrlOrNull() ?: return null
        val segments = url.pathSegments.filter { it.isNotEmpty() }.toMutableList()
        val builder = url.newBuilder().query(null).fragment(null).encodedPath("/")
        if (segments.lastOrNull()?.endsWith(".php") == true) {
            val php = segments.removeAt(segments.size - 1)
            segments.forEach { builder.addPathSegment(it) }
            val root = builder.build()
            return StalkerConfig(root, root.newBuilder().addPathSegment(php).build(), mac.trim().uppercase())
        }
        if (segments.lastOrNull() == "c") segments.removeAt(segments.size - 1)
        segments.forEach { builder.addPathSegment(it) }
        val root = builder.build()
        val load = if (segments.lastOrNull() == "stalker_portal") {
            root.newBuilder().addPathSegment("server").addPathSegment("load.php").build()
        } else {
            root.newBuilder().addPathSegment("portal.php").build()
        }
        return StalkerConfig(root, load, mac.trim().uppercase())
    }
}

/** One portal call: its URL and headers. */
class StalkerRequest(val url: HttpUrl, val headers: Map<String, String>)

/** A portal's answer: status code and body text. */
class HttpResponse(val code: Int, val body: String)

/** Runs HTTP calls (blocking; callers move them to the IO dispatcher). */
interface HttpTransport {
    /** A portal call, its body read as text. */
    fun execute(request: StalkerRequest): HttpResponse

    /** Downloads [url]; the caller closes the stream. A non-2xx answer throws IOException. */
    fun open(url: String): java.io.InputStream
}

/** HttpTransport over an OkHttpClient. */
class OkHttpTransport(private val client: OkHttpClient) : HttpTransport {
    override fun execute(request: StalkerRequest): HttpResponse {
        val builder = Request.Builder().url(request.url).get()
        request.headers.forEach { (name, value) -> builder.header(name, value) }
        client.newCall(builder.build()).execute().use { response ->
            return HttpResponse(response.code, response.body?.string() ?: "")
        }
    }

    override fun open(url: String): java.io.InputStream {
        val response = client.newCall(Request.Builder().url(url).get().build()).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP ${response.code}")
        }
        return response.body?.byteStream() ?: throw IOException("empty body")
    }
}

/** One page of get_ordered_list: total items, page size, and the page's items. */
data class OrderedListPage(
    val total: Int? = null,
    val pageSize: Int? = null,
    val items: List<StalkerListItem> = emptyList(),
)
