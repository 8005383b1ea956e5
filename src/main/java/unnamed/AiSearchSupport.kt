package unnamed

import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.FacetDao
import com.welrevio.core.database.SearchDao

// What AiSearchRepository is built with and gives back (ZipFactory 0 builds it from the backend
// client, SearchCache over the SearchDao and FacetStore over the FacetDao).

/** What the search selection shows: loading, a result ([Results], [ResultsWithoutItems]) or why there is none. */
interface SearchState

/** A search is running. */
object LoadingState : SearchState

/** The backend answered, but nothing in the library matched; the counters still show. */
data class ResultsWithoutItems(val balance: Int, val freeRemaining: Int, val quotaRemaining: Int, val query: String) : SearchState

/** No AI searches are left (the backend asked for payment). */
object EmptyResult : SearchState

/** The search failed (no session, the backend refused or could not be reached). */
object FailedResult : SearchState

/** No backend is configured. */
object NotFoundResult : SearchState

/** Too many searches: try again later. */
object TimedOutResult : SearchState

/** Titles as the full-text index is asked for them: lower case words, without a trailing year or punctuation. */
object TitleNormalizer {
    private val nonWord = Regex("[^\\p{L}\\p{N}]+")

    /** Null when no word is left. */
    fun normalize(title: String): String? =
        ChannelNameMapper.parse(title).title.lowercase().split(nonWord).filter { it.isNotEmpty() }
            .joinToString(" ").ifEmpty { null }
}

/** Looks the AI's titles up in the full-text index of films and series. */
class SearchCache(private val searchDao: SearchDao) {
    /** Up to [limit] films and series whose names hold every word of [normalizedTitle], outside [profileId]'s locked groups. */
    suspend fun lookup(normalizedTitle: String, profileId: String, limit: Int): List<ChannelEntity> {
        // Each word quoted, so that the FTS syntax of a title cannot break the query.
        val match = normalizedTitle.split(' ').joinToString(" ") { "\"" + it.replace("\"", "") + "\"" }
        return (searchDao.search(match, "MOVIE", profileId, limit) + searchDao.search(match, "SERIES", profileId, limit)).take(limit)
    }
}

/** The facet index (genres, years) that the AI's filters are run against. */
class FacetStore(@JvmField val dao: FacetDao)

/** A genre of the AI's filters as the facet index holds it: itself, and the canonical genres it names. */
fun expandGenre(genre: String): List<String> = (listOf(genre.trim().lowercase()) + GenreMapper.map(genre)).distinct()

/** The AI's matches, title by title, then [fallback]; each channel once, at most [limit]. */
fun mergeResults(limit: Int, matches: List<List<ChannelEntity>>, fallback: List<ChannelEntity>): List<ChannelEntity> =
    (matches.flatten() + fallback).distinctBy { it.sourceId to it.channelId }.take(limit)
