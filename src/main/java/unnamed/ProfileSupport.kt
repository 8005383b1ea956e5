package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import kotlin.coroutines.Continuation

/** Hashes profile PINs (PBKDF2 with HMAC-SHA256) and gives the random salts. */
class PinHasher {
    val random = SecureRandom()

    fun hash(pin: String, salt: ByteArray): ByteArray {
        val spec = PBEKeySpec(pin.toCharArray(), salt, 100_000, 256)
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        } finally {
            spec.clearPassword()
        }
    }
}

/** Failed PIN entries of a profile: how many in a row, and when the last was. */
class PinAttempt {
    var count = 0
    var lastAt = 0L
}

/** The outcome of a PIN check. */
sealed interface ProfilePinState

object Success : ProfilePinState

object NotFound : ProfilePinState

/** Too many failures: the next try is allowed after waitMs. */
data class Throttled(val waitMs: Long) : ProfilePinState

/** A DataStore string key. */
fun PreferenceKey(name: String): Preferences.Key<String> = stringPreferencesKey(name)

/** DataStore's edit under the callers' name. */
object PreferenceStores {
    suspend fun edit(store: DataStoreProvider, change: suspend (MutablePreferences) -> Unit): Preferences = store.edit(change)
}

/**
 * The profile settings' edits: kind 3 (ProfileRepository2.clearPinAttempts, run when a profile is let
 * through the gate) makes [id] the current profile, the key profileFlow reads.
 */
class PreferenceEdit(private val id: String, private val kind: Int, continuation: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[ProfileRepository2.CURRENT_PROFILE_KEY] = id
    }
}
