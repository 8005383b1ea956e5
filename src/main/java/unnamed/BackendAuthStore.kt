/*
 * Keeps backend sign-in state in a Preferences DataStore: a plain-text device id, plus access
 * token, refresh token and licence code, each encrypted by the CipherEngine and stored as Base64
 * text. It also keeps the access token's issue time and TTL. Reads take one snapshot from
 * dataStore.data. Each save, update and clear runs inside one dataStore.edit, so its keys are
 * committed together. The companion helpers encrypt and saveAccessTimes take the store explicitly
 * and are called from inside those edit blocks; decrypt undoes encrypt.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class BackendAuthStore(
    val dataStore: DataStore<Preferences>,
    private val cipher: CipherEngine,
) {
    /**
     * Only saveAccessTimes reads this, to stamp the issue time in milliseconds.
     */
    private val clock: () -> Long = System::currentTimeMillis

    // Returns the stored device id, or stores and returns a new random one.
    suspend fun getOrCreateDeviceId(): String {
        // first() takes the current snapshot and stops collecting, so the call returns rather than
        // following later changes.
        val existing = dataStore.data.map { it.get(deviceIdKey) }.first()
        if (existing != null) return existing
        // Gives "and-" followed by the 36-character UUID text, 40 characters in all.
        val created = "and-" + java.util.UUID.randomUUID().toString()
        dataStore.edit { gc -> gc.set(deviceIdKey, created) }
        return created
    }

    /**
     * Null unless all three values are present and decrypt; a missing key or a value that fails to
     * decode makes the elvis return null from the whole function.
     */
    suspend fun loadSession(): SessionTokens? {
        val state = dataStore.data.first()
        val access = state.get(accessKey)?.let { decrypt(it) } ?: return null
        val refresh = state.get(refreshKey)?.let { decrypt(it) } ?: return null
        val license = state.get(licenseKey)?.let { decrypt(it) } ?: return null
        return SessionTokens(access, refresh, license)
    }

    /**
     * Both longs are written and removed together by saveAccessTimes, so one without the other is
     * treated as absent.
     */
    suspend fun loadAccessTimes(): AccessTimes? {
        val state = dataStore.data.first()
        val issuedMs = state.get(accessIssuedMsKey) ?: return null
        val ttlS = state.get(accessTtlSKey) ?: return null
        return AccessTimes(issuedMs, ttlS)
    }

    /**
     * Reads only the licence, so it can return a code even when loadSession gives null because a
     * token is missing or fails to decrypt.
     */
    suspend fun loadLicense(): String? {
        val state = dataStore.data.first()
        return state.get(licenseKey)?.let { decrypt(it) }
    }

    /** Stores a new session; [userId] is the licence code it was activated with. */
    suspend fun saveSession(accessToken: String, refreshToken: String, userId: String, ttlSeconds: Long) {
        dataStore.edit { gc ->
            gc[accessKey] = encrypt(this, accessToken)
            gc[refreshKey] = encrypt(this, refreshToken)
            gc[licenseKey] = encrypt(this, userId)
            // A TTL of 0 or less removes the stored times, so loadAccessTimes then returns null.
            saveAccessTimes(this, gc, ttlSeconds)
        }
    }

    /** Replaces the tokens after a refresh; the licence code stays. */
    suspend fun updateTokens(accessToken: String, refreshToken: String, ttlSeconds: Long) {
        // licenseKey is not written, so the code stored by saveSession survives a refresh.
        dataStore.edit { gc ->
            gc[accessKey] = encrypt(this, accessToken)
            gc[refreshKey] = encrypt(this, refreshToken)
            saveAccessTimes(this, gc, ttlSeconds)
        }
    }

    /** Drops the session (tokens, licence code, access times); the device id stays. */
    suspend fun clearSession() {
        // deviceIdKey is left in place, so getOrCreateDeviceId returns the same id after sign-out.
        dataStore.edit { gc ->
            gc.remove(accessKey)
            gc.remove(refreshKey)
            gc.remove(licenseKey)
            gc.remove(accessIssuedMsKey)
            gc.remove(accessTtlSKey)
        }
    }

    // Returns null when the stored value cannot be decoded or decrypted.
    private fun decrypt(value: String): String? {
        return try {
            // Reverses encrypt step by step: Base64 text to bytes, decipher, then UTF-8 bytes to
            // text.
            val bytes = cipher.decrypt(Base64Codec.decode(value))
            String(bytes, Charsets.UTF_8)
        } catch (e: Throwable) {
            null
        }
    }

    companion object {
        @JvmField val deviceIdKey = stringPreferencesKey("backend_device_id")
        @JvmField val accessKey = stringPreferencesKey("backend_access")
        @JvmField val refreshKey = stringPreferencesKey("backend_refresh")
        @JvmField val licenseKey = stringPreferencesKey("backend_license")
        @JvmField val accessIssuedMsKey = longPreferencesKey("backend_access_issued_ms")
        @JvmField val accessTtlSKey = longPreferencesKey("backend_access_ttl_s")

        @JvmStatic
        fun encrypt(store: BackendAuthStore, value: String): String {
            // encodeToByteArray uses UTF-8, which matches the UTF-8 decoding in decrypt.
            return Base64Codec.encode(store.cipher.encrypt(value.encodeToByteArray()))
        }

        // A positive TTL stores the issue time and TTL; otherwise both are cleared.
        @JvmStatic
        fun saveAccessTimes(store: BackendAuthStore, gc: MutablePreferences, accessTtlS: Long?) {
            // accessTtlS must not be null, since !! throws otherwise; both callers in this class
            // pass a non-null Long.
            if (accessTtlS!! > 0L) {
                gc.set(accessIssuedMsKey, store.clock())
                // The TTL is in seconds while the issue time is in milliseconds, so a reader must
                // convert one before comparing them.
                gc.set(accessTtlSKey, accessTtlS)
            } else {
                gc.remove(accessIssuedMsKey)
                gc.remove(accessTtlSKey)
            }
        }
    }
}
