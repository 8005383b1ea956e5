/*
 * Declares recording-rule data access: a Flow of active rules, suspending reads of active rules or
 * one rule by id, an upsert, and deactivation by id.
 */
package com.welrevio.core.database;

import java.util.List;

import unnamed.Continuation;
import unnamed.Flow;
import unnamed.Unit;

public interface RecordingRuleDao {
    Flow observeActive();

    Object active(Continuation<? super List<RecordingRuleEntity>> continuation);

    Object get(String id, Continuation<? super RecordingRuleEntity> continuation);

    Object upsert(RecordingRuleEntity recordingRuleEntity, Continuation<? super Unit> continuation);

    Object deactivate(String id, Continuation<? super Unit> continuation);
}
