package unnamed

/** A stored backend session; userId is the licence code it was activated with. */
data class SessionTokens(val accessToken: String, val refreshToken: String, val userId: String)

/** When the access token was issued (ms) and how long it lives (s). */
data class AccessTimes(val issuedMs: Long, val ttlSeconds: Long)
