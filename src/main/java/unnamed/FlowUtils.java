// Hands on to kotlin.io.CloseableKt (closeFinally) under the callers' name.
package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class FlowUtils {
    private FlowUtils() {
    }

    /** Closes a resource after a failure, the failure keeping any close error as suppressed. */
    public static void closeFinally(Closeable resource, Throwable cause) {
        CloseableKt.closeFinally(resource, cause);
    }
}
