// Hands on to kotlinx.serialization's StringSerializer.INSTANCE under the callers' name (su3.a).
package unnamed;

import kotlinx.serialization.internal.StringSerializer;

public final class su3 {
    private su3() {
    }

    public static final StringSerializer a = StringSerializer.INSTANCE;
}
