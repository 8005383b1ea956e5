package unnamed

import java.util.regex.Matcher
import java.util.regex.Pattern

/** kotlin.text.Regex as DateParser reads it: the compiled java.util.regex pattern it wraps. */
class PatternWrapper(pattern: String) {
    @JvmField
    val pattern: Pattern = Pattern.compile(pattern)
}

/** A match of RegexMatching.findMatch (kotlin.text.MatchResult): its groups' values. */
class RegexMatch(private val matcher: Matcher) {
    val groupValues: MatchGroupValues
        get() = MatchGroupValues(matcher)
}

/** MatchResult.groupValues: a group's text, "" where the group took no part. */
class MatchGroupValues(private val matcher: Matcher) {
    fun get(index: Int): String = matcher.group(index) ?: ""
}

/** Regex.find(input, from) over an existing matcher: the next match from that index, or null. */
object RegexMatching {
    @JvmStatic
    fun findMatch(matcher: Matcher, from: Int, input: CharSequence): RegexMatch? =
        if (matcher.find(from)) RegexMatch(matcher) else null
}
