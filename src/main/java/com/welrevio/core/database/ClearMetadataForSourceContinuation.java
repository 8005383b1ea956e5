/*
 * Saved state for resuming the default clearMetadataForSource suspend routine, which keeps the DAO
 * and source id across suspensions. On resume, invokeSuspend records the incoming result, sets the
 * high bit of label, and calls VodCacheDaoDefaults.clearMetadataForSource again with this object
 * and a null source id.
 */
package com.welrevio.core.database;

import kotlin.coroutines.Continuation;
import unnamed.ContinuationImpl;
import unnamed.DebugMetadata;

/** Suspension state of the default clearMetadataForSource implementation. */
@DebugMetadata(c = "com.welrevio.core.database.VodCacheDao", f = "VodCacheDao.kt", l = {83, 84}, m = "clearMetadataForSource$suspendImpl")
final class ClearMetadataForSourceContinuation extends ContinuationImpl {
    Object savedDao;
    Object savedSourceId;
    int label;
    Object result;
    final VodCacheDao dao;
    
    public ClearMetadataForSourceContinuation(VodCacheDao dao, Continuation<? super ClearMetadataForSourceContinuation> continuation) {
        super(continuation);
        this.dao = dao;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return VodCacheDaoDefaults.clearMetadataForSource(dao, null, this);
    }
}
