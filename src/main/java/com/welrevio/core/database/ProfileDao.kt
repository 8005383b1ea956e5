package com.welrevio.core.database

import kotlinx.coroutines.flow.Flow

/**
 * Methods taking a continuation suspend; observeProfiles and observeLockedGroups return a Flow
 * directly without one.
 */
interface ProfileDao {

    suspend fun upsert(entity: ProfileEntity)

    suspend fun adopt(entity: ProfileEntity)

    suspend fun findProfile(profileId: String): ProfileEntity?

    fun observeProfiles(): Flow<List<ProfileEntity>>

    suspend fun allProfiles(): List<ProfileEntity>

    /**
     * setKids, rename and setPin take updatedAt from the caller instead of reading a clock.
     */
    suspend fun setKids(profileId: String, isKids: Boolean, updatedAt: Long)

    suspend fun rename(profileId: String, name: String, updatedAt: Long)

    /**
     * hash and salt come in one call, so they change together.
     */
    suspend fun setPin(profileId: String, hash: String?, salt: String?, updatedAt: Long)

    suspend fun deleteProfile(profileId: String)

    suspend fun insertAdultGroup(adultGroupEntity: AdultGroupEntity)

    suspend fun knownAdultGroups(): List<String>

    suspend fun lockGroup(profileLockedGroupEntity: ProfileLockedGroupEntity)

    /**
     * Takes no profile id, so it applies to every profile at once.
     */
    suspend fun lockGroupForAllProfiles(groupTitle: String)

    suspend fun unlockGroup(profileId: String, groupTitle: String)

    suspend fun countProfiles(): Int

    suspend fun lockedGroups(profileId: String): List<String>

    fun observeLockedGroups(profileId: String): Flow<List<String>>

    suspend fun lockAdultGroupsForProfile(profileId: String)
}
