/*
 * Continuation for the owner's emit: on resume it stores the result, sets the sign bit of label
 * and calls emit again with a null value and itself.
 */
package unnamed;

public final class SuspendingContinuation2 extends ContinuationImpl {
    public final SwitchSuspendLambda owner;
    public Object result;
    public int label;

    public SuspendingContinuation2(SwitchSuspendLambda wrapper, Continuation $completion) {
        super($completion);
        this.owner = wrapper;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
