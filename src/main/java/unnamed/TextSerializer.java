// Hands on to kotlinx.serialization's StringSerializer.INSTANCE under the callers' name (TextSerializer.INSTANCE).
package unnamed;

import kotlinx.serialization.internal.StringSerializer;

public final class TextSerializer {
    private TextSerializer() {
    }

    public static final StringSerializer INSTANCE = StringSerializer.INSTANCE;
}
