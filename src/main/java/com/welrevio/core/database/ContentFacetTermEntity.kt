/*
 * Room table row linking one channel of a source to a kind-and-value term.
 */
package com.welrevio.core.database

import androidx.room.Entity

/**
 * All four columns form the key, so each exact term appears at most once per channel.
 */
@Entity(
    tableName = "content_facet_term",
    primaryKeys = ["sourceId", "channelId", "kind", "value"],
)
data class ContentFacetTermEntity(
    val sourceId: String,
    val channelId: String,
    val kind: String,
    val value: String,
)
