package unnamed

import java.text.Normalizer
import java.util.Locale

/**
 * The form of a channel name that guide channels are matched by: accents and case folded, quality
 * and format tags (HD, FHD, UHD, 4K, SD, HEVC) and bracketed notes dropped, only letters and
 * digits kept.
 */
object NameNormalizer {
    private val marks = Regex("\\p{Mn}+")
    private val bracketed = Regex("[\\[(][^\\])]*[\\])]")
    private val tags = Regex("\\b(uhd|fhd|hd|sd|4k|hevc|h265|1080p|720p)\\b")
    private val other = Regex("[^\\p{L}\\p{Nd}]+")

    fun normalize(name: String): String {
        val folded = Normalizer.normalize(name, Normalizer.Form.NFD).replace(marks, "").lowercase(Locale.ROOT)
        return folded.replace(bracketed, " ").replace(tags, " ").replace(other, "")
    }

    /** The text the full-text index reads: folded like [normalize], words kept apart. */
    fun searchText(name: String): String =
        Normalizer.normalize(name, Normalizer.Form.NFD).replace(marks, "").lowercase(Locale.ROOT)
            .replace(other, " ").trim()
}
