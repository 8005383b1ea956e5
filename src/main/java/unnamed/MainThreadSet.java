/*
 * Holds a listener set and drains pending work only on the main thread when the set is non-empty;
 * a call from any other thread fails.
 */
package unnamed;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadSet {
    public final HashSet listeners = new HashSet();

    public final void drainOnMainThread() {
        // The first call caches the main looper's thread in the shared static field.
        if (ComposeHelpers.mainThread == null) {
            Looper mainLoop = Looper.getMainLooper();
            ComposeHelpers.mainThread = mainLoop.getThread();
        }
        Thread currentThread = Thread.currentThread();
        if (currentThread == ComposeHelpers.mainThread) {
            Iterator it = listeners.iterator();
            if (!it.hasNext()) {
                return;
            }
            // Only the first listener is null-checked before a single Drainer.drain call.
            it.next().getClass();
            Drainer.drain();
            return;
        }
        CoroutineErrors.fail("Must be called on the Main thread.");
    }
}
