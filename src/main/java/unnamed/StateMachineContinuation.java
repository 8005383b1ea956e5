/*
 * Suspension state for FlowOwner.collect: on resume it stores the result, sets label's sign bit
 * and re-enters collect with itself, keeping the collector and flow in fields meanwhile.
 */
package unnamed;

public final class StateMachineContinuation extends Continuation2 {
    public final FlowOwner owner;
    public Object value;
    public int label;
    public Dispatcher2 collector;
    public FlowOwner flow;

    public StateMachineContinuation(FlowOwner flowOwner, CompletionContinuation completion) {
        super(completion);
        this.owner = flowOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
