/*
 * Carries a suspended addWatch call across resumption. Its fields hold the call's arguments, the
 * watchStat and channel values, the resumed result and the label step counter. invokeSuspend
 * stores the result, then calls CacheMutationsKt.addWatchTime again with the dao and this object,
 * passing null and 0 for the rest.
 */
package com.welrevio.core.database;

import kotlin.coroutines.Continuation;
import unnamed.Continuation2;
import unnamed.DebugMetadata;

@DebugMetadata(c = "com.welrevio.core.database.WatchStatDao", f = "WatchStatDao.kt", l = {29, 30}, m = "addWatch$suspendImpl")
final class WatchStatDaoAddWatchContinuation extends Continuation2 {

    long durationMs;

    Object profileId;

    Object channelId;

    Object sourceId;

    long startTimeMs;

    Object watchStat;

    int label;

    final WatchStatDao dao;

    Object result;

    Object channel;

    public WatchStatDaoAddWatchContinuation(WatchStatDao dao, Continuation<? super WatchStatDaoAddWatchContinuation> completion) {
        super(completion);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit keeps the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return CacheMutationsKt.addWatchTime(this.dao, null, null, null, 0, 0, this);
    }
}
