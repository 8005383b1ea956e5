/*
 * The shared Zero instance passes 0 to the DefaultFactoryProvider constructor.
 */
package unnamed;

public final class ZeroConstraints extends DefaultFactoryProvider {
    public static final ZeroConstraints Zero = new ZeroConstraints(0);

    public ZeroConstraints(int i) {
        super(i);
    }
}
