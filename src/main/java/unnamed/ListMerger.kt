package unnamed

import com.welrevio.core.backendclient.FavoriteRecord
import com.welrevio.core.backendclient.ProfileRecord

/** Merges two record lists of a sync payload, record by record. */
object ListMerger {
    /**
     * Every key of either list once: where both hold it, the later [timestamp] wins and a tie keeps
     * the remote record. Remote order first, then the records only the local list has, so merging
     * a list with itself gives it back unchanged.
     */
    @JvmStatic
    fun <T> merge(local: List<T>, remote: List<T>, key: (T) -> Any?, timestamp: (T) -> Long): List<T> {
        val localByKey = LinkedHashMap<Any?, T>()
        for (record in local) localByKey[key(record)] = record
        val out = ArrayList<T>(local.size + remote.size)
        for (record in remote) {
            val mine = localByKey.remove(key(record))
            out.add(if (mine != null && timestamp(mine) > timestamp(record)) mine else record)
        }
        out.addAll(localByKey.values)
        return out
    }

    fun favKey(record: FavoriteRecord): String = record.profileId + "|" + record.space + "|" + record.streamUrl

    /** A tombstone counts from when it was deleted. */
    fun favTs(record: FavoriteRecord): Long = maxOf(record.updatedAt, record.deletedAt ?: 0L)

    fun profTs(record: ProfileRecord): Long = maxOf(record.updatedAt, record.deletedAt ?: 0L)
}
