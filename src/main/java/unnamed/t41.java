// Hands on to kotlinx.serialization's IntSerializer.INSTANCE under the callers' name (t41.a).
package unnamed;

import kotlinx.serialization.internal.IntSerializer;

public final class t41 {
    private t41() {
    }

    public static final IntSerializer a = IntSerializer.INSTANCE;
}
