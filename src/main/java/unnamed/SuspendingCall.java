/*
 * Resume state for SwitchSuspendLambda.emit: invokeSuspend saves the result, sets label's sign bit
 * and returns emit's result, passing null and this object.
 */
package unnamed;

public final class SuspendingCall extends od0 {
    public Object result;
    public int label;
    public final SwitchSuspendLambda owner;

    public SuspendingCall(SwitchSuspendLambda owner, md0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return owner.emit(null, this);
    }
}
