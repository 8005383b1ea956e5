/*
 * Holds one process-wide atomic reference, starting at PolicyHolder.DEFAULT.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicHolder {
    public static final AtomicReference current = new AtomicReference(PolicyHolder.DEFAULT);
}
