/*
 * Compare-and-swap of an object field through Unsafe. It retries while the field still holds
 * expected, so only a real change by another writer returns false.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class CasHelper {
    public static boolean casField(Unsafe u, LoggedComponent future, long offset, Node expected, Node newValue) {
        do {
            if (u.compareAndSwapObject(future, offset, expected, newValue)) {
                return true;
            }
        } while (u.getObject(future, offset) == expected);
        return false;
    }
}
