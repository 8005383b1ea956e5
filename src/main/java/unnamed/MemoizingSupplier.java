/*
 * Calls the wrapped ValueSupplier at most once and then returns the stored result, using
 * double-checked locking: the volatile delegate is replaced by the shared UNINITIALIZED sentinel
 * once the value is stored, and toString checks the same sentinel.
 */
package unnamed;

public final class MemoizingSupplier implements ValueSupplier {
    // Sentinel delegate marking that the value has already been computed.
    public static final IndexedSupplier UNINITIALIZED = new IndexedSupplier(3);
    public Object value;
    public final Object lock = new Object();
    public volatile ValueSupplier delegate;

    public MemoizingSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        ValueSupplier current = this.delegate;
        IndexedSupplier sentinel = UNINITIALIZED;
        if (current != sentinel) {
            Object lockObject = this.lock;
            synchronized (lockObject) {
                if (this.delegate != sentinel) {
                    // If get throws, delegate keeps the original supplier and the next call
                    // retries.
                    value = this.delegate.get();
                    // value is written before the volatile delegate changes, so a caller that sees
                    // the sentinel without taking the lock also sees the value.
                    this.delegate = sentinel;
                    return this.value;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object shown;
        Object current = this.delegate;
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        if (current == UNINITIALIZED) {
            shown = "<supplier that returned " + this.value + ">";
        } else {
            shown = current;
        }
        sb.append(shown);
        sb.append(")");
        return sb.toString();
    }
}
