/*
 * Wraps a ValueSupplier so that its get runs at most once. The first caller computes the value
 * under the lock, and later callers read the cached value. initialized is volatile and written
 * after value, so a thread that sees it true also sees the stored value.
 */
package unnamed;

import java.io.Serializable;

public final class MemoizedSupplier implements ValueSupplier, Serializable {
    public final ValueSupplier delegate;
    public transient volatile boolean initialized;
    public final transient Object lock = new Object();
    public transient Object value;

    public MemoizedSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
    }

    /**
     * Deserialization returns a new wrapper around the same delegate. The cache fields and the
     * lock are transient, so the value is computed again on first use.
     */
    private Object readResolve() {
        return new MemoizedSupplier(this.delegate);
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    Object tGet = this.delegate.get();
                    this.value = tGet;
                    this.initialized = true;
                    return tGet;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object objValueOf;
        StringBuilder sb = new StringBuilder();
        sb.append("Suppliers.memoize(");
        if (this.initialized) {
            objValueOf = "<supplier that returned " + this.value + ">";
        } else {
            objValueOf = this.delegate;
        }
        sb.append(objValueOf);
        sb.append(")");
        return sb.toString();
    }
}
