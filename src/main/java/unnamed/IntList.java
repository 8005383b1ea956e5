/*
 * Int buffer that grows its backing array on demand and builds a wrapper from the filled prefix.
 */
package unnamed;

import java.util.Arrays;

/**
 * Growable int buffer that builds an {@link IntArrayWrapper}.
 */
public final class IntList extends ArrayBuilderBase {

    public int[] data;
    public int count;

    @Override
    public final Object build() {
        // Copies only the first count ints, so unused capacity is left out of the built value.
        return new IntArrayWrapper(Arrays.copyOf(data, count));
    }

    @Override
    public final int getPosition() {
        return count;
    }

    @Override
    public final void ensureCapacity(int min) {
        if (data.length < min) {
            // Doubling is used unless it falls short: length 4 with min 10 grows to 10, and an
            // empty array always jumps to min.
            int newCapacity = data.length * 2;
            data = Arrays.copyOf(data, newCapacity < min ? min : newCapacity);
        }
    }
}
