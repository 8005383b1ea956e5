/*
 * Plain value holding a source id, channel id, name and content type.
 */
package com.welrevio.core.database

data class BackfillCandidate(
    val sourceId: String,
    val channelId: String,
    val name: String,
    val contentType: String
)
