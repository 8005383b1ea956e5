/*
 * Mutable counter whose equality, hash and text form depend only on count; for example, count 3
 * hashes to 3. Changing count after using it as a map key changes its hash.
 */
package unnamed;

public final class DeltaCounter {
    public int count;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeltaCounter)) {
            return false;
        }
        DeltaCounter other = (DeltaCounter) o;
        boolean same = this.count == other.count;
        return same;
    }

    @Override
    public final int hashCode() {
        int i = this.count;
        return i;
    }

    @Override
    public final String toString() {
        return Delay.appendIntAndClose(new StringBuilder("DeltaCounter(count="), this.count, ')');
    }
}
