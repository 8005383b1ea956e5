/*
 * Declares the sync data calls. Every member except observeChangeToken takes a Continuation and
 * returns Object, the form Kotlin gives a suspend function, so a result may be the suspension
 * marker, as in SourceDao_Impl.
 */
package com.welrevio.core.database;

import java.util.List;

import unnamed.Continuation;
import unnamed.Flow;
import unnamed.Unit;

public interface SyncDao {
  Object favoriteSyncRows(Continuation<? super List<FavoriteSyncRow>> $completion);

  Object progressSyncRows(Continuation<? super List<ProgressSyncRow>> $completion);

  Object tombstonesForKind(String kind,
      Continuation<? super List<SyncTombstoneEntity>> $completion);

  Object resolveStreamUrl(String streamUrl,
      Continuation<? super LocalChannelRef> $completion);

  Object channelStreamUrl(String sourceId, String streamId,
      Continuation<? super String> $completion);

  Object putTombstone(SyncTombstoneEntity tombstone,
      Continuation<? super Unit> $completion);

  Object removeTombstone(String kind, String key,
      Continuation<? super Unit> $completion);

  Object purgeTombstones(long cutoff, Continuation<? super Unit> $completion);

  /**
   * This is the only member that returns a Flow, which callers collect rather than await.
   */
  Flow<SyncChangeToken> observeChangeToken();
}
