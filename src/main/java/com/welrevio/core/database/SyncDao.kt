/*
 * Declares suspend reads and writes over favorite and progress rows, tombstones keyed by kind and
 * key, stream URL lookups in both directions and tombstone purging by cutoff, plus a flow of
 * change tokens.
 */
package com.welrevio.core.database

import kotlinx.coroutines.flow.Flow

interface SyncDao {
  suspend fun favoriteSyncRows(): List<FavoriteSyncRow>

  suspend fun progressSyncRows(): List<ProgressSyncRow>

  suspend fun tombstonesForKind(kind: String): List<SyncTombstoneEntity>

  suspend fun resolveStreamUrl(streamUrl: String): LocalChannelRef?

  suspend fun channelStreamUrl(sourceId: String, streamId: String): String?

  suspend fun putTombstone(tombstone: SyncTombstoneEntity)

  suspend fun removeTombstone(kind: String, key: String)

  suspend fun purgeTombstones(cutoff: Long)

  fun observeChangeToken(): Flow<SyncChangeToken>
}
