/*
 * Resumes the replaceTermsOfKind work of FacetDao: it stores the incoming result, marks the label
 * and re-enters CacheMutationsKt.replaceTermsOfKind with itself as the continuation.
 */
package com.welrevio.core.database;

import kotlin.coroutines.Continuation;
import unnamed.od0;
import unnamed.yi0;

/* compiled from: FacetDao.kt */
@yi0(c = "com.welrevio.core.database.FacetDao", f = "FacetDao.kt", l = {46, 47}, m = "replaceTermsOfKind$suspendImpl")
final class FacetDao$replaceTermsOfKind$1 extends od0 {
    // L$0 to L$4 keep five values across a suspension.
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ FacetDao this$0;

    public FacetDao$replaceTermsOfKind$1(FacetDao facetDao, Continuation<? super FacetDao$replaceTermsOfKind$1> continuation) {
        super(continuation);
        this.this$0 = facetDao;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // the sign bit marks a resumption through this continuation
        this.label |= Integer.MIN_VALUE;
        // All four data arguments are null on re-entry, and the call receives this continuation,
        // whose fields carry the state it needs.
        return CacheMutationsKt.replaceTermsOfKind(this.this$0, null, null, null, null, this);
    }
}
