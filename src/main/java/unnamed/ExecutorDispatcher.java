/*
 * Adapts a plain java.util.concurrent Executor into a task dispatcher that also supports delays.
 * dispatch hands blocks to the executor. Delayed resumes and timeouts use the executor's own
 * scheduling only when it is a ScheduledExecutorService, and otherwise go to FallbackExecutor. If
 * the executor throws RejectedExecutionException, the job found in the task context is cancelled
 * with a CancellationException that keeps the rejection as its cause. The work then moves to
 * IoScheduler or FallbackExecutor. Equality and hashing go by executor identity.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends ExecutorDispatcherBase implements DelayScheduler {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        // Cancelled scheduled tasks are removed from the queue right away
        if (executor instanceof ScheduledThreadPoolExecutor) {
            ((ScheduledThreadPoolExecutor) executor).setRemoveOnCancelPolicy(true);
        }
    }

    /**
     * Only an ExecutorService is shut down. A plain Executor is left as it is, since there is
     * nothing to call on it.
     */
    @Override
    public final void close() {
        Executor executor = this.executor;
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    /**
     * Two dispatchers are equal when they wrap the very same executor object, not merely equal
     * executors.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ExecutorDispatcher)) {
            return false;
        }
        return ((ExecutorDispatcher) other).getExecutor() == getExecutor();
    }

    @Override
    public final Executor getExecutor() {
        return this.executor;
    }

    /**
     * Uses the identity hash so that it agrees with the reference comparison in equals.
     */
    @Override
    public final int hashCode() {
        return System.identityHashCode(getExecutor());
    }

    @Override
    public final void dispatch(TaskContext context, Runnable block) {
        try {
            getExecutor().execute(block);
        } catch (RejectedExecutionException e) {
            CancellationException cancellation = new CancellationException("The task was rejected");
            cancellation.initCause(e);
            JobHandle job = (JobHandle) context.get(ContextKeys.JOB);
            if (job != null) {
                job.cancel(cancellation);
            }
            TaskDispatcher io = DispatcherDefaults.IO;
            IoScheduler.INSTANCE.dispatch(context, block);
        }
    }

    @Override
    public final String toString() {
        return getExecutor().toString();
    }

    /**
     * The resume is scheduled on the executor only when it can schedule. If it cannot, or the
     * schedule call is rejected, future stays null and the fallback path below is taken.
     */
    @Override
    public final void scheduleResumeAfterDelay(long timeMillis, CancellableTask continuation) {
        ScheduledFuture future = null;
        Executor executor = getExecutor();
        ScheduledExecutorService schedule = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        if (schedule != null) {
            ResumeTask block = new ResumeTask(6, this, continuation, false);
            TaskContext context = continuation.context;
            try {
                future = schedule.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellation = new CancellationException("The task was rejected");
                cancellation.initCause(e);
                JobHandle job = (JobHandle) context.get(ContextKeys.JOB);
                if (job != null) {
                    job.cancel(cancellation);
                }
            }
        }
        // Registers a handler that cancels the scheduled future if the continuation is cancelled
        // first. Returning here skips the fallback.
        if (future != null) {
            continuation.invokeOnCancellation(new CancelFutureHandler(0, future));
            return;
        }
        FallbackExecutor.INSTANCE.scheduleResumeAfterDelay(timeMillis, continuation);
    }

    /**
     * Works like the delayed resume, but returns a FutureHandle wrapping the scheduled future, or
     * else the fallback's own handle.
     */
    @Override
    public final DisposableTask invokeOnTimeout(long timeMillis, Runnable block, TaskContext context) {
        ScheduledFuture future = null;
        Executor executor = getExecutor();
        ScheduledExecutorService schedule = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        if (schedule != null) {
            try {
                future = schedule.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellation = new CancellationException("The task was rejected");
                cancellation.initCause(e);
                JobHandle job = (JobHandle) context.get(ContextKeys.JOB);
                if (job != null) {
                    job.cancel(cancellation);
                }
            }
        }
        if (future != null) {
            return new FutureHandle(future);
        }
        return FallbackExecutor.INSTANCE.invokeOnTimeout(timeMillis, block, context);
    }
}
