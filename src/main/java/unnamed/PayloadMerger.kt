package unnamed

/** Merges a local sync payload with the remote one (RetentionMerger). */
interface PayloadMerger {
    fun merge(local: Any?, remote: Any?): Any?
}
