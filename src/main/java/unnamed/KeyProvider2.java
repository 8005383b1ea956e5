/*
 * Contract for mapping any object to an int key, with the mapping left to implementations.
 */
package unnamed;

public interface KeyProvider2 {
    int keyOf(Object value);
}
