// Hands on to kotlin.jvm.JvmClassMappingKt (keyFor = getJavaClass).
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class Closeables {
    private Closeables() {
    }

    /** The Java class of a Kotlin class. */
    public static <T> Class<T> keyFor(KClass<T> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass);
    }
}
