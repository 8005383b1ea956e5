/*
 * Maps lifecycle events of a view's owner onto a player controller. On create it starts a
 * CompositionRunner in the given scope. On start it opens the optional frame latch and resumes the
 * player. Stop pauses the player and destroy cancels it; other events are ignored.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ViewLifecycleObserver implements ItemEventListener {
    public final CoroutineScopeRef coroutineScope;
    public final FlowOwner flowCollector;
    public final PlayerController playerController;
    public final JobHolder pendingQueue;
    public final View view;

    public ViewLifecycleObserver(CoroutineScopeRef coroutineScope, FlowOwner flowCollector, PlayerController playerController, JobHolder pendingQueue, View view) {
        this.coroutineScope = coroutineScope;
        this.flowCollector = flowCollector;
        this.playerController = playerController;
        this.pendingQueue = pendingQueue;
        this.view = view;
    }

    @Override
    public final void onItemEvent(LifecycleHost owner, LifecycleEventType event) {
        switch (event) {
            case ON_CREATE:
                // UNDISPATCHED runs the runner in the calling thread up to its first suspension,
                // so its setup happens during ON_CREATE itself.
                Launcher.launch(coroutineScope,
                        null,
                        LaunchMode.UNDISPATCHED,
                        new CompositionRunner(pendingQueue, playerController, owner, this, view, null),
                        1);
                break;
            case ON_START:
                if (flowCollector != null) {
                    // Opens the latch and resumes every continuation waiting on it
                    FrameLatch queue = (FrameLatch) flowCollector.latch;
                    synchronized (queue.lock) {
                        // The latch opens only once; a repeat ON_START skips this step and only
                        // resumes the player.
                        if (!queue.isOpen()) {
                            ArrayList pending = (ArrayList) queue.awaiters;
                            // The waiting list is swapped with the spare one and opened is set
                            // before any resume, so no waiter added during the loop lands in the
                            // list being walked.
                            queue.awaiters = (ArrayList) queue.spareList;
                            queue.spareList = pending;
                            queue.opened = true;
                            int size = pending.size();
                            for (int i = 0; i < size; i++) {
                                ((Resumable) pending.get(i)).resumeWith(UnitValue.INSTANCE);
                            }
                            // Clearing the list lets it be reused as the spare one next time.
                            pending.clear();
                        }
                    }
                }
                playerController.resume();
                break;
            case ON_STOP:
                playerController.pause();
                break;
            case ON_DESTROY:
                playerController.cancel();
                break;
        }
    }
}
