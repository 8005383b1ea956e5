/*
 * Refers to a channel by source and channel ids alone, with no other data.
 */
package com.welrevio.core.database

data class LocalChannelRef(
    val sourceId: String,
    val channelId: String
)
