package unnamed

/** A movie with its details, as ContentRepository.fetchVod gives it. */
data class VodDetails(
    val sourceId: String,
    val channelId: String,
    val title: String,
    val streamUrl: String,
    val posterUrl: String?,
    val plot: String?,
    val cast: String?,
    val director: String?,
    val genre: String?,
    val year: Int?,
    val rating: Double?,
    val durationMinutes: Int?,
    val containerExtension: String?,
    val hasDetails: Boolean,
)

/** A series with its seasons, as ContentRepository.fetchSeries gives it. */
data class SeriesModel(
    val sourceId: String,
    val channelId: String,
    val title: String,
    val posterUrl: String?,
    val plot: String?,
    val cast: String?,
    val director: String?,
    val genre: String?,
    val year: Int?,
    val rating: Double?,
    val seasons: List<SeasonModel>,
    val hasDetails: Boolean,
)

data class SeasonModel(val seasonNumber: Int, val episodes: List<EpisodeModel>)

data class EpisodeModel(
    val sourceId: String,
    val episodeId: String,
    val seriesId: String,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val title: String?,
    val durationMinutes: Int?,
    val containerExtension: String?,
    val streamUrl: String,
)

/** The extension of a stream URL's last path segment ("…/42.mkv?x" gives "mkv"), or null. */
object StreamExtensions {
    /** The container extensions a film is tried under, after its own, when its URL fails. */
    val ALTERNATIVES: List<String> = listOf("mp4", "mkv", "ts", "m3u8")

    fun extensionOf(url: String): String? {
        val path = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
        val dot = path.lastIndexOf('.')
        return if (dot > 0 && dot < path.length - 1) path.substring(dot + 1).lowercase() else null
    }
}

/** The first four-digit number of [text] when it lies in 1900..2100 ("2019-05-04" gives 2019). */
fun extractYear(text: String?): Int? {
    if (text.isNullOrBlank()) return null
    val year = Regex("(\\d{4})").find(text)?.value?.toIntOrNull() ?: return null
    return year.takeIf { it in 1900..2100 }
}

/** A title split from its year: "Movie (2019)" gives "Movie" and 2019. */
data class ParsedTitle(val title: String, val year: Int?)

object ChannelNameMapper {
    private val trailingYear = Regex("\\s*[\\[(]?((?:19|20)\\d{2})[\\])]?\\s*$")
    private val prefix = Regex("^[A-Z]{2,3}\\s*[|:-]\\s*")

    fun map(name: String): ParsedTitle {
        val trimmed = name.trim().replace(prefix, "")
        val match = trailingYear.find(trimmed)
        val year = match?.groupValues?.get(1)?.toIntOrNull()?.takeIf { it in 1900..2100 }
        val title = if (year != null) trimmed.substring(0, match.range.first).trim() else trimmed
        return ParsedTitle(title.ifEmpty { trimmed }, year)
    }

    fun parse(name: String): ParsedTitle = map(name)
}

/** The genres a group title names ("Action | Comedy", "FR - Drama"), as canonical lowercase words. */
object GenreMapper {
    private val known = mapOf(
        "action" to "action", "adventure" to "adventure", "aventure" to "adventure", "animation" to "animation",
        "comedy" to "comedy", "comedie" to "comedy", "comédie" to "comedy", "crime" to "crime",
        "documentary" to "documentary", "documentaire" to "documentary", "docs" to "documentary",
        "drama" to "drama", "drame" to "drama", "family" to "family", "famille" to "family",
        "fantasy" to "fantasy", "horror" to "horror", "horreur" to "horror", "kids" to "kids", "enfants" to "kids",
        "music" to "music", "musique" to "music", "news" to "news", "romance" to "romance",
        "sci-fi" to "sci-fi", "science fiction" to "sci-fi", "sport" to "sports", "sports" to "sports",
        "thriller" to "thriller", "war" to "war", "western" to "western",
    )

    fun map(groupTitle: String?): List<String> {
        if (groupTitle.isNullOrBlank()) return emptyList()
        return groupTitle.lowercase().replace("sci-fi", "science fiction").split('|', '/', ',', '&', '-', ':')
            .mapNotNull { known[it.trim()] }
            .distinct()
    }
}
