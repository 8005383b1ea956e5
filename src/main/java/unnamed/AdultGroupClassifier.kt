package unnamed

/**
 * What makes a group title adult: [patterns] matched against the lowercased title, unless one of
 * [exemptTerms] appears in it.
 */
object AdultGroupClassifier {
    val exemptTerms: List<String> = listOf("adult swim", "young adult", "adult education", "adulte education")

    val patterns: List<Regex> = listOf(
        Regex("\\bxxx\\b"),
        Regex("\\b(adult|adults|adulte|adultes|adulto|adultos|erwachsene)\\b"),
        Regex("(^|[^0-9])18\\s*\\+"),
        Regex("\\b(porn|porno|erotic|erotica|erotique|erotik|hentai|playboy)\\b"),
        Regex("\\bfor adults\\b"),
    )
}
