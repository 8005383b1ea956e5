package com.welrevio.core.database

import androidx.room.Entity
import androidx.room.Index

/**
 * A local record that the entity of [kind] identified by [entityKey] was deleted at
 * [deletedAt], so the deletion can be carried to other devices.
 */
@Entity(
    tableName = "sync_tombstones",
    primaryKeys = ["kind", "entityKey"],
    indices = [Index("deletedAt")]
)
/**
 * Keyed by kind and entityKey, so each deleted entity has at most one tombstone row.
 */
data class SyncTombstoneEntity(
    val kind: String,
    val entityKey: String,
    val deletedAt: Long
)
