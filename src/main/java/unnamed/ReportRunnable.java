/*
 * A Runnable that reports one analytics event through an EventDispatcher's listener, chosen by
 * kind. The constructors keep only the dispatcher and a kind; their other arguments are not
 * stored. Every event therefore carries just a fixed event code and a fixed EventAction number.
 * The listener must be a ListenerAdapter, because each case casts it to reach the analytics
 * reporter.
 */
package unnamed;

public final class ReportRunnable implements Runnable {
    public final int kind;
    public final EventDispatcher owner;

    public ReportRunnable(EventDispatcher dispatcher, String str, long j, long j2) {
        this.kind = 0;
        this.owner = dispatcher;
    }

    public ReportRunnable(EventDispatcher dispatcher, int i, long j) {
        this.kind = 1;
        this.owner = dispatcher;
    }

    /**
     * Only this constructor can produce kinds 2, 3 and 5. Any value above 5 runs the default
     * branch.
     */
    public ReportRunnable(EventDispatcher dispatcher, Object obj, int i) {
        this.kind = i;
        this.owner = dispatcher;
    }

    /**
     * Kind 6 has no case of its own and runs the default branch.
     */
    public ReportRunnable(EventDispatcher dispatcher, long presentationTimeUs, int i) {
        this.kind = 6;
        this.owner = dispatcher;
    }

    /**
     * This constructor always sets kind 4; callback and evaluation are not stored.
     */
    public ReportRunnable(EventDispatcher dispatcher, WeakCallback callback, FormatEvaluation evaluation) {
        this.kind = 4;
        this.owner = dispatcher;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                EventListener listener = this.owner.listener;
                String label = PlayerConstants.LABEL;
                // This cast throws ClassCastException if the listener is not a ListenerAdapter.
                EventReporter reporter = ((ListenerAdapter) listener).owner.analytics;
                reporter.sendEvent(reporter.readingEventTime(), 1016, new EventAction(28));
                return;
            }
            case 1: {
                EventListener listener = this.owner.listener;
                String label = PlayerConstants.LABEL;
                EventReporter reporter = ((ListenerAdapter) listener).owner.analytics;
                // Kind 1 and the default timestamp the event from the queue tracker's current
                // period, cast to MediaPeriodRef, rather than from readingEventTime.
                reporter.sendEvent(reporter.eventTimeFor((MediaPeriodRef) reporter.queueTracker.current), 1018, new EventAction(12));
                return;
            }
            case 2: {
                EventListener listener = this.owner.listener;
                String label = PlayerConstants.LABEL;
                EventReporter reporter = ((ListenerAdapter) listener).owner.analytics;
                // The remaining cases differ only in event code and EventAction number: 2 sends
                // 1030/1, 3 sends 1015/26, 4 sends 1017/21, and 5 sends 1019/11.
                reporter.sendEvent(reporter.readingEventTime(), 1030, new EventAction(1));
                return;
            }
            case 3: {
                EventListener listener = this.owner.listener;
                String label = PlayerConstants.LABEL;
                EventReporter reporter = ((ListenerAdapter) listener).owner.analytics;
                reporter.sendEvent(reporter.readingEventTime(), 1015, new EventAction(26));
                return;
            }
            case 4: {
                EventListener listener = this.owner.listener;
                String label = PlayerConstants.LABEL;
                EventReporter reporter = ((ListenerAdapter) listener).owner.analytics;
                reporter.sendEvent(reporter.readingEventTime(), 1017, new EventAction(21));
                return;
            }
            case 5: {
                EventListener listener = this.owner.listener;
                String label = PlayerConstants.LABEL;
                EventReporter reporter = ((ListenerAdapter) listener).owner.analytics;
                reporter.sendEvent(reporter.readingEventTime(), 1019, new EventAction(11));
                return;
            }
            default: {
                EventListener listener = this.owner.listener;
                String label = PlayerConstants.LABEL;
                EventReporter reporter = ((ListenerAdapter) listener).owner.analytics;
                reporter.sendEvent(reporter.eventTimeFor((MediaPeriodRef) reporter.queueTracker.current), 1021, new EventAction(18));
                return;
            }
        }
    }
}
