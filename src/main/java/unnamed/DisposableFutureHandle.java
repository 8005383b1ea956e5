/*
 * Adapts a ScheduledFuture to DisposableHandle, so that disposing the handle cancels the scheduled
 * task.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class DisposableFutureHandle implements DisposableHandle {
    public final ScheduledFuture future;

    public DisposableFutureHandle(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }

    @Override
    public final void dispose() {
        // Passing false lets a run already in progress finish uninterrupted; only runs that have
        // not started are prevented.
        this.future.cancel(false);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DisposableFutureHandle[");
        sb.append(this.future);
        sb.append(']');
        return sb.toString();
    }
}
