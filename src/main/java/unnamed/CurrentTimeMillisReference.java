/*
 * Singleton function reference to System.currentTimeMillis. a() returns the current time in
 * milliseconds boxed as a Long, and INSTANCE passes the owner, name and JVM signature to the xa1
 * constructor.
 */
package unnamed;

public final class CurrentTimeMillisReference extends xa1 implements la1 {
    public static final CurrentTimeMillisReference INSTANCE = new CurrentTimeMillisReference(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override
    public final Object a() {
        return Long.valueOf(System.currentTimeMillis());
    }

    public CurrentTimeMillisReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
