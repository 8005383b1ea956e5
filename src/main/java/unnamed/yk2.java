// Hands on to kotlinx.serialization's PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY (G).
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class yk2 {
    private yk2() {
    }

    public static final KSerializer<?>[] G = PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
}
