/*
 * Room row in table adult_groups, keyed by groupTitle so each title is stored once.
 */
package com.welrevio.core.database

import androidx.room.Entity

@Entity(
    tableName = "adult_groups",
    primaryKeys = ["groupTitle"]
)
data class AdultGroupEntity(
    val groupTitle: String
)
