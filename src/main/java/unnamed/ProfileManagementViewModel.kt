package unnamed

import androidx.lifecycle.viewModelScope
import com.welrevio.core.database.ProfileEntity
import com.welrevio.core.database.ProfileLockedGroupEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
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

    /** Takes the profile's PIN off (ProfileJob kind 1). */
    fun clearPin(profileId: String): Job = viewModelScope.launch { ProfileJob(this@PinViewModel, profileId, null, 1)(this) }

    fun lockedGroups(profileId: String): Flow<List<String>> = profileRepository2.profileDao.observeLockedGroups(profileId)

    /** The groups the source scans found adult (each new profile has them locked). */
    suspend fun adultGroups(): List<String> = profileRepository2.profileDao.knownAdultGroups()

    fun lockGroup(profileId: String, groupTitle: String): Job = viewModelScope.launch {
        profileRepository2.profileDao.lockGroup(ProfileLockedGroupEntity(profileId, groupTitle))
    }

    fun unlockGroup(profileId: String, groupTitle: String): Job = viewModelScope.launch {
        profileRepository2.profileDao.unlockGroup(profileId, groupTitle)
    }

    /** The profile goes (ProfileJob kind 0). */
    fun deleteProfile(profileId: String): Job = viewModelScope.launch { ProfileJob(this@PinViewModel, profileId, null, 0)(this) }
}

/** ProfileRenameCoroutine reads the repository's clock as a clock with now(). */
fun (() -> Long).now(): Long = this()

/**
 * Profile management's jobs on a profile id (TaskDispatcher cases 8 and 9, the view model's bound references):
 * kind 0 deletes the profile with its locks, favourites and progress (a tombstone keeps the removal for sync);
 * kind 1 takes its PIN off (hash and salt together).
 */
class ProfileJob(
    private val model: PinViewModel,
    private val profileId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = model.profileRepository2
        if (kind == 0) repository.deleteProfile(profileId)
        else repository.profileDao.setPin(profileId, null, null, repository.clock())
    }
}
