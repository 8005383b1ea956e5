package unnamed

import com.welrevio.data.sources.xtream.XtreamAuthResponse
import com.welrevio.data.sources.xtream.XtreamCategory
import com.welrevio.data.sources.xtream.XtreamSeriesInfo
import com.welrevio.data.sources.xtream.XtreamVodInfo
import java.io.Serializable
import java.util.Collections
import kotlinx.serialization.KSerializer

/**
 * Requests for one account. Decode failures become fallback values such as null, xu0.k or a
 * default object instead of exceptions.
 */
class XtreamRepository(
    config: XtreamAccount,
    val baseClient: pj2,
    val userAgent: String?
) {
    companion object {
        val timeoutsMillis = listOf(10_000L, 20_000L, 30_000L)
        val defaultJson = u52.b(SeriesEpisodeHandler(7))

        /**
         * The response is returned only when g() holds. Otherwise it is closed before tj0.h is
         * called with the status code, and null is returned.
         */
        fun executeRequest(repository: XtreamRepository, url: dj1): ta3? {
            val builder = qy()
            builder.k = url
            builder.x("GET", null)
            val agent = repository.userAgent
            // A null or blank agent leaves the User-Agent header unset.
            if (agent != null && !agent.isBlank()) {
                builder.v("User-Agent", agent)
            }
            val request = builder.n()
            val client = repository.lazyClient.value as pj2
            val response = k53(client, request).f()
            if (response.g()) {
                return response
            }
            val code = response.n
            response.close()
            tj0.h("HTTP $code")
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
    val lazyClient = py3(bl(21, this))


    suspend fun authenticate(): XtreamAuthResponse {
        val url = RequestBuilder.v(requestFactory, null, 3)
        val body = fetchBody(url)
        var response: XtreamAuthResponse? = null
        try {
            response = json.b(body, gr.F(XtreamAuthResponse.serializer())) as XtreamAuthResponse?
        } catch (e: Exception) {
            // an unparsable answer falls back to an empty response
        }
        // A body of JSON null also decodes to null, so callers always get a non-null response.
        return response ?: XtreamAuthResponse()
    }

    suspend fun fetchBody(url: dj1): String {
        return fn.d0(il0.m, n4(this, url, null, 14)) as String
    }

    suspend fun getLiveCategories(): Serializable {
        val url = RequestBuilder.v(requestFactory, "get_live_categories", 2)
        val body = fetchBody(url)
        // A body that is not valid JSON returns xu0.k instead of throwing.
        val element: xq1 = try {
            json.b(body, ar1.a) as xq1
        } catch (e: Exception) {
            return xu0.k
        }
        // A top level that is not nq1 also gives xu0.k. Success gives a list, so both share the
        // Serializable return type.
        val array = element as? nq1 ?: return xu0.k
        val items = array.k
        val serializer = XtreamCategory.serializer()
        val list = ArrayList<XtreamCategory>(items.size)
        for (item in items) {
            try {
                list.add(json.a(serializer, item))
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
            json.b(body, ar1.a) as xq1
        } catch (e: Exception) {
            return xu0.k
        }
        val array = element as? nq1 ?: return xu0.k
        val items = array.k
        val serializer = XtreamCategory.serializer()
        val list = ArrayList<XtreamCategory>(items.size)
        for (item in items) {
            try {
                list.add(json.a(serializer, item))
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
            json.b(body, gr.F(XtreamSeriesInfo.serializer())) as XtreamSeriesInfo?
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getVodCategories(): Serializable {
        val url = RequestBuilder.v(requestFactory, "get_vod_categories", 2)
        val body = fetchBody(url)
        val element: xq1 = try {
            json.b(body, ar1.a) as xq1
        } catch (e: Exception) {
            return xu0.k
        }
        val array = element as? nq1 ?: return xu0.k
        val items = array.k
        val serializer = XtreamCategory.serializer()
        val list = ArrayList<XtreamCategory>(items.size)
        for (item in items) {
            try {
                list.add(json.a(serializer, item))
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
            json.b(body, gr.F(XtreamVodInfo.serializer())) as XtreamVodInfo?
        } catch (e: Exception) {
            null
        }
    }

    suspend fun performRequest(url: dj1, serializer: KSerializer<*>, handler: Function2<*, *, *>) {
        fn.d0(il0.m, SerializedStreamCollector(this, url, serializer, handler, null))
    }
}
