package unnamed

import androidx.lifecycle.viewModelScope
import com.welrevio.core.database.ProfileEntity
import com.welrevio.core.database.ProfileLockedGroupEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The profile management screen's view model (ProfileManagementViewModel, Hilt's n23; the code calls it
 * PinViewModel and ServiceFactory's case 17 builds it): the profiles, a new profile (the quick add
 * "Profil n+1" and the dialog's name and kids switch), rename, kids flag, PIN, locked groups, delete.
 */
class PinViewModel(val profileRepository2: ProfileRepository2) : ProfileModel() {
    /** The repository under SourceRemovalCoroutine's name (its kind 0, the quick add). */
    override val profileRepository: ProfileRepository2 get() = profileRepository2

    val profiles: StateFlow<List<ProfileEntity>> =
        profileRepository2.profileDao.observeProfiles().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** A new profile goes last, with the known adult groups locked for it. */
    fun createProfile(name: String, kids: Boolean): Job = viewModelScope.launch {
        profileRepository2.createProfile(name, kids, null)
    }

    fun rename(profileId: String, name: String): Job = viewModelScope.launch {
        ProfileRenameCoroutine(this@PinViewModel, profileId, name).rename()
    }

    /** TaskDispatcher2 mode 3 toggles it with the inverse of the profile's flag. */
    fun setKids(profileId: String, kids: Boolean): Job = viewModelScope.launch {
        profileRepository2.profileDao.setKids(profileId, kids, profileRepository2.clock())
    }

    fun setPin(profileId: String, pin: String): Job = viewModelScope.launch {
        ProfileRenameCoroutine(this@PinViewModel, profileId, pin).setPinFor()
    }

    /** Takes the profile's PIN off (hash and salt together). */
    fun clearPin(profileId: String): Job = viewModelScope.launch {
        profileRepository2.profileDao.setPin(profileId, null, null, profileRepository2.clock())
    }

    fun lockedGroups(profileId: String): Flow<List<String>> = profileRepository2.profileDao.observeLockedGroups(profileId)

    /** The groups the source scans found adult (each new profile has them locked). */
    suspend fun adultGroups(): List<String> = profileRepository2.profileDao.knownAdultGroups()

    fun lockGroup(profileId: String, groupTitle: String): Job = viewModelScope.launch {
        profileRepository2.profileDao.lockGroup(ProfileLockedGroupEntity(profileId, groupTitle))
    }

    fun unlockGroup(profileId: String, groupTitle: String): Job = viewModelScope.launch {
        profileRepository2.profileDao.unlockGroup(profileId, groupTitle)
    }

    /** The profile goes with its locks, favourites and progress; a tombstone keeps the removal for sync. */
    fun deleteProfile(profileId: String): Job = viewModelScope.launch {
        profileRepository2.deleteProfile(profileId)
    }
}

/** ProfileRenameCoroutine reads the repository's clock as a clock with now(). */
fun (() -> Long).now(): Long = this()
