/*
 * Room table row marking one group title as locked for one profile.
 */
package com.welrevio.core.database

import androidx.room.Entity
import androidx.room.Index

/**
 * Eine gesperrte Gruppe eines Profils.
 */
@Entity(
    tableName = "profile_locked_groups",
    primaryKeys = ["profileId", "groupTitle"],
    indices = [Index("profileId")],
)
/**
 * The composite key stores each profile-and-group pair at most once, and profileId is indexed
 * separately.
 */
data class ProfileLockedGroupEntity(
    val profileId: String,
    val groupTitle: String,
)
