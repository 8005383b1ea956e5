// Hilt's GeneratedComponentManagerHolder (dagger.hilt.internal): what MainActivity implements as a
// Hilt entry point, under the minified build's name.
package unnamed;

public interface ComponentOwner extends dagger.hilt.internal.GeneratedComponentManagerHolder {
}
