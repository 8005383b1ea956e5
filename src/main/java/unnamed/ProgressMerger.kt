package unnamed

import com.welrevio.core.backendclient.ProgressPayload

/** The progress merge of sync (favourites and profiles are merged by RetentionMerger). */
object ProgressMerger {
    /** One record per profile and stream, the later updatedAt winning. */
    fun mergeProgress(local: ProgressPayload, remote: ProgressPayload): ProgressPayload =
        ProgressPayload(items = ListMerger.merge(local.items, remote.items, { it.profileId + "|" + it.streamUrl }, { it.updatedAt }))
}
