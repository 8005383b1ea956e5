// Stands for ExecutorService.close() (Java 19), which the minifier backported: shut down and wait for the tasks.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdown {
    private ExecutorShutdown() {
    }

    /**
     * Shuts the executor down, then waits until it terminates, looping because a wait can end with
     * tasks still running.
     */
    public static void shutdown(ExecutorService executor) {
        executor.shutdown();
        boolean interrupted = false;
        while (!executor.isTerminated()) {
            try {
                executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                // Only the first interrupt triggers shutdownNow to interrupt running tasks; later
                // interrupts are absorbed while waiting continues.
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        // Restores the interrupt status that the caught exception cleared.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
