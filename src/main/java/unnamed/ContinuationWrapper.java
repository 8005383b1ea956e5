/*
 * Stores the value a suspended emit call resumes with, marks label, and passes itself back into
 * owner.emit so that call receives result and label through this object.
 */
package unnamed;

public final class ContinuationWrapper extends Continuation2 {
    public int label;
    public Object result;
    public final SwitchSuspendLambda owner;

    public ContinuationWrapper(SwitchSuspendLambda functionWrapper, ContinuationHandle continuation) {
        super(continuation);
        this.owner = functionWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption before re-entering the owner.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
