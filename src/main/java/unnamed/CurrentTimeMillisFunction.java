/*
 * A clock whose tick returns System.currentTimeMillis() boxed as an Object. The shared
 * CURRENT_TIME_MILLIS instance describes that method as a zero-arity function reference.
 */
package unnamed;

public final class CurrentTimeMillisFunction extends FunctionReferenceBase implements Clock2 {
    public static final CurrentTimeMillisFunction CURRENT_TIME_MILLIS = new CurrentTimeMillisFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeMillisFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object tick() {
        return System.currentTimeMillis();
    }
}
