/*
 * Carries the suspended state of RecordingManager.scheduleRule: the rule, collector, iterator and
 * last result stay in fields between suspensions.
 */
package unnamed;

import java.util.Iterator;

public final class SuspendingContinuation3 extends Continuation2 {
    public final RecordingManager host;
    public RecordingRule state;
    public FlowCollector collector;
    public Iterator iterator;
    public Object result;
    public int signalBits;

    public SuspendingContinuation3(RecordingManager host, Continuation2 completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the next scheduleRule call as a resumption, so it continues
        // from the saved fields rather than starting over.
        this.signalBits |= Integer.MIN_VALUE;
        return this.host.scheduleRule(null, this);
    }
}
