package unnamed

class BackendAuthStore(
    private val dataStore: DataStoreProvider,
    private val cipher: CipherEngine,
) {
    private val clock: Clock = SystemClock2.DEFAULT

    // Returns the stored device id, or stores and returns a new random one.
    suspend fun getOrCreateDeviceId(): String {
        val existing = dataStore.data.map { it.get(deviceIdKey) }.first()
        if (existing != null) return existing
        val created = "and-" + java.util.UUID.randomUUID().toString()
        dataStore.edit { gc -> gc.set(deviceIdKey, created) }
        return created
    }

    suspend fun loadSession(): SessionTokens? {
        val state = dataStore.data.first()
        // A missing or undecryptable token makes the whole session null, so a partial session is
        // never returned.
        val access = state.get(accessKey)?.let { decrypt(it) } ?: return null
        val refresh = state.get(refreshKey)?.let { decrypt(it) } ?: return null
        val license = state.get(licenseKey)?.let { decrypt(it) } ?: return null
        return SessionTokens(access, refresh, license)
    }

    suspend fun loadAccessTimes(): AccessWindow? {
        val state = dataStore.data.first()
        // Both the issue time and the TTL must be stored, or there is no window.
        val issuedMs = state.get(accessIssuedMsKey) ?: return null
        val ttlS = state.get(accessTtlSKey) ?: return null
        return AccessWindow(issuedMs, ttlS)
    }

    suspend fun loadLicense(): String? {
        val state = dataStore.data.first()
        // Also returns null when the stored license cannot be decrypted.
        return state.get(licenseKey)?.let { decrypt(it) }
    }

    // Returns null when the stored value cannot be decoded or decrypted.
    private fun decrypt(value: String): String? {
        return try {
            val bytes = cipher.decrypt(Base64Codec.decode(value))
            String(bytes, Charsets.UTF_8)
        } catch (e: Throwable) {
            null
        }
    }

    companion object {
        @JvmField val deviceIdKey = ConfigKey("backend_device_id")
        @JvmField val accessKey = ConfigKey("backend_access")
        @JvmField val refreshKey = ConfigKey("backend_refresh")
        @JvmField val licenseKey = ConfigKey("backend_license")
        @JvmField val accessIssuedMsKey = ConfigKey("backend_access_issued_ms")
        @JvmField val accessTtlSKey = ConfigKey("backend_access_ttl_s")

        @JvmStatic
        fun encrypt(store: BackendAuthStore, value: String): String {
            // Base64 turns the ciphertext into a string that can be stored and later read back by
            // decrypt.
            return Base64Codec.encode(store.cipher.encrypt(StringBytesConverter.toBytes(value)))
        }

        // A positive TTL stores the issue time and TTL; otherwise both are cleared.
        @JvmStatic
        fun saveAccessTimes(store: BackendAuthStore, gc: CacheState, accessTtlS: Long?) {
            // A null TTL throws here; zero or a negative TTL clears both values.
            if (accessTtlS!! > 0L) {
                // The issue time is in milliseconds while the TTL stays in seconds, as the key
                // names state.
                gc.set(accessIssuedMsKey, store.clock.nowMillis())
                gc.set(accessTtlSKey, accessTtlS)
            } else {
                gc.remove(accessIssuedMsKey)
                gc.remove(accessTtlSKey)
            }
        }
    }
}
