/*
 * Saved state for resuming the default replaceSeries suspend routine, which holds the DAO, series
 * entity and episode list across suspensions. invokeSuspend stores the incoming result, sets the
 * high bit of label, and calls VodCacheDaoDefaults.replaceSeries with this object and a null
 * entity and episode list, so the routine picks up at its recorded step.
 */
package com.welrevio.core.database;

import kotlin.coroutines.Continuation;
import unnamed.ContinuationImpl;
import unnamed.DebugMetadata;

/** Suspension state of the default replaceSeries implementation. */
@DebugMetadata(c = "com.welrevio.core.database.VodCacheDao", f = "VodCacheDao.kt", l = {55, 56, 57}, m = "replaceSeries$suspendImpl")
final class ReplaceSeriesContinuation extends ContinuationImpl {
    Object savedDao;
    Object savedEntity;
    Object savedEpisodes;
    int label;
    Object result;
    final VodCacheDao dao;
    
    public ReplaceSeriesContinuation(VodCacheDao dao, Continuation<? super ReplaceSeriesContinuation> continuation) {
        super(continuation);
        this.dao = dao;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return VodCacheDaoDefaults.replaceSeries(dao, null, null, this);
    }
}
