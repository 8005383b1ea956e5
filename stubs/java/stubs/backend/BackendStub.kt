// Stands in for the app's own backend (licence, trial, token refresh, licence status, sync, app
// version, AI search, enrichment): a JDK HttpServer on 127.0.0.1 with a free port. The licence
// endpoints always refuse; the other answers are worked out from the request and the data files in
// stubs/backend (or the system property stubs.backend.dir).
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Instant
import java.util.Collections
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class BackendStub : AutoCloseable {
    private class Blob(val version: Int, val blob: String?, val updatedAt: String?)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val licences = read("licences.json")
    private val aiWords = read("ai-search.json")
    private val seen = Collections.synchronizedList(ArrayList<String>())
    /** Sync blobs by bearer token, then kind. */
    private val blobs = HashMap<String, HashMap<String, Blob>>()
    private val aiUsed = HashMap<String, Int>()
    private val bumpAfterGet = HashSet<String>()

    init {
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
    }

    /** http://127.0.0.1:PORT/ */
    fun baseUrl(): String = "http://127.0.0.1:${server.address.port}/"

    /** What was asked so far, as "METHOD /path STATUS". */
    fun requests(): List<String> = synchronized(seen) { ArrayList(seen) }

    /** After the next GET of [kind], moves its version on, as a write from another device would. */
    fun bumpAfterNextGet(kind: String) = synchronized(blobs) { bumpAfterGet.add(kind) }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val path = exchange.requestURI.path
            val method = exchange.requestMethod
            val body = exchange.requestBody.readAllBytes().toString(Charsets.UTF_8)
            val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val (status, reply) = try {
                answer(method, path, query(exchange.requestURI.rawQuery), body, bearer, exchange.requestHeaders.getFirst("If-Match"))
            } catch (e: RuntimeException) {
                500 to error("stub_failure", e.toString())
            }
            seen.add("$method $path $status")
            val bytes = reply.toString().toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { out -> out.write(bytes) }
        }
    }

    private fun answer(method: String, path: String, query: Map<String, String>, body: String, bearer: String?, ifMatch: String?): Pair<Int, JsonElement> {
        val sync = Regex("/sync/(favorites|progress|profiles)").matchEntire(path)
        return when {
            method == "POST" && path == "/license/activate" -> {
                val activate = licences.obj("activate")
                val code = Json.parseToJsonElement(body).jsonObject["licenseCode"]?.jsonPrimitive?.content
                refuse(activate.obj("codes")[code]?.jsonPrimitive?.content ?: activate.str("default"))
            }
            method == "POST" && path == "/trial/start" -> refuse(licences.str("trial"))
            method == "POST" && path == "/auth/refresh" -> refuse(licences.str("refresh"))
            method == "GET" && path == "/license/status" ->
                if (bearer == null) 401 to error("unauthorized", "no token") else refuse(licences.str("status"))
            method == "GET" && path == "/app/version" -> 200 to read("app-version.json").without("_about")
            method == "GET" && path == "/enrich" -> 200 to enrich(query)
            method == "POST" && path == "/ai/search" ->
                if (bearer == null) 401 to error("unauthorized", "no token") else aiSearch(bearer, Json.parseToJsonElement(body).jsonObject.str("query"))
            sync != null && bearer == null -> 401 to error("unauthorized", "no token")
            sync != null && method == "GET" -> syncGet(bearer!!, sync.groupValues[1])
            sync != null && method == "PUT" -> syncPut(bearer!!, sync.groupValues[1], ifMatch, Json.parseToJsonElement(body).jsonObject.str("blob"))
            else -> 404 to error("not_found", "$method $path")
        }
    }

    private fun refuse(code: String): Pair<Int, JsonElement> =
        licences.obj("http")[code]!!.jsonPrimitive.int to error(code, "refused by the stand-in")

    private fun syncGet(user: String, kind: String): Pair<Int, JsonElement> = synchronized(blobs) {
        val stored = blobs[user]?.get(kind) ?: Blob(0, null, null)
        if (bumpAfterGet.remove(kind)) {
            blobs.getOrPut(user) { HashMap() }[kind] = Blob(stored.version + 1, stored.blob, Instant.now().toString())
        }
        200 to buildJsonObject {
            put("kind", kind)
            put("version", stored.version)
            put("blob", stored.blob)
            put("updatedAt", stored.updatedAt)
        }
    }

    /** A PUT whose If-Match is not the stored version (quoted) is answered with 409. */
    private fun syncPut(user: String, kind: String, ifMatch: String?, blob: String): Pair<Int, JsonElement> = synchronized(blobs) {
        val kinds = blobs.getOrPut(user) { HashMap() }
        val current = kinds[kind]?.version ?: 0
        if (ifMatch != "\"$current\"") return 409 to error("version_conflict", "stored version is $current")
        kinds[kind] = Blob(current + 1, blob, Instant.now().toString())
        200 to buildJsonObject {
            put("kind", kind)
            put("version", current + 1)
        }
    }

    /** The query's words become filters: genre words and sort words from ai-search.json, four-digit years as the year range. */
    private fun aiSearch(user: String, query: String): Pair<Int, JsonElement> {
        val quota = aiWords.getValue("quota").jsonPrimitive.int
        val used = synchronized(aiUsed) { aiUsed.merge(user, 1, Int::plus)!! }
        if (used > quota) return 402 to error("payment_required", "no AI searches left")
        val words = query.lowercase().split(Regex("[^\\p{L}\\p{N}-]+")).filter { it.isNotEmpty() }
        val genres = aiWords.obj("genres").filter { (_, synonyms) -> synonyms.jsonArray.any { it.jsonPrimitive.content in words } }.keys
        val sort = aiWords.obj("sort").entries.firstOrNull { (_, synonyms) -> synonyms.jsonArray.any { it.jsonPrimitive.content in words } }?.key
        val years = words.mapNotNull { it.toIntOrNull() }.filter { it in 1900..2099 }
        return 200 to buildJsonObject {
            put("filters", buildJsonObject {
                put("genres", JsonArray(genres.map { JsonPrimitive(it) }))
                put("yearMin", years.minOrNull())
                put("yearMax", years.maxOrNull())
                put("sort", sort)
            })
            put("titles", JsonArray(emptyList()))
            put("balance", 0)
            put("freeRemaining", quota - used)
            put("quotaRemaining", quota - used)
        }
    }

    /** The entry of enrichment.json with the asked kind and title (and year, where both give one); else matched false. */
    private fun enrich(query: Map<String, String>): JsonElement {
        val year = query["year"]?.toIntOrNull()
        val hit = read("enrichment.json").getValue("items").jsonArray.map { it.jsonObject }.firstOrNull {
            it.str("kind") == query["kind"] && it.str("title").equals(query["title"], ignoreCase = true) &&
                (year == null || it["year"]?.jsonPrimitive?.intOrNull == year)
        }
        return if (hit == null) buildJsonObject { put("matched", false) } else JsonObject(hit - "kind" - "title" + ("matched" to JsonPrimitive(true)))
    }

    private fun error(code: String, message: String): JsonElement =
        buildJsonObject { put("error", buildJsonObject { put("code", code); put("message", message) }) }

    private fun JsonObject.obj(key: String): JsonObject = getValue(key).jsonObject

    private fun JsonObject.str(key: String): String = getValue(key).jsonPrimitive.content

    private fun JsonObject.without(key: String): JsonObject = JsonObject(this - key)

    companion object {
        /** The data directory: the system property stubs.backend.dir, else stubs/backend under the working directory. */
        @JvmStatic
        fun dataDir(): Path = Paths.get(System.getProperty("stubs.backend.dir", "stubs/backend"))

        private fun read(name: String): JsonObject =
            Json.parseToJsonElement(Files.readString(dataDir().resolve(name))).jsonObject

        private fun query(raw: String?): Map<String, String> =
            raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
                val eq = it.indexOf('=')
                val key = if (eq < 0) it else it.substring(0, eq)
                URLDecoder.decode(key, Charsets.UTF_8) to (if (eq < 0) "" else URLDecoder.decode(it.substring(eq + 1), Charsets.UTF_8))
            }
    }
}
