package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import com.welrevio.data.repository.CastMember
import kotlin.coroutines.Continuation
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// What MediaEnricher and EnrichmentBackfill work with: the backend's metadata as MediaDetails, the
// enrichment switch in the settings, the items they fill in and the pause between backfill items.

/** The details of one film or series; [matched] false means the backend knew no such title. */
data class MediaDetails(
    val matched: Boolean,
    val title: String?,
    val year: Int? = null,
    val posterUrl: String? = null,
    val backdropUrl: String? = null,
    val overview: String? = null,
    val rating: Double? = null,
    val votes: Int? = null,
    val runtime: Int? = null,
    val genres: List<String> = emptyList(),
    val cast: List<CastMember> = emptyList(),
)

/** The backend's enrichment endpoint (LicenseRepository.enrich) as MediaEnricher asks it. */
class RemoteSource(private val backend: LicenseRepository) {
    /** Null when the backend is not set up or did not answer. */
    suspend fun fetch(kind: String, title: String, year: Int?): MediaDetails? {
        val response = backend.enrich(kind, title, year) ?: return null
        return MediaDetails(
            response.matched,
            title,
            year = response.year,
            posterUrl = response.posterUrl,
            backdropUrl = response.backdropUrl,
            overview = response.overview,
            rating = response.rating,
            votes = response.votes,
            runtime = response.runtime,
            genres = response.genres,
            cast = response.cast.map { CastMember(it.name, it.character) },
        )
    }
}

/** A title as the enrichment looks it up: source prefixes and a trailing year split off. */
fun parseTitle(raw: String): ParsedTitle = ChannelNameMapper.parse(raw)

/** A match counts when the backend matched the title and its year is the asked one, give or take one. */
fun isConfidentMatch(title: String, year: Int?, details: MediaDetails): Boolean =
    details.matched && title.isNotBlank() && (year == null || details.year == null || abs(details.year - year) <= 1)

/** A film as the VOD screens show it; MediaEnricher fills in what it finds. */
data class Movie(
    val sourceId: String,
    val itemId: String,
    val title: String,
    val year: Int?,
    val posterUrl: String?,
    val overview: String?,
    val genres: String?,
    val runtime: Int?,
    val backdropUrl: String? = null,
    val rating: Double? = null,
    val votes: Int? = null,
    val cast: List<CastMember> = emptyList(),
    val isEnriched: Boolean = false,
)

/** A series as the series screens show it; MediaEnricher fills in what it finds. */
data class Series(
    val sourceId: String,
    val itemId: String,
    val title: String,
    val year: Int?,
    val posterUrl: String?,
    val overview: String?,
    val genres: String?,
    val backdropUrl: String? = null,
    val rating: Double? = null,
    val votes: Int? = null,
    val cast: List<CastMember> = emptyList(),
    val isEnriched: Boolean = false,
)

/** The app's general settings in the settings DataStore. */
class PreferenceKeys(val dataStore: DataStoreProvider) {
    val store = AppPreferencesStore(dataStore)

    companion object {
        /** Fetch posters and details of films and series from the backend (on unless switched off). */
        @JvmField val enabledKey = booleanPreferencesKey("enrichment_enabled")

        /** The user's consent to send search text to the backend's AI search (off until given). */
        @JvmField val optInKey = booleanPreferencesKey("ai_search_opt_in")

        /** The home screen shown (home with its preview; on unless switched off): HomePreferences' key. */
        @JvmField val visibleKey = HomePreferences.HOME_ENABLED_KEY
    }
}

/** MediaEnricher's name for the settings. */
typealias SettingsRepository = PreferenceKeys

/** The general settings as read at one time. */
data class AppPreferences(val enrichmentEnabled: Boolean)

class AppPreferencesStore(private val dataStore: DataStoreProvider) {
    fun observe(): Flow<AppPreferences> = dataStore.data.map { AppPreferences(it[PreferenceKeys.enabledKey] ?: true) }
}

/** A settings flow read through one of the minified build's merged mappings; kind 5 is the enrichment switch. */
class WrappedFlow(private val source: Flow<AppPreferences>, @Suppress("UNUSED_PARAMETER") kind: Int) {
    suspend fun firstEmitted(): Any? = source.map { it.enrichmentEnabled }.first()
}

/** The pause between two backfill items. */
interface DelayScheduler {
    suspend fun delay(ms: Long)
}

/** kotlinx.coroutines' delay as the backfill's pause (kind 2 of a merged lambda). */
class DefaultCall(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : DelayScheduler {
    override suspend fun delay(ms: Long) = kotlinx.coroutines.delay(ms)
}
