// A bound function reference (kotlin's FunctionReferenceImpl) as TaskDispatcher extends it: the
// receiver and its member; the minified build's last constructor argument is not used. Two
// references are equal when they name the same member of the same receiver.
package unnamed;

import java.util.Objects;

public abstract class BoundCallable {
    public final Object receiver;
    public final Class<?> owner;
    public final String name;
    public final String signature;

    protected BoundCallable(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int unused) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BoundCallable) || other.getClass() != getClass()) {
            return false;
        }
        BoundCallable that = (BoundCallable) other;
        return receiver == that.receiver && owner == that.owner && name.equals(that.name) && signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(receiver), owner, name, signature);
    }
}
