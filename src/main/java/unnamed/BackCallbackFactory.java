/*
 * Builds an OnBackInvokedCallback by handing four handler objects to a BackCallbackAdapter;
 * INSTANCE is the single shared factory.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory {
    public static final BackCallbackFactory INSTANCE = new BackCallbackFactory();

    public final OnBackInvokedCallback createCallback(Dispatcher2 onBackStarted, Dispatcher2 onBackInvoked, Clock2 onBackCancelled, Clock2 onBackProgressed) {
        // Each getClass call throws NullPointerException for a null handler, before any adapter is
        // built.
        onBackStarted.getClass();
        onBackInvoked.getClass();
        onBackCancelled.getClass();
        onBackProgressed.getClass();
        return new BackCallbackAdapter(onBackStarted, onBackInvoked, onBackCancelled, onBackProgressed);
    }
}
