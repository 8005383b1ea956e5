// Hands on to Dagger's Preconditions.checkNotNullFromProvides.
package unnamed;

import dagger.internal.Preconditions;

public final class ProvisionChecks {
    private ProvisionChecks() {
    }

    public static <T> T checkProvided(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }

    /** checkNotNullFromProvides under the name TaskDispatcher calls it by. */
    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }
}
