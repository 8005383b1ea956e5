package unnamed

import com.welrevio.core.database.AdultGroupEntity
import com.welrevio.core.database.ChannelDao
import com.welrevio.core.database.EnrichmentDao
import com.welrevio.core.database.ProfileDao
import com.welrevio.core.database.SourceDao
import com.welrevio.core.database.VodCacheDao
import com.welrevio.core.database.toEntity
import kotlinx.coroutines.withContext

import java.util.Locale

class SourceRepository(
    val sourceDao: SourceDao,
    val channelDao: ChannelDao,
    val remoteSource: RemoteSourceClient,
    val vodCacheDao: VodCacheDao,
    val enrichmentDao: EnrichmentDao,
    val profileDao: ProfileDao,
    val cacheCleaner: FacetBackfiller,
) {
    suspend fun saveSource(config: SessionRecord, jq: InputToken) {
        remoteSource.storeToken(config.id, jq)
        sourceDao.upsert(config.toEntity())
    }

    /**
     * Scans a source's group titles. A group not yet registered as adult, without an exempt term
     * and matching one of the classifier's patterns is registered and locked for every profile.
     */
    suspend fun classifyAdultGroups(sourceKey: String) {
        // Loaded once per scan. A group registered here is not added to this set, so it is skipped
        // only on the next scan.
        val known = profileDao.knownAdultGroups().toHashSet()
        for (g in channelDao.distinctGroups(sourceKey)) {
            if (g in known) continue
            // Locale.ROOT keeps lowercasing the same on every device locale. Exempt terms are
            // matched case-sensitively against this lowercased text, so they only match if written
            // in lowercase.
            val normalized = g.lowercase(Locale.ROOT).trim()
            if (normalized.isEmpty()) continue
            if (AdultGroupClassifier.exemptTerms.any { normalized.contains(it, ignoreCase = false) }) continue
            if (AdultGroupClassifier.patterns.any { it.containsMatchIn(normalized) }) {
                // The raw title is stored, not the normalized one, so the membership check above
                // compares raw titles.
                profileDao.insertAdultGroup(AdultGroupEntity(g))
                profileDao.lockGroupForAllProfiles(g)
            }
        }
    }

    /** Removes a source together with its stored token and everything cached for it. */
    suspend fun removeSource(sourceKey: String) {
        withContext(remoteSource.ioDispatcher) { remoteSource.removeToken(sourceKey) }
        channelDao.clearFirstSeen(sourceKey)
        vodCacheDao.clearForSource(sourceKey)
        enrichmentDao.clearForSource(sourceKey)
        cacheCleaner.facetDao.clearForSource(sourceKey)
        sourceDao.delete(sourceKey)
    }

    /**
     * Bookkeeping after a finished sync: first-seen marks, metadata cache reset, sync stamp,
     * then the adult-group scan and the backfill.
     */
    suspend fun markSourceSynced(sourceKey: String, itemCount: Int, nowMillis: Long) {
        // First-seen marks and the sync stamp share nowMillis, so both carry the same time.
        channelDao.recordFirstSeen(sourceKey, nowMillis)
        vodCacheDao.clearMetadataForSource(sourceKey)
        sourceDao.markSynced(sourceKey, itemCount, nowMillis)
        // Runs after the channel data for this sync is in place, so groups added by this sync are
        // scanned.
        classifyAdultGroups(sourceKey)
        cacheCleaner.backfillSource(sourceKey)
    }

    suspend fun replaceSource(
        config: SessionRecord,
        jq: InputToken,
    ) {
        remoteSource.storeToken(config.id, jq)
        sourceDao.upsert(config.toEntity())
    }
}
