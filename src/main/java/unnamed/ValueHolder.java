/*
 * A Source that also hands out a single value through getValue.
 */
package unnamed;

public interface ValueHolder extends Source {
   Object getValue();
}
