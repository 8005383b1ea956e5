package unnamed

/**
 * Merges two record lists of a sync payload, record by record. The keys and timestamps it merges
 * by are TaskDispatcher's kinds 21-24 (MemberReference) bound to it, the records' key owner.
 */
object ListMerger : RecordKeyer {
    /**
     * Every key of either list once: where both hold it, the later [timestamp] wins and a tie keeps
     * the remote record. Remote order first, then the records only the local list has, so merging
     * a list with itself gives it back unchanged.
     */
    @JvmStatic
    fun <T> merge(local: List<T>, remote: List<T>, key: (T) -> Any?, timestamp: (T) -> Any?): List<T> {
        fun time(record: T) = timestamp(record) as Long
        val localByKey = LinkedHashMap<Any?, T>()
        for (record in local) localByKey[key(record)] = record
        val out = ArrayList<T>(local.size + remote.size)
        for (record in remote) {
            val mine = localByKey.remove(key(record))
            out.add(if (mine != null && time(mine) > time(record)) mine else record)
        }
        out.addAll(localByKey.values)
        return out
    }
}

/** What a sync record's key and timestamp references are bound to (TaskDispatcher kinds 21-24). */
interface RecordKeyer
