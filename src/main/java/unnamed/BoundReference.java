// A bound function reference (kotlin's FunctionReferenceImpl, the d90 dialect's xa1): the receiver and its member's name;
// invoking it runs execute().
// Two references are equal when they name the same member of the same receiver, so remembered actions compare.
package unnamed;

import java.util.Objects;

public abstract class BoundReference extends xa1 {
    public final int arity;
    public final Object receiver;
    public final Class<?> owner;
    public final String name;
    public final String signature;
    public final int flags;

    protected BoundReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int unused) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    public abstract Object execute();

    public Object invoke() {
        return execute();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BoundReference) || other.getClass() != getClass()) {
            return false;
        }
        BoundReference that = (BoundReference) other;
        return receiver == that.receiver && owner == that.owner && name.equals(that.name) && signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(receiver), owner, name, signature);
    }
}
