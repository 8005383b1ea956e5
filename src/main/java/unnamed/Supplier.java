// Hands on to Dagger's factory type (dagger.internal.Factory): the minified code's name for it.
package unnamed;

public interface Supplier<T> extends dagger.internal.Factory<T>, d43<T> {
}
