/*
 * Declares the data operations on sources: lookup, upsert and delete, sync and EPG refresh times,
 * import state, hidden groups and EPG offsets. All but the two observe methods take a Continuation
 * and return Object, the shape suspend functions have when seen from Java; observeAll and
 * observeHiddenGroups return a SnapshotSource without suspending.
 */
package com.welrevio.core.database;

import java.util.List;

import unnamed.Continuation;
import unnamed.SnapshotSource;
import unnamed.Unit;

public interface SourceDao {
    Object allSourceIds(Continuation<? super List<String>> continuation);

    Object delete(String sourceId, Continuation<? super Unit> continuation);

    Object epgLastRefreshAt(String sourceId, Continuation<? super Long> continuation);

    Object epgOffsets(Continuation<? super List<SourceEpgOffset>> continuation);

    Object findById(String sourceId, Continuation<? super SourceEntity> continuation);

    Object hideGroup(HiddenGroupEntity group, Continuation<? super Unit> continuation);

    Object markEpgSynced(String sourceId, long epgSyncedAt, Continuation<? super Unit> continuation);

    Object markSynced(String sourceId, int status, long syncedAt, Continuation<? super Unit> continuation);

    SnapshotSource observeAll();

    SnapshotSource observeHiddenGroups(String sourceId);

    /** Marks sources left in the importing state as incomplete and returns how many were changed. */
    Object promoteImportingToIncomplete(Continuation<? super Integer> continuation);

    Object resetEpgRefresh(String sourceId, Continuation<? super Unit> continuation);

    Object setImportState(String sourceId, String importState, Continuation<? super Unit> continuation);

    /**
     * Takes the source id and group title, rather than the entity that hideGroup receives.
     */
    Object unhideGroup(String sourceId, String groupTitle, Continuation<? super Unit> continuation);

    Object upsert(SourceEntity source, Continuation<? super Unit> continuation);
}
