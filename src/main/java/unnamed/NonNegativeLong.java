/*
 * Immutable long whose constructor passes the check value >= 0 to cf2.j; ZERO wraps 0.
 */
package unnamed;

public final class NonNegativeLong {
    public static final NonNegativeLong ZERO;
    public final long value;

    public NonNegativeLong(long value) {
        cf2.j(value >= 0L);
        this.value = value;
    }

    static {
        ZERO = new NonNegativeLong(0L);
    }
}
