/*
 * ValueEntry variant that holds a single immutable long.
 */
package unnamed;

public final class LongValue extends ValueEntry {
    public final long value;

    public LongValue(long j) {
        this.value = j;
    }
}
