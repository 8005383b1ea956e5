package unnamed

import com.welrevio.data.sources.xtream.XtreamAuthResponse
import com.welrevio.data.sources.xtream.XtreamCategory
import com.welrevio.data.sources.xtream.XtreamSeriesInfo
import com.welrevio.data.sources.xtream.XtreamVodInfo
import java.io.Serializable
import java.util.Collections
import kotlinx.serialization.KSerializer
import com.welrevio.core.model.`SourceConfig$Xtream` as Xtream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.Json as lq1
import kotlinx.serialization.json.JsonArray as nq1
import kotlinx.serialization.json.JsonElement as xq1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import okhttp3.HttpUrl as dj1
import okhttp3.OkHttpClient as pj2
import okhttp3.Request
import okhttp3.Response as ta3
import java.io.IOException

/**
 * Requests for one account. Decode failures become fallback values such as null, an empty list or a
 * default object instead of exceptions.
 */
class XtreamRepository(
    config: Xtream,
    val baseClient: pj2,
    val userAgent: String?
) {
    companion object {
        val timeoutsMillis = listOf(10_000L, 20_000L, 30_000L)
        val defaultJson = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true; explicitNulls = false }

        /**
         * The response is returned only when it is successful. Otherwise it is closed and an
         * IOException carries the status code.
         */
        fun executeRequest(repository: XtreamRepository, url: dj1): ta3? {
            val builder = Request.Builder()
            builder.url(url)
            builder.method("GET", null)
            val agent = repository.userAgent
            // A null or blank agent leaves the User-Agent header unset.
            if (agent != null && !agent.isBlank()) {
                builder.header("User-Agent", agent)
            }
            val request = builder.build()
            val client = repository.lazyClient.value as pj2
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                return response
            }
            val code = response.code
            response.close()
            throw IOException("HTTP $code")
            return null
        }
    }

    val json: lq1 = defaultJson
    val timeouts: List<Long> = timeoutsMillis

    init {
        // This runs after timeouts is assigned because initializers and init blocks run in
        // declaration order. An empty list fails construction with IllegalArgumentException.
        require(timeouts.isNotEmpty()) { "au moins un timeout requis" }
    }

    val requestFactory = RequestBuilder(18, config)
    val lazyClient = lazy { baseClient }


    suspend fun authenticate(): XtreamAuthResponse {
        val url = RequestBuilder.v(requestFactory, null, 3)
        val body = fetchBody(url)
        var response: XtreamAuthResponse? = null
        try {
            response = json.decodeFromString(gr.F(XtreamAuthResponse.serializer()), body)
        } catch (e: Exception) {
            // an unparsable answer falls back to an empty response
        }
        // A body of JSON null also decodes to null, so callers always get a non-null response.
        return response ?: XtreamAuthResponse()
    }

    suspend fun fetchBody(url: dj1): String {
        return withContext(Dispatchers.IO) { readBody(url) }
    }

    suspend fun getLiveCategories(): Serializable {
        val url = RequestBuilder.v(requestFactory, "get_live_categories", 2)
        val body = fetchBody(url)
        // A body that is not valid JSON returns an empty list instead of throwing.
        val element: xq1 = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            return ArrayList<XtreamCategory>()
        }
        // A top level that is not an array also gives an empty list. Success gives a list, so both share the
        // Serializable return type.
        val array = element as? nq1 ?: return ArrayList<XtreamCategory>()
        val items = array
        val serializer = XtreamCategory.serializer()
        val list = ArrayList<XtreamCategory>(items.size)
        for (item in items) {
            try {
                list.add(json.decodeFromJsonElement(serializer, item))
            } catch (e: Exception) {
                // entries that fail to decode are skipped
            }
        }
        return list
    }

    suspend fun getSeriesCategories(): Serializable {
        val url = RequestBuilder.v(requestFactory, "get_series_categories", 2)
        val body = fetchBody(url)
        val element: xq1 = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            return ArrayList<XtreamCategory>()
        }
        val array = element as? nq1 ?: return ArrayList<XtreamCategory>()
        val items = array
        val serializer = XtreamCategory.serializer()
        val list = ArrayList<XtreamCategory>(items.size)
        for (item in items) {
            try {
                list.add(json.decodeFromJsonElement(serializer, item))
            } catch (e: Exception) {
                // entries that fail to decode are skipped
            }
        }
        return list
    }

    suspend fun getSeriesInfo(seriesId: Int): XtreamSeriesInfo? {
        // The id is sent as its decimal string, so 42 becomes "42".
        val map = Collections.singletonMap("series_id", seriesId.toString())
        val url = requestFactory.u("get_series_info", map)
        val body = fetchBody(url)
        // Any decode failure, or a body of JSON null, yields null.
        return try {
            json.decodeFromString(gr.F(XtreamSeriesInfo.serializer()), body)
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getVodCategories(): Serializable {
        val url = RequestBuilder.v(requestFactory, "get_vod_categories", 2)
        val body = fetchBody(url)
        val element: xq1 = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            return ArrayList<XtreamCategory>()
        }
        val array = element as? nq1 ?: return ArrayList<XtreamCategory>()
        val items = array
        val serializer = XtreamCategory.serializer()
        val list = ArrayList<XtreamCategory>(items.size)
        for (item in items) {
            try {
                list.add(json.decodeFromJsonElement(serializer, item))
            } catch (e: Exception) {
                // entries that fail to decode are skipped
            }
        }
        return list
    }

    suspend fun getVodInfo(vodId: Int): XtreamVodInfo? {
        val map = Collections.singletonMap("vod_id", vodId.toString())
        val url = requestFactory.u("get_vod_info", map)
        val body = fetchBody(url)
        return try {
            json.decodeFromString(gr.F(XtreamVodInfo.serializer()), body)
        } catch (e: Exception) {
            null
        }
    }

    suspend fun performRequest(url: dj1, serializer: KSerializer<*>, handler: Function2<*, *, *>) {
        withContext(Dispatchers.IO) { SerializedStreamCollector(this@XtreamRepository, url, serializer as KSerializer<Any>, handler as suspend (Any) -> Unit)() }
    }

    /** The body of a GET of [url] as text; a non-2xx answer throws IOException. */
    private fun readBody(url: dj1): String = executeRequest(this, url)!!.use { it.body!!.string() }

    /** [performRequest] for a caller that holds its continuation itself (XtreamFetchContinuation). */
    @JvmName("performRequestWith")
    fun performRequest(url: dj1, serializer: KSerializer<*>, handler: Function2<*, *, *>, completion: Continuation<Any?>): Any? =
        (suspend { performRequest(url, serializer, handler) }).startCoroutineUninterceptedOrReturn(completion)
}
