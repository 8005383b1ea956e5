package unnamed

/**
 * A source as the app lists it (the sources row without its connection settings, which the
 * encrypted store keeps): id, name, kind, channel count, last sync, creation time, EPG offset in
 * minutes and import state.
 */
data class SessionRecord(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val type: ProfileRef,
    @JvmField val channelCount: Int = 0,
    @JvmField val lastSyncAt: Long? = null,
    @JvmField val createdAt: Long = System.currentTimeMillis(),
    @JvmField val epgOffsetMinutes: Int = 0,
    @JvmField val importState: SourceImportState = SourceImportState.OK,
)

