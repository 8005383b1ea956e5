/*
 * Resume state for RecordingManager.cancelScheduled: invokeSuspend saves the result, sets label's
 * sign bit, and returns what cancelScheduled returns when re-called with this object.
 */
package unnamed;

public final class SuspendedStep extends od0 {
    public String key;
    public Object result;
    public int label;
    public final RecordingManager source;

    public SuspendedStep(RecordingManager source, od0 completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return source.cancelScheduled(null, this);
    }
}
