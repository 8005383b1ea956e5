package unnamed

import com.welrevio.data.sources.stalker.StalkerGenre
import com.welrevio.data.sources.stalker.StalkerHandshake
import com.welrevio.data.sources.stalker.StalkerLink
import com.welrevio.data.sources.stalker.StalkerListItem
import com.welrevio.data.sources.stalker.StalkerProfile
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// Client Stalker de haut niveau : handshake avec jeton de session serveur, requêtes authentifiées
// et extraction de l'enveloppe JSON `js`.
//
// DÉFENSE CONTRE LA VALIDITÉ DE SESSION :
//
//  1. GARDE DE JETON — en tête de sendWithRetry().
//     handshake() si aucun jeton n'est encore acquis.
//
//  2. DÉTECTION D'ERREUR D'AUTHENTIFICATION — après la requête, dans sendWithRetry().
//     Si le corps contient 'Authorization failed' ou si le statut HTTP est 401/403,
//     handshake() → requête rejouée automatiquement (1 seule fois).

class StalkerClient(
    private val cfg: StalkerConfig,
    private val http: HttpTransport,
    private val json: JsonCodec = lazyJson,
    private val retryTimeouts: List<Long> = defaultTimeouts,
) {
    init { require(retryTimeouts.isNotEmpty()) { "au moins un timeout requis" } }

    private val requestBuilder = RequestBuilder(4, cfg)
    /**
     * Marked volatile so that a token written inside handshake, under the mutex, is seen by the
     * unlocked read in sendWithRetry.
     */
    @Volatile private var token: String? = null
    private val mutex = Mutex()

    private val sessionHash: String =
        cfg.newUrlBuilder().apply { addPathSegment("c"); addPathSegment("") }.build().toString()
    private val cookie: String =
        "mac=" + cfg.mac +
        "; stb_lang=" + cfg.identity.language +
        "; timezone=" + cfg.identity.timezone

    /**
     * Point d'exécution HTTP pur. Lance l'appel sur Dispatchers.IO.
     * Pas de handshake implicite, pas de pré-requis token — c'est une opération I/O brute.
     */
    suspend fun executeRequest(request: StalkerRequest): HttpResponse =
        withContext(Dispatchers.IO) { http.execute(requestBuilder.authorize(request, token, cookie, sessionHash)) }

    /**
     * Méthode principale pour les appels de source de données (fetchGenres, fetchOrderedList, etc.).
     *   1. Garde de jeton — handshake() si aucun jeton n'est encore acquis.
     *   2. Détection d'erreur d'auth — 'Authorization failed' ou HTTP 401/403 →
     *      handshake() + rejeu automatique (1 seule fois).
     *   3. Vérification du code HTTP — seules les réponses 2xx retournent le corps,
     *      les autres lèvent une erreur "HTTP <code>".
     *
     * Erreurs réseau (IO) non capturées ici — propagées à l'appelant.
     */
    suspend fun sendWithRetry(request: StalkerRequest): String {
        // Étape 1 — Garde de jeton : ne jamais envoyer sans jeton valide.
        if (token == null) handshake(null, force = false)

        // A concurrent caller that finds the token null during a handshake will wait on the mutex
        // and then reuse the token that handshake obtained.
        val sentToken = token
        var response = executeRequest(request)

        // Étape 2 — Détection d'erreur d'authentification.
        // Deux signatures : statut HTTP 401/403 ou corps contenant 'Authorization failed'.
        val authExpired = response.code == 401 || response.code == 403 ||
            response.body.contains("Authorization failed", ignoreCase = true)
        // The request is replayed only once. If the second response still fails auth, it falls
        // through to the 2xx check below.
        if (authExpired) {
            // Jeton périmé/invalide — reprendre l'échange et rejouer la requête une fois.
            handshake(sentToken, force = false)
            response = executeRequest(request)
        }

        // Étape 3 — Retourner le corps uniquement sur une réponse 2xx.
        return if (response.code in 200..299) response.body
               else throw IOException("HTTP ${response.code}")
    }

    /** Genres (itv) ou catégories (autres types) ; éléments illisibles ignorés. */
    suspend fun fetchGenres(type: String): List<StalkerGenre> {
        // Only "itv" uses get_genres. Every other type asks for categories.
        val action = if (type == "itv") "get_genres" else "get_categories"
        val request = requestBuilder.buildRequest(type, action, emptyMap())
        val raw = sendWithRetry(request)
        // If js is missing or is not an array, this returns an empty list. Non-2xx handling stays
        // in sendWithRetry.
        val js = extractJs(raw) as? JsonArray ?: return emptyList()
        return js.mapNotNull { el ->
            try { json.decodeFromJsonElement(StalkerGenre.serializer(), el) } catch (_: Exception) { null }
        }
    }

    /** Profil du boîtier, ou null si la réponse est illisible. */
    suspend fun fetchProfile(): StalkerProfile? {
        val request = requestBuilder.buildRequest("stb", "get_profile", defaultQueryParams)
        // A missing js, a JSON null or any decode failure all give null. The serializer is
        // nullable, so a null element is not an error.
        val js = extractJs(sendWithRetry(request)) ?: return null
        return try { json.decodeFromJsonElement(StalkerProfile.serializer().nullable, js) } catch (_: Exception) { null }
    }

    // Handshake TOUJOURS via executeRequest() — jamais via sendWithRetry() (la garde de jeton
    // rappellerait handshake()). Le Mutex sérialise les handshakes concurrents.
    suspend fun handshake(): Unit = handshake(token, force = true)

    private suspend fun handshake(stale: String?, force: Boolean): Unit = mutex.withLock {
        // Another caller already replaced the stale token while this one waited on the mutex.
        if (!force && token != stale) return@withLock
        // Cleared before the exchange, so a failed or blank reply leaves null. The next
        // sendWithRetry then starts another handshake.
        token = null
        val request = requestBuilder.buildRequest("stb", "handshake", mapOf("token" to "", "prehash" to "0"))
        val response = executeRequest(request)
        val handshake = extractJs(response.body)?.let { element ->
            try { json.decodeFromJsonElement(StalkerHandshake.serializer(), element) } catch (_: Exception) { null }
        }
        // A blank token counts as no token.
        token = handshake?.token?.takeIf { it.isNotBlank() }
        if (token != null) {
            // The profile call is sent only after a token is obtained. Its response is not read.
            executeRequest(requestBuilder.buildRequest("stb", "get_profile", defaultQueryParams))
        }
    }

    // create_link : retourne l'url résolue (cmd) ou null si la réponse est illisible ou vide.
    suspend fun createLink(type: String, cmd: String): String? {
        val request = requestBuilder.buildRequest(type, "create_link", buildMap { put("cmd", cmd) })
        val link = extractJs(sendWithRetry(request))?.let { element ->
            try { json.decodeFromJsonElement(StalkerLink.serializer(), element) } catch (_: Exception) { null }
        }
        val raw = link?.cmd ?: return null
        var url = raw.trim()
        // Retire le mot placé avant le premier espace quand il n'est pas une URL et que le reste en est une.
        val space = url.indexOf(' ')
        if (space >= 1 && space < url.length) {
            val prefix = url.substring(0, space)
            val rest = url.substring(space + 1).trim()
            val prefixIsUrl = prefix.contains("://")
            val restIsUrl = rest.startsWith("http", ignoreCase = true) || rest.contains("://")
            if (!prefixIsUrl && restIsUrl) url = rest
        }
        // A cmd that trims to empty gives null.
        return url.takeIf { it.isNotBlank() }
    }

    /**
     * Charge une page de la liste ordonnée des éléments d'un genre donné.
     * Accepte 'data' comme tableau JSON.
     */
    suspend fun fetchOrderedList(type: String, genreId: String, page: Int): OrderedListPage {
        val queryParams = mapOf("genre" to genreId, "p" to page.toString())
        val request = requestBuilder.buildRequest(type, "get_ordered_list", queryParams)
        val raw = sendWithRetry(request)
        // A js that is missing or not an object gives an empty default page.
        val js = extractJs(raw) as? JsonObject ?: return OrderedListPage()
        // A total or page size that is missing or not an integer becomes null instead of failing
        // the page.
        val total    = js["total_items"]?.let    { try { json.decodeFromJsonElement(Int.serializer(), it) } catch (_: Exception) { null } }
        val pageSize = js["max_page_items"]?.let { try { json.decodeFromJsonElement(Int.serializer(), it) } catch (_: Exception) { null } }
        // Without a data array, total and page size are still returned.
        val dataArr  = js["data"] as? JsonArray ?: return OrderedListPage(total, pageSize)
        val items    = dataArr.mapNotNull { el ->
            try { json.decodeFromJsonElement(StalkerListItem.serializer(), el) } catch (_: Exception) { null }
        }
        return OrderedListPage(total, pageSize, items)
    }

    // Sécurité : erreurs de parse retournent null plutôt que de planter.
    fun extractJs(raw: String): JsonElement? = try {
        (json.decodeFromString(JsonElement.serializer(), raw) as JsonObject)["js"]
    } catch (_: Exception) { null }

    /**
     * Shared by every instance through the constructor's default arguments.
     */
    private companion object {
        // Partagé entre toutes les instances pour éviter de créer un parser à chaque requête.
        @JvmField
        val lazyJson: JsonCodec = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }
        val defaultTimeouts: List<Long> = listOf(10_000L, 20_000L, 30_000L)
        val defaultQueryParams: Map<String, String> = mapOf(
            "hd" to "1",
            "auth_second_step" to "0",
            "num_banks" to "1",
        )
    }
}
