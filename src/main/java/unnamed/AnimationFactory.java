/*
 * Builds an AnimationImpl from the given scope and chain result; every AnimationFactory instance
 * is equal to every other and has the same hash code.
 */
package unnamed;

public final class AnimationFactory implements Factory {

    @Override
    public final Animation create(Scope scope, ChainResult bloomFilter) {
        return new AnimationImpl(scope, bloomFilter);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        return other instanceof AnimationFactory;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return AnimationFactory.class.hashCode();
    }
}
