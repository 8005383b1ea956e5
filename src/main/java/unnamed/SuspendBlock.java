// A suspend lambda as the Java code writes it (kotlin's SuspendLambda: create, invoke, invokeSuspend).
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class SuspendBlock extends SuspendLambda implements ContinuationHandle {
    protected SuspendBlock(int arity, ContinuationHandle completion) {
        super(arity, completion);
    }

    /** A fresh instance of the block for one run, with its argument and completion. */
    public abstract ContinuationHandle create(Object value, ContinuationHandle completion);
}
