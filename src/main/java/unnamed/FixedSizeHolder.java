/*
 * A subclass of UnsafeAddressHolder that passes its int to super. Both shared instances are built
 * with 8.
 */
package unnamed;

public final class FixedSizeHolder extends UnsafeAddressHolder {
    public static final FixedSizeHolder NULL_ENTRY = new FixedSizeHolder(8);
    public static final FixedSizeHolder INSTANCE = new FixedSizeHolder(8);

    public FixedSizeHolder(int i) {
        super(i);
    }
}
