/*
 * Room table of content sources with one row per id, holding name, type, channel count, sync time
 * and EPG settings.
 */
package com.welrevio.core.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Omitted constructor arguments default to no EPG refresh, a zero offset and import state "OK".
 */
@Entity(tableName = "sources")
data class SourceEntity(
    @PrimaryKey val id: String,
    val name: String,
    val type: String,
    val createdAt: Long,
    val lastSyncAt: Long?,
    val channelCount: Int,
    val epgLastRefreshAt: Long? = null,
    /** EPG time offset in minutes. */
    val epgOffsetMinutes: Int = 0,
    /** Import state name. */
    val importState: String = "OK",
)
