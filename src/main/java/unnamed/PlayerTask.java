/*
 * Runnable that adjusts playback speed on the owner's AudioController: kind 0 steps the speed up
 * and any other kind steps it down.
 */
package unnamed;

public final class PlayerTask implements Runnable {
    public final int kind;
    public final ControllerHolder owner;

    public PlayerTask(ControllerHolder owner, int i) {
        kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ControllerHolder holder = this.owner;
        switch (kind) {
            case 0:
                // owner.target must be an AudioController, or the cast fails when the task runs.
                AudioController audioController = (AudioController) holder.target;
                audioController.speedController.stepUp();
                return;
            default:
                ((AudioController) holder.target).speedController.stepDown();
                return;
        }
    }
}
