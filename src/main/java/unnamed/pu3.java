/*
 * Holds a set built from four serial descriptors; a() is true only when the descriptor's f() is
 * true and it is in that set.
 */
package unnamed;

import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class pu3 {
    public static final Set a = al.H0(new SerialDescriptor[]{l94.b, q94.b, g94.b, v94.b});

    public static final boolean a(SerialDescriptor serialDescriptor) {
        return serialDescriptor.f() && a.contains(serialDescriptor);
    }
}
