// Hands on to kotlinx.serialization's IntSerializer.INSTANCE under the callers' name (IntegerSerializer.INSTANCE).
package unnamed;

import kotlinx.serialization.internal.IntSerializer;

public final class IntegerSerializer {
    private IntegerSerializer() {
    }

    public static final IntSerializer INSTANCE = IntSerializer.INSTANCE;
}
