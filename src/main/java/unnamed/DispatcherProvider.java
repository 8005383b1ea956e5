// Hands on to kotlinx.coroutines' Dispatchers.IO under the callers' name.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherProvider {
    private DispatcherProvider() {
    }

    public static CoroutineDispatcher dispatcher() {
        return Dispatchers.getIO();
    }
}
