/*
 * Declares recording storage. observeAll and observeScheduled return Flow streams, while lookups,
 * writes, deletes and updates take a Continuation and return Object.
 */
package com.welrevio.core.database;

import java.util.List;

import unnamed.Unit;
import unnamed.Flow;
import unnamed.Continuation;

public interface RecordingDao {
    Flow observeAll();
    Object get(String id, Continuation<? super RecordingEntity> cont);
    Object upsert(RecordingEntity r, Continuation<? super Unit> cont);
    Object updateState(String id, RecordingState state, Continuation<? super Unit> cont);
    /**
     * Sets a byte count and a millisecond count on the recording with the given id.
     */
    Object updateProgress(String id, long bytes, long ms, Continuation<? super Unit> cont);
    Object delete(String id, Continuation<? super Unit> cont);
    Flow observeScheduled();
    Object activeAndScheduled(Continuation<? super List<RecordingEntity>> cont);
    Object currentRecording(Continuation<? super RecordingEntity> cont);
}
