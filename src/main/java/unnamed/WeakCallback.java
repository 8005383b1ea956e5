package unnamed;

import java.lang.ref.WeakReference;

/** A callback held weakly, so that registering it keeps its owner collectable. */
public final class WeakCallback {
    public final WeakReference<CallbackRegistry> callback;

    public WeakCallback(CallbackRegistry callback) {
        this.callback = new WeakReference<>(callback);
    }
}
