/*
 * Captures a toggle request; run() casts the owner's context to ToggleController and passes it,
 * with the stored enabled and force flags, to applyToggle.
 */
package unnamed;

public final class LaunchRunnable implements Runnable {
    public final DelayedToggle owner;
    public final boolean enabled;
    public final boolean force;

    public LaunchRunnable(DelayedToggle owner, boolean enabled, boolean force) {
        this.owner = owner;
        this.enabled = enabled;
        this.force = force;
    }

    @Override
    public void run() {
        ToggleController.applyToggle((ToggleController) owner.context, enabled, force);
    }
}
