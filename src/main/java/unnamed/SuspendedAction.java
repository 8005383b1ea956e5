/*
 * Resume state for SharedStateHolder.collect: invokeSuspend saves the result, sets label's sign
 * bit, re-calls collect with this object, then returns cf0.COROUTINE_SUSPENDED.
 */
package unnamed;

public final class SuspendedAction extends od0 {
    public Object result;
    public int label;
    public final SharedStateHolder action;

    public SuspendedAction(SharedStateHolder action, od0 completion) {
        super(completion);
        this.action = action;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        action.collect(null, this);
        return cf0.COROUTINE_SUSPENDED;
    }
}
