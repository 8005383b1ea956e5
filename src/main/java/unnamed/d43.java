// Hands on to Dagger's provider type (dagger.internal.Provider): the minified code's name for it.
package unnamed;

public interface d43<T> extends dagger.internal.Provider<T> {
}
