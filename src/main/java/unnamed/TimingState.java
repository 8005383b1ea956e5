/*
 * Mutable holder of timing values and flags, with no behavior.
 */
package unnamed;

public final class TimingState {
    public boolean isAttached;
    public long lastUpdateMillis;
    public long startTimeMillis;
    public long durationMillis;
    public boolean isCancelled;
    public boolean isDirty;
}
