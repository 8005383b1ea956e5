package com.welrevio.core.database

import androidx.room.Entity
import androidx.room.Index

/** An XMLTV channel: its id, its display name and a normalized form of that name. */
@Entity(
    tableName = "epg_channels",
    primaryKeys = ["sourceId", "xmltvId"],
    indices = [Index(value = ["sourceId", "normalizedName"])],
)
/**
 * An xmltvId is unique only within its source; name lookups are indexed per source.
 */
data class EpgChannelEntity(
    val sourceId: String,
    val xmltvId: String,
    val displayName: String,
    val normalizedName: String,
)
