// Hands on to kotlin.coroutines' EmptyCoroutineContext under the callers' name.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ContextProvider {
    private ContextProvider() {
    }

    public static final CoroutineContext context = EmptyCoroutineContext.INSTANCE;
}
