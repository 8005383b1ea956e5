/*
 * An Executor that posts each command to an Android Handler. The no-argument form creates one
 * handler on the main Looper. The other form reads the owner's handler field at each execute call,
 * so a replaced handler is picked up.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final int kind;
    public final Object target;

    @Override
    public final void execute(Runnable command) {
        switch (this.kind) {
            case 0:
                ((Handler) this.target).post(command);
                return;
            default:
                ((HandlerOwner) this.target).handler.post(command);
                return;
        }
    }

    public MainThreadExecutor() {
        this.kind = 0;
        // A single handler is kept, so commands from this executor queue on the main thread in
        // posting order.
        this.target = new Handler(Looper.getMainLooper());
    }

    public MainThreadExecutor(HandlerOwner handlerOwner) {
        this.kind = 1;
        this.target = handlerOwner;
    }
}
