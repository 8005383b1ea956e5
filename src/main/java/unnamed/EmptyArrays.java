/*
 * Shares one zero-length int array; loading the class also constructs a SeedHolder with 0.
 */
package unnamed;

public abstract class EmptyArrays {
    public static final int[] EMPTY;

    static {
        new SeedHolder(0);
        EMPTY = new int[0];
    }
}
