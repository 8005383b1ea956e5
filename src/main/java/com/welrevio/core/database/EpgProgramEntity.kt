package com.welrevio.core.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** A scheduled programme on an XMLTV channel. [epgId] is the XMLTV channel id.
 * [rowId] is a synthetic, auto-generated key. */
@Entity(
    tableName = "epg_programs",
    indices = [Index(value = ["epgId", "start"], unique = true)],
)
/**
 * The unique index allows one programme per epgId and start, with no source column to separate
 * them.
 */
data class EpgProgramEntity(
    @PrimaryKey(autoGenerate = true) val rowId: Long = 0,
    val epgId: String,
    val start: Long,
    val end: Long,
    val title: String,
    val description: String?,
    val category: String?,
)
