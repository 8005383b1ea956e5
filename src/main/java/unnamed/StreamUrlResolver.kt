/*
 * Turns a playback request and a portal index into a stream URL or a typed failure. The channel
 * attribute "upip.stalker.resolveLink" selects the path. Plain channels use their own URL or one
 * moved onto an alternate Xtream portal host, and a replay request rewrites it into a catch-up URL
 * by the channel's catch-up mode. Stalker channels ask a StalkerClient for a link; the client is
 * cached per source and portal index behind a mutex. countChannels tells callers how many portal
 * indexes they can try.
 */
package unnamed

import com.welrevio.core.model.`SourceConfig$Stalker` as Stalker
import com.welrevio.core.model.`SourceConfig$Xtream` as Xtream
import com.welrevio.core.model.portalUrls
import java.io.IOException
import java.net.URI
import java.util.Locale
import javax.net.ssl.SSLException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ResolveError as PlaybackError

class StreamUrlResolver(
    private val repository: SourceRepository,
    private val networkClient: HttpTransport
) {

    private val clock: () -> Long = { System.currentTimeMillis() }
    /**
     * Serialises access to the cache, so concurrent requests for the same key build only one
     * client.
     */
    private val providerMutex = Mutex()
    private val stalkerClients = HashMap<String, StalkerClient>()

    private suspend fun getOrCreateProvider(sourceId: String, idx: Int, endpoint: String, mac: String): StalkerClient? {
        return providerMutex.withLock {
            // The return null inside getOrPut leaves the whole function, so a config that fails to
            // parse is not cached and is parsed again on the next call.
            stalkerClients.getOrPut("$sourceId#$idx") {
                StalkerConfigParser.parse(endpoint, mac)
                    ?.let { StalkerClient(it, networkClient) } ?: return null
            }
        }
    }

    private suspend fun buildStreamUrl(
        request: PlaybackRequest,
        portalIndex: Int
    ): String? {
        val xt = request.channel
        // Index 0 or below means the channel's own URL.
        if (portalIndex <= 0) return xt.url
        val xtream = (repository.remoteSource.fetchSourceConfig(request.sourceId) as? Xtream) ?: return xt.url
        // An index past the portal list yields null, which resolvePlayback reports as a network
        // failure.
        val portalUrl = xtream.portalUrls.getOrNull(portalIndex) ?: return null
        return try {
            val baseHost = URI(xt.url.trim())
            // Takes the host and, when present, the scheme and port from the portal, and keeps the
            // rest from the channel URL. For example, an http channel URL on host A, port 8080,
            // combined with an https portal on host B with no port gives https on host B, port
            // 8080, with the same path.
            URI(portalUrl.trim()).takeIf { it.host != null }
                ?.let {
                    URI(
                        it.scheme ?: baseHost.scheme,
                        baseHost.userInfo,
                        it.host,
                        if (it.port != -1) it.port else baseHost.port,
                        baseHost.path,
                        baseHost.query,
                        baseHost.fragment
                    ).toString()
                }
        } catch (e: Exception) {
            // A malformed URI in either string also ends as null; a portal without a host does
            // too, through takeIf.
            null
        }
    }

    suspend fun countChannels(request: PlaybackRequest): Int {
        val stalkerFlag = request.channel.metadata.attributes["upip.stalker.resolveLink"] == "1"
        val config = repository.remoteSource.fetchSourceConfig(request.sourceId)
        return when {
            // A Stalker source counts as a single entry unless the channel resolves through the
            // portal.
            config is Stalker && stalkerFlag -> config.portalUrls.size
            config is Xtream -> config.portalUrls.size
            else -> 1
        }
    }

    suspend fun resolvePlayback(request: PlaybackRequest, portalIndex: Int): ResolveResult {
        val xt = request.channel
        val resolveLinkViaPortal = xt.metadata.attributes["upip.stalker.resolveLink"] == "1"
        if (!resolveLinkViaPortal) {
            val url = buildStreamUrl(request, portalIndex)
            return if (url == null) ResolveResult.Failure(PlaybackError.NETWORK)
            else {
                val timeShift = request.replay
                if (timeShift == null) ResolveResult.Success(url, false)
                else {
                    val start = timeShift.startMs
                    val end = timeShift.endMs
                    val nowMs = clock()
                    val catchup = xt.catchup
                    val template = catchup.template
                    // A disabled catch-up or a blank URL makes every replay fail with
                    // REPLAY_UNAVAILABLE.
                    val resolved = if (catchup.isDisabled() || url.isBlank()) null else {
                        val startSec = start / 1000L
                        // Clamping end to start keeps the duration non-negative; for example,
                        // start 1000 s and end 900 s give a duration of 0.
                        val endSec = maxOf(end / 1000L, startSec)
                        val nowSec = nowMs / 1000L
                        val durationSec = maxOf(endSec - startSec, 0L)
                        // The catch-up URL layout depends on the channel's catch-up mode
                        when (catchup.mode?.lowercase(Locale.ROOT)) {
                            "shift" -> LiveStreamUtils.appendQuery(url, "utc=$startSec&lutc=$nowSec")
                            "xtream" -> LiveStreamUtils.xtreamUrlPattern.matchEntire(url)?.groupValues?.let { groups ->
                                val minutes = maxOf((durationSec + 59L) / 60L, 1L)
                                val date = LiveStreamUtils.formatTime(start, "yyyy-MM-dd:HH-mm")
                                "${groups[1]}/timeshift/${groups[2]}/${groups[3]}/$minutes/$date/${groups[4]}.${groups[5]}"
                            }
                            "append" -> if (template != null) {
                                // In append mode the filled template is added after the live URL.
                                url + LiveStreamUtils.fillTemplate(template, startSec, endSec, nowSec, durationSec, start)
                            } else null
                            else -> template?.let {
                                LiveStreamUtils.fillTemplate(it, startSec, endSec, nowSec, durationSec, start)
                            } ?: LiveStreamUtils.appendQuery(url, "utc=$startSec&lutc=$nowSec")
                        }
                    }
                    if (resolved == null) ResolveResult.Failure(PlaybackError.REPLAY_UNAVAILABLE)
                    else ResolveResult.Success(resolved, false)
                }
            }
        } else {
            // Replay is never offered on the portal path.
            if (request.replay != null) return ResolveResult.Failure(PlaybackError.REPLAY_UNAVAILABLE)
            val sc = repository.remoteSource.fetchSourceConfig(request.sourceId) as? Stalker
                ?: return ResolveResult.Failure(PlaybackError.STALKER_CONFIG_MISSING)
            val ep = sc.portalUrls.getOrNull(portalIndex)
                ?: return ResolveResult.Failure(PlaybackError.STALKER_UNRESOLVED)
            val mac = sc.mac
            val provider = getOrCreateProvider(request.sourceId, portalIndex, ep, mac)
                ?: return ResolveResult.Failure(PlaybackError.STALKER_CONFIG_MISSING)
            // On this path the channel's url field serves as the identifier passed to the portal.
            val id = xt.url
            return try {
                val url = provider.createLink("itv", id)
                if (url.isNullOrBlank()) ResolveResult.Failure(PlaybackError.STALKER_UNRESOLVED)
                else ResolveResult.Success(url, true)
            } catch (e: SSLException) {
                ResolveResult.Failure(PlaybackError.TLS)
            } catch (e: IOException) {
                ResolveResult.Failure(PlaybackError.NETWORK)
            }
        }
    }
}
