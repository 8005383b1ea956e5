package unnamed

import androidx.lifecycle.viewModelScope
import com.welrevio.core.database.ProfileEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The profile gate's PIN overlay: the profile chosen and the error of the last entry (null before one). TaskDispatcher2
 * (the gate's choice) writes it under the name [Update].
 */
open class PinPrompt(@JvmField val profile: ProfileEntity, @JvmField val error: String?) : SelectedEntry {
    fun copy(error: String?): PinPrompt = PinPrompt(profile, error)

    override fun equals(other: Any?) = other is PinPrompt && other.profile == profile && other.error == error
    override fun hashCode() = profile.hashCode() * 31 + error.hashCode()
    override fun toString() = "PinPrompt(profile=$profile, error=$error)"
}

/** The PIN overlay as TaskDispatcher2 case 4 makes it. */
class Update(profile: ProfileEntity, error: String?) : PinPrompt(profile, error)

/** A view model of the profile screens: the profiles' repository (SourceRemovalCoroutine's owner: the gate, management). */
abstract class ProfileModel : BaseViewModel() {
    abstract val profileRepository: ProfileRepository2
}

/** The profile chosen at the gate, as the PIN submit reads it (MultiActionFunction case 3: [DetailViewModel.selection]). */
interface SelectedEntry

/**
 * The gate's model under the name of MultiActionFunction case 3 (the PIN submit): the PIN overlay is its [selection]
 * (the profile waiting for its PIN), which ChannelCoroutine kind 10 checks the PIN for.
 */
abstract class DetailViewModel : ProfileModel() {
    @JvmField
    val selection = MutableState<PinPrompt?>(null)
}

/** The gate's model under the name of FocusActionRunnable case 26 (Settings::dismissPin): the overlay is its [result]. */
abstract class ResultHolder : DetailViewModel() {
    @JvmField
    val result = selection
}

/**
 * The profile gate's view model (ProfileGateViewModel; Hilt binds it as `t13`). ProfileGate reads [profiles],
 * [pinPrompt] and [unlockedProfileId] and calls [dismissPin]; a profile item's choice is TaskDispatcher2 case 4
 * (which reads the repository as [pinRepository] and the overlay as [uiState], and lets a profile without a PIN
 * in through SourceRemovalCoroutine kind 1, which sets [resetProfileState]); the keypad's PIN is checked by
 * MultiActionFunction case 3 (ChannelCoroutine kind 10).
 */
open class Settings(override val profileRepository: ProfileRepository2) : ResultHolder() {
    @JvmField
    val profiles: StateFlow<List<ProfileEntity>> =
        profileRepository.profileDao.observeProfiles().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    @JvmField
    val pinRepository = profileRepository

    /** The PIN overlay, while a profile with a PIN waits for its PIN. */
    @JvmField
    val pinPrompt = selection

    @JvmField
    val uiState = pinPrompt

    /** The profile let through the gate; the gate's effect hands on to the app when it is set. */
    @JvmField
    val unlockedProfileId = MutableStateFlow<String?>(null)

    @JvmField
    val resetProfileState = unlockedProfileId

    init {
        // The gate is the start: a first start has no profile yet, so the default one is made.
        viewModelScope.launch { profileRepository.ensureDefaultProfile() }
    }

    fun dismissPin() {
        pinPrompt.value = null
    }

    /** Lets [profileId] in (ChannelCoroutine kind 10, the right PIN). */
    suspend fun unlock(profileId: String) {
        // Makes it the current profile and forgets its failed entries.
        profileRepository.clearPinAttempts(profileId)
        pinPrompt.value = null
        unlockedProfileId.value = profileId
    }
}
