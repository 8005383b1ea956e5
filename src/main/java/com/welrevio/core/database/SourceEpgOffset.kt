package com.welrevio.core.database

/** EPG time offset, in minutes, for the source with the given [id]. */
data class SourceEpgOffset(
    val id: String,
    val epgOffsetMinutes: Int
)
