/*
 * Continuation for owner: invokeSuspend stores the resumed result, sets the sign bit of label,
 * then re-enters owner.c with null and this continuation.
 */
package unnamed;

public final class ResumeContinuation3 extends od0 {
    public gd2 savedState;
    public boolean isContextCheckers;
    public Object result;
    public int label;
    public final tn3 owner;

    public ResumeContinuation3(tn3 owner, od0 $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The OR keeps the lower bits of label and only adds the sign bit.
        this.label |= Integer.MIN_VALUE;
        return this.owner.c(null, this);
    }
}
