/*
 * Resumes the clearForSource work of FacetDao: it stores the incoming result, marks the label and
 * re-enters CacheMutationsKt.clearFacetsForSource with itself as the continuation.
 */
package com.welrevio.core.database;

import kotlin.coroutines.Continuation;
import unnamed.od0;
import unnamed.yi0;

/* compiled from: FacetDao.kt */
@yi0(c = "com.welrevio.core.database.FacetDao", f = "FacetDao.kt", l = {53, 54}, m = "clearForSource$suspendImpl")
final class FacetDao$clearForSource$1 extends od0 {
    Object L$0;
    Object L$1;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ FacetDao this$0;

    public FacetDao$clearForSource$1(FacetDao facetDao, Continuation<? super FacetDao$clearForSource$1> continuation) {
        super(continuation);
        this.this$0 = facetDao;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // the sign bit marks a resumption through this continuation
        this.label |= Integer.MIN_VALUE;
        // sourceId is passed as null on re-entry, and the call receives this continuation, whose
        // label and L$ fields carry the state it needs.
        return CacheMutationsKt.clearFacetsForSource(this.this$0, null, this);
    }
}
