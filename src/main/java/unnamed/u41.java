// Hands on to kotlinx.serialization's LongSerializer.INSTANCE under the callers' name (u41.a).
package unnamed;

import kotlinx.serialization.internal.LongSerializer;

public final class u41 {
    private u41() {
    }

    public static final LongSerializer a = LongSerializer.INSTANCE;
}
