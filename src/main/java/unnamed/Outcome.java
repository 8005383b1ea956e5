// Hands on to kotlin.Result (exceptionOrNull of a boxed result value) under the callers' name.
package unnamed;

import kotlin.Result;

public final class Outcome {
    private Outcome() {
    }

    /** The failure a boxed Result value holds, or null for a success. */
    public static Throwable exceptionOf(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
