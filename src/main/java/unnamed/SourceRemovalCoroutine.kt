package unnamed

class SourceRemovalCoroutine(
    val owner: PinViewModel,
    val name: String,
    val kind: Int,
) {
    suspend fun run() {
        // Kind 0 creates the profile; any other kind clears its PIN attempts.
        if (kind == 0) {
            owner.profileRepository.createProfile(name, false, null)
        } else {
            owner.profileRepository.clearPinAttempts(name)
            owner.resetProfileState.m(name)
        }
    }
}
