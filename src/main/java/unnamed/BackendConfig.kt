package unnamed

/**
 * Where the backend is: the system property [PROPERTY] (set by the build's run, the start and the
 * tests). Unset or blank means no backend, and every backend call answers "not configured".
 */
object BackendConfig {
    const val PROPERTY = "upip.backend.url"

    /** The base URL with a trailing slash, as Retrofit needs it; null when not configured. */
    fun baseUrl(): String? {
        val url = System.getProperty(PROPERTY)?.trim()
        if (url.isNullOrEmpty()) return null
        return if (url.endsWith("/")) url else "$url/"
    }

    @JvmStatic
    fun isConfigured(): Boolean = baseUrl() != null

    /**
     * For the Retrofit builders, which need some base URL: when none is set, a name that never
     * resolves (the reserved .invalid domain). No call goes there, as the calls check isConfigured().
     */
    fun retrofitBaseUrl(): String = baseUrl() ?: "http://backend.invalid/"
}
