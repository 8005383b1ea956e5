/*
 * Reconciles favorites, profiles and playback progress between sync payloads and the local
 * database, in both directions. The merge methods apply incoming records one at a time. For
 * favorites and profiles, a deleted record stores a tombstone and a live record clears it;
 * progress keeps no tombstones. Favorites and progress identify channels by stream URL, which
 * SyncDao resolves to a source and channel id. The export methods turn local rows back into
 * payloads and add tombstoned favorites and profiles that have no live row.
 */
package unnamed

import com.welrevio.core.backendclient.FavoriteRecord
import com.welrevio.core.backendclient.FavoritesPayload
import com.welrevio.core.backendclient.ProfileRecord
import com.welrevio.core.backendclient.ProfilesPayload
import com.welrevio.core.backendclient.ProgressPayload
import com.welrevio.core.backendclient.ProgressRecord
import com.welrevio.core.database.FavoriteDao
import com.welrevio.core.database.FavoriteEntity
import com.welrevio.core.database.PlaybackProgressEntity
import com.welrevio.core.database.ProfileDao
import com.welrevio.core.database.ProfileEntity
import com.welrevio.core.database.ProgressDao
import com.welrevio.core.database.SyncDao
import com.welrevio.core.database.SyncTombstoneEntity

/**
 * Merges sync payloads into the local database and exports local state
 * as payloads, using deletion tombstones for removed entities.
 */
class SyncPayloadHandler(
    val syncDao: SyncDao,
    private val favoriteDao: FavoriteDao,
    private val progressDao: ProgressDao,
    private val profileDao: ProfileDao,
) {
    suspend fun mergeFavorites(payload: FavoritesPayload) {
        // Local profile ids are read once. Favorites for ids outside this set still update
        // tombstones but never touch the favorites table.
        val localProfileIds = profileDao.allProfiles().map { it.id }.toHashSet()
        for (r in payload.items) {
            // Joins the profile id and the stream URL with KEY_SEP, for example "p1", KEY_SEP,
            // "u". exportFavorites splits the key at the first KEY_SEP to rebuild the record.
            val key = "${r.profileId}${KEY_SEP}${r.streamUrl}"
            if (r.deleted) {
                // The tombstone is stored even when the profile is not local or the URL does not
                // resolve, so the deletion is still exported. deletedAt falls back to updatedAt.
                syncDao.putTombstone(SyncTombstoneEntity("favorites", key, r.deletedAt ?: r.updatedAt))
                if (r.profileId in localProfileIds) {
                    // When resolveStreamUrl returns null, the record changes only the tombstone.
                    syncDao.resolveStreamUrl(r.streamUrl)?.let {
                        favoriteDao.remove(r.profileId, it.sourceId, it.channelId)
                    }
                }
            } else {
                // A live record clears an earlier tombstone for the same key, so the deletion is
                // no longer exported.
                syncDao.removeTombstone("favorites", key)
                if (r.profileId in localProfileIds) {
                    syncDao.resolveStreamUrl(r.streamUrl)?.let {
                        favoriteDao.upsert(
                            FavoriteEntity(r.profileId, it.sourceId, it.channelId, r.space, r.order, r.updatedAt),
                        )
                    }
                }
            }
        }
    }

    suspend fun mergeProfiles(payload: ProfilesPayload) {
        // Keep the local sortIndex of known profiles; append new ones at
        // the end in payload order.
        val existing = profileDao.allProfiles().associateBy { it.id }
        // New profiles are placed after the existing ones. With 3 local profiles, the first two
        // unknown ids in the payload get 3 and 4. Known ids do not advance nextSort.
        var nextSort = existing.size
        for (r in payload.items) {
            val local = existing[r.profileId]
            if (r.deleted) {
                syncDao.putTombstone(
                    SyncTombstoneEntity("profiles", r.profileId, r.deletedAt ?: r.updatedAt),
                )
                // Deletion is skipped when it would leave no profile, but the tombstone is still
                // written. local comes from the snapshot taken before the loop.
                if (local != null && profileDao.countProfiles() > 1) {
                    profileDao.deleteProfile(r.profileId)
                }
            } else {
                syncDao.removeTombstone("profiles", r.profileId)
                // Known profiles keep their sortIndex and createdAt. A new profile takes createdAt
                // from the record's updatedAt.
                val sortIndex = local?.sortIndex ?: nextSort++
                profileDao.adopt(
                    ProfileEntity(
                        id = r.profileId,
                        name = r.name,
                        isKids = r.kids,
                        sortIndex = sortIndex,
                        createdAt = local?.createdAt ?: r.updatedAt,
                        pinHash = r.pinHash,
                        pinSalt = r.pinSalt,
                        updatedAt = r.updatedAt,
                    ),
                )
            }
        }
    }

    suspend fun mergeProgress(payload: ProgressPayload) {
        val localProfileIds = profileDao.allProfiles().map { it.id }.toHashSet()
        for (r in payload.items) {
            // Progress deletions store no tombstone. They only clear rows whose profile is local
            // and whose URL resolves at merge time.
            if (r.profileId !in localProfileIds) continue
            val resolved = syncDao.resolveStreamUrl(r.streamUrl) ?: continue
            if (r.deleted) {
                progressDao.clear(r.profileId, resolved.sourceId, resolved.channelId)
            } else {
                progressDao.upsert(
                    PlaybackProgressEntity(
                        r.profileId, resolved.sourceId, resolved.channelId,
                        r.positionMs, r.durationMs, r.updatedAt,
                    ),
                )
            }
        }
    }

    // --- Export ---

    suspend fun exportFavorites(): FavoritesPayload {
        val rows = syncDao.favoriteSyncRows()
        val live = rows.map {
            FavoriteRecord(
                profileId = it.profileId,
                streamUrl = it.streamUrl,
                space = it.contentType,
                order = it.position,
                updatedAt = it.updatedAt,
            )
        }
        // Tombstones whose key matches a live row are dropped, so a favorite that was re-added is
        // exported only as live.
        val liveKeys = live.mapTo(HashSet()) { "${it.profileId}$KEY_SEP${it.streamUrl}" }
        val deleted = syncDao.tombstonesForKind("favorites")
            .filter { it.entityKey !in liveKeys }
            .mapNotNull { t ->
                val sep = t.entityKey.indexOf(KEY_SEP)
                // A key without KEY_SEP is dropped. Deletion records carry the placeholders space
                // "" and order 0.
                if (sep < 0) null else FavoriteRecord(
                    profileId = t.entityKey.substring(0, sep),
                    streamUrl = t.entityKey.substring(sep + 1),
                    space = "",
                    order = 0,
                    updatedAt = t.deletedAt,
                    deleted = true,
                    deletedAt = t.deletedAt,
                )
            }
        return FavoritesPayload(items = live + deleted)
    }

    suspend fun exportProfiles(): ProfilesPayload {
        val profiles = profileDao.allProfiles()
        val live = profiles.map {
            ProfileRecord(
                profileId = it.id,
                name = it.name,
                kids = it.isKids,
                pinHash = it.pinHash,
                pinSalt = it.pinSalt,
                updatedAt = it.updatedAt,
            )
        }
        val liveIds = live.mapTo(HashSet()) { it.profileId }
        // The same filtering applies to profiles, keyed by profile id. Deletion records carry an
        // empty name and kids false.
        val deleted = syncDao.tombstonesForKind("profiles")
            .filter { it.entityKey !in liveIds }
            .map { t ->
                ProfileRecord(
                    profileId = t.entityKey,
                    name = "",
                    kids = false,
                    updatedAt = t.deletedAt,
                    deleted = true,
                    deletedAt = t.deletedAt,
                )
            }
        return ProfilesPayload(items = live + deleted)
    }

    suspend fun exportProgress(): ProgressPayload {
        // Only live progress rows are exported, and no deletion records are produced.
        val rows = syncDao.progressSyncRows()
        return ProgressPayload(
            items = rows.map {
                ProgressRecord(
                    profileId = it.profileId,
                    streamUrl = it.streamUrl,
                    positionMs = it.positionMs,
                    durationMs = it.durationMs,
                    updatedAt = it.updatedAt,
                )
            },
        )
    }

    private companion object {
        // Separates profile id and stream URL in favorite tombstone keys.
        const val KEY_SEP = '\u241F'
    }
}
