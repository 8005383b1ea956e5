/*
 * Applies a profile rename or a PIN change through PinViewModel's profileRepository2, using the
 * constructor's profileId and newName.
 */
package unnamed

internal class ProfileRenameCoroutine(
    private val repo: PinViewModel,
    private val profileId: String,
    private val newName: String,
) {
    suspend fun rename() {
        // The name is trimmed and becomes "Profil 1" when blank. updatedAt is the repository
        // clock's value converted to Long.
        repo.profileRepository2.profileDao.rename(
            profileId =
                this.profileId,
            name =
                this.newName
                    .trim()
                    .ifBlank { "Profil 1" },
            updatedAt =
                (repo.profileRepository2.clock
                    .now() as Number).toLong(),
        )
    }

    suspend fun setPinFor() {
        // newName is passed as the PIN value here.
        repo.profileRepository2.setPin(this.profileId, this.newName)
    }
}
