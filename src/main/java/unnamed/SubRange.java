/*
 * Holds a start index, a size and a KeyedProvider. The fields are set first, and then startIndex
 * >= 0 and size > 0 are checked.
 */
package unnamed;

public final class SubRange {
    public final int startIndex;
    public final int size;
    public final KeyedProvider source;

    public SubRange(int startIndex, int size, KeyedProvider source) {

        this.startIndex = startIndex;
        this.size = size;
        this.source = source;
        // Example: startIndex -1, or size 0, leads to zs0.l with a message built by ts0.v.
        if (startIndex < 0) {
            zs0.l(ts0.v(startIndex, "startIndex should be >= 0, but was "));
            throw null;
        }
        if (size <= 0) {
            zs0.l(ts0.v(size, "size should be >0, but was "));
            throw null;
        }
    }
}
