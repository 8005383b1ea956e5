/*
 * Saved state for resuming the default clearForSource suspend routine in VodCacheDaoDefaults. It
 * keeps the DAO and source id across suspensions, plus the step label and the last result, and
 * invokeSuspend calls that routine again with this object so it continues from the recorded step.
 */
package com.welrevio.core.database;

import kotlin.coroutines.Continuation;
import unnamed.ContinuationImpl;
import unnamed.DebugMetadata;

/** Suspension state of the default clearForSource implementation. */
@DebugMetadata(c = "com.welrevio.core.database.VodCacheDao", f = "VodCacheDao.kt", l = {68, 69, 70}, m = "clearForSource$suspendImpl")
final class ClearForSourceContinuation extends ContinuationImpl {
    Object savedDao;
    Object savedSourceId;
    int label;
    Object result;
    final VodCacheDao dao;
    
    public ClearForSourceContinuation(VodCacheDao dao, Continuation<? super ClearForSourceContinuation> continuation) {
        super(continuation);
        this.dao = dao;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return VodCacheDaoDefaults.clearForSource(dao, null, this);
    }
}
