package unnamed

import androidx.lifecycle.viewModelScope
import com.welrevio.core.database.ProfileEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The profile gate's PIN overlay: the profile chosen and the error of the last entry (null before one). */
data class PinPrompt(@JvmField val profile: ProfileEntity, @JvmField val error: String?)

/**
 * The profile gate's view model (ProfileGateViewModel; Hilt binds it as `t13`). ProfileUiComponents'
 * gate reads [profiles], [pinPrompt] and [unlockedProfileId] and calls [dismissPin]; its grid items
 * choose a profile ([chooseProfile], TaskDispatcher2 mode 4) and its keypad submits a PIN ([submitPin]).
 */
open class Settings(val profileRepository: ProfileRepository2) : BaseViewModel() {
    @JvmField
    val profiles: StateFlow<List<ProfileEntity>> =
        profileRepository.profileDao.observeProfiles().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The PIN overlay, while a profile with a PIN waits for its PIN. */
    @JvmField
    val pinPrompt = MutableStateFlow<PinPrompt?>(null)

    /** The profile let through the gate; the gate's effect hands on to the app when it is set. */
    @JvmField
    val unlockedProfileId = MutableStateFlow<String?>(null)

    init {
        // The gate is the start: a first start has no profile yet, so the default one is made.
        viewModelScope.launch { profileRepository.ensureDefaultProfile() }
    }

    /** A profile without a PIN (no hash or no salt) is let in at once; one with a PIN asks for it. */
    fun chooseProfile(profile: ProfileEntity) {
        if (profile.pinHash == null || profile.pinSalt == null) {
            viewModelScope.launch { unlock(profile.id) }
        } else {
            pinPrompt.value = PinPrompt(profile, null)
        }
    }

    /**
     * Checks [pin] for the prompted profile: the right one lets it in; a wrong one shows [wrongMessage],
     * and while the repository throttles the profile's entries [lockedMessage].
     */
    fun submitPin(pin: String, wrongMessage: String, lockedMessage: String): Job = viewModelScope.launch {
        val prompt = pinPrompt.value ?: return@launch
        when (profileRepository.verifyPin(prompt.profile.id, pin)) {
            Success -> unlock(prompt.profile.id)
            is Throttled -> pinPrompt.value = prompt.copy(error = lockedMessage)
            NotFound -> pinPrompt.value = prompt.copy(error = wrongMessage)
        }
    }

    fun dismissPin() {
        pinPrompt.value = null
    }

    private suspend fun unlock(profileId: String) {
        // Makes it the current profile and forgets its failed entries.
        profileRepository.clearPinAttempts(profileId)
        pinPrompt.value = null
        unlockedProfileId.value = profileId
    }
}
