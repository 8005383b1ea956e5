/*
 * Registers the given callback with ConnectivityManager so it is told about changes to the
 * system's default network.
 */
package unnamed;

import android.net.ConnectivityManager;

public abstract class NetworkCallbackUtil {
    public static final void registerDefaultCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }
}
