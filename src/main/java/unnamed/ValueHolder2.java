/*
 * Immutable holder for a single SuspendFunction2 value.
 */
package unnamed;

public final class ValueHolder2 {
    public final SuspendFunction2 value;

    public ValueHolder2(SuspendFunction2 suspendFunction2) {
        this.value = suspendFunction2;
    }
}
