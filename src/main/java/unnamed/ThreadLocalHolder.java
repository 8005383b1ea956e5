/*
 * Exposes a slot constant of 0; loading the class also creates four ThreadLocal instances in a
 * local array.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final int DEFAULT_SLOT;

    static {
        DEFAULT_SLOT = 0;
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal<>();
        }
    }
}
