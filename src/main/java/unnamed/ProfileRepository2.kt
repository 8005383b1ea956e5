/*
 * Stores user profiles through ProfileDao and records creations and deletions as sync tombstones
 * when a SyncDao is given. Each profile can also carry an optional salted PIN hash. Failed PIN
 * checks are counted in the in-memory pinAttempts map, which verifyPin and clearPinAttempts share,
 * so the counts last only as long as this instance. setPin updates an existing row, which is why
 * createProfile writes the row before hashing the PIN. The current profile id is read from the
 * DataStoreProvider under CURRENT_PROFILE_KEY.
 */
package unnamed

import com.welrevio.core.database.ProfileDao
import com.welrevio.core.database.ProfileEntity
import com.welrevio.core.database.SyncDao
import com.welrevio.core.database.SyncTombstoneEntity
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProfileRepository2(
    val profileDao: ProfileDao,
    val scope: DataStoreProvider,
    val pinHasher: PinHasher,
    val syncDao: SyncDao?,
) {
    val clock: () -> Long = { System.currentTimeMillis() }

    // Failed PIN attempts per profile id, used for the lockout delay.
    val pinAttempts = HashMap<String, PinAttempt>()

    suspend fun createProfile(name: String, isKids: Boolean, pin: String?): String {
        val id = UUID.randomUUID().toString()
        // The current row count becomes the new sortIndex, which places the profile last: with two
        // profiles already stored, it gets 2.
        val nextOrder = profileDao.countProfiles()
        profileDao.upsert(ProfileEntity(
            id = id,
            name = name.trim().ifBlank { "Profil 1" },
            isKids = isKids,
            createdAt = clock(),
            sortIndex = nextOrder,
        ))
        // Runs after the upsert, so the new id already has a row.
        profileDao.lockAdultGroupsForProfile(id)
        // Clears any "profiles" deletion marker for this id, and is skipped when no SyncDao is
        // given.
        syncDao?.removeTombstone("profiles", id)
        if (!pin.isNullOrBlank()) setPin(id, pin)
        return id
    }

    suspend fun deleteProfile(id: String) {
        profileDao.deleteProfile(id)
        // A timestamped tombstone records the deletion for sync. The in-memory attempt count for
        // this id is kept.
        syncDao?.putTombstone(SyncTombstoneEntity("profiles", id, clock()))
    }

    suspend fun ensureDefaultProfile(): List<ProfileEntity> {
        // The default profile is added only when the table is empty. The full list is returned
        // either way.
        if (profileDao.countProfiles() == 0) {
            profileDao.upsert(ProfileEntity(
                id = UUID.randomUUID().toString(),
                name = "Profil 1",
                createdAt = clock(),
                sortIndex = 0,
            ))
        }
        return profileDao.allProfiles()
    }

    suspend fun hasPin(profileId: String): Boolean {
        val profile = profileDao.findProfile(profileId) ?: return false
        // A PIN counts as set only when both the hash and the salt are stored. An unknown id
        // yields false.
        return profile.pinHash != null && profile.pinSalt != null
    }

    /**
     * An empty stored id is reported as null, the same as a missing key.
     */
    fun profileFlow(): Flow<String?> = scope.data.map { it[CURRENT_PROFILE_KEY]?.ifEmpty { null } }

    suspend fun clearPinAttempts(id: String) {
        // The preference edit is written before the in-memory count is dropped.
        PreferenceStores.edit(scope, PreferenceEdit(id, 3, null))
        pinAttempts -= id
    }

    suspend fun setPin(id: String, pin: String) {
        // Each call draws a fresh 16-byte salt, so setting the same PIN twice stores different
        // hashes.
        val salt = ByteArray(16).also(pinHasher.random::nextBytes)
        val hash = pinHasher.hash(pin, salt)
        profileDao.setPin(
            id,
            Base64Codec.encode(hash),
            Base64Codec.encode(salt),
            clock(),
        )
    }

    suspend fun verifyPin(id: String, pin: String): ProfilePinState {
        val profile = profileDao.findProfile(id) ?: return NotFound
        // A profile without a stored hash or salt has no PIN, so any input is accepted.
        val hash = profile.pinHash ?: return Success
        val salt = profile.pinSalt ?: return Success
        val attempt = pinAttempts.getOrPut(id) {
            PinAttempt().apply {
                count = 0
                lastAt = 0L
            }
        }
        val failures = attempt.count
        val lastAt = attempt.lastAt
        val now = clock()
        // Lockout doubles from 5 s after the fourth failure, capped at 5 minutes.
        val delay = if (failures <= 3) {
            0L
        } else if (failures - 4 < 32) {
            // The under-32 check keeps the shift small enough that the Long cannot overflow before
            // the cap. Four failures give 5_000, seven give 40_000, and ten would give 320_000 but
            // are capped at 300_000.
            minOf(5_000L shl (failures - 4), 300_000L)
        } else {
            300_000L
        }
        // This is the time still to wait since the last failure, clamped to 0..delay. With four
        // failures, the last at 100_000 and now at 102_000, it gives 3_000 ms.
        val wait = if (delay == 0L) 0L else (lastAt + delay - now).coerceIn(0L, delay)
        if (wait > 0L) return Throttled(wait)

        // A salt or hash that fails to decode falls through and is counted as a failed attempt.
        val saltBytes = runCatching { Base64Codec.decode(salt) }.getOrNull()
        if (saltBytes != null) {
            val expected = runCatching { Base64Codec.decode(hash) }.getOrNull()
            if (expected != null) {
                val actual = pinHasher.hash(pin, saltBytes)
                if (actual.size == expected.size) {
                    // Constant-time comparison of the hashes.
                    var diff = 0
                    for (i in actual.indices) {
                        diff = diff or (actual[i].toInt() xor expected[i].toInt())
                    }
                    if (diff == 0) {
                        // A match forgets the attempt record, which resets the lockout.
                        pinAttempts -= id
                        return Success
                    }
                }
            }
        }

        attempt.count += 1
        attempt.lastAt = clock()
        val failedAt = attempt.lastAt
        val newFailures = attempt.count
        val checkedAt = clock()
        val newDelay = if (newFailures <= 3) {
            0L
        } else if (newFailures - 4 < 32) {
            minOf(5_000L shl (newFailures - 4), 300_000L)
        } else {
            300_000L
        }
        // failedAt and checkedAt are read back to back, so the wait is about the full new delay.
        val newWait = if (newDelay == 0L) 0L else (failedAt + newDelay - checkedAt).coerceIn(0L, newDelay)
        // The fourth failure already returns Throttled with about 5_000 ms. Earlier failures
        // return NotFound, the same result as an unknown profile.
        return if (newWait > 0L) Throttled(newWait) else NotFound
    }

    companion object {
        @JvmField
        val CURRENT_PROFILE_KEY = PreferenceKey("current_profile_id")
    }
}
