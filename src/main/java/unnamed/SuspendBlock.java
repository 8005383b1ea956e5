// A suspend lambda as the Java code writes it (kotlin's SuspendLambda: create, invoke, invokeSuspend); the screens hand it to
// LaunchedEffect as a SuspendFunction2.
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class SuspendBlock extends SuspendLambda implements ContinuationHandle, SuspendFunction2 {
    protected SuspendBlock(int arity, ContinuationHandle completion) {
        super(arity, completion);
    }

    /** A fresh instance of the block for one run, with its argument and completion. */
    public abstract ContinuationHandle create(Object value, ContinuationHandle completion);
}
