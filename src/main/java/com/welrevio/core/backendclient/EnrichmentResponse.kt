package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

/**
 * The backend's enrichment answer for one title. Its fields are those MediaEnricher keeps as
 * MediaDetails and stores in the enrichments table; a title without a match comes back with
 * matched false and nothing else.
 */
@Serializable
data class EnrichmentResponse(
    val matched: Boolean = false,
    val year: Int? = null,
    val posterUrl: String? = null,
    val backdropUrl: String? = null,
    val overview: String? = null,
    val rating: Double? = null,
    val votes: Int? = null,
    val runtime: Int? = null,
    val genres: List<String> = emptyList(),
    val cast: List<CastDto> = emptyList(),
) {
    /** One cast entry, stored as a CastMember (name, character). */
    @Serializable
    data class CastDto(val name: String, val character: String? = null)
}
