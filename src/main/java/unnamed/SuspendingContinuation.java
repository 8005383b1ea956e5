/*
 * Continuation for a suspending call. invokeSuspend stores the resumed result, sets the high bit
 * of label and re-enters RuntimeHelpers.runSuspending with itself.
 */
package unnamed;

public final class SuspendingContinuation extends Continuation2 {
    public Object result;
    public int label;
    public int spillA;
    public int spillB;
    public int spillC;

    public SuspendingContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets the sign bit without changing the lower label bits.
        this.label |= Integer.MIN_VALUE;
        return RuntimeHelpers.runSuspending(null, null, 0, null, this);
    }
}
