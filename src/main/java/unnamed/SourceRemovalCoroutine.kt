package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The profile screens' jobs on a profile: kind 0, profile management's quick add (ActionDispatchLambda case 13: a
 * new profile named [name]); kind 1, the gate letting a profile without a PIN in (TaskDispatcher2 case 4: [name]
 * is its id).
 */
class SourceRemovalCoroutine(
    val owner: ProfileModel,
    val name: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 0 creates the profile; any other kind clears its PIN attempts.
        if (kind == 0) {
            owner.profileRepository.createProfile(name, false, null)
        } else {
            owner.profileRepository.clearPinAttempts(name)
            (owner as Settings).resetProfileState.m(name)
        }
    }
}
