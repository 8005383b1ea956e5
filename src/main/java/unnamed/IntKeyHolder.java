/*
 * A key subtype carrying a single immutable int index, set at construction.
 */
package unnamed;

public final class IntKeyHolder extends BaseKey {
    public final int index;

    public IntKeyHolder(int index) {
        this.index = index;
    }
}
