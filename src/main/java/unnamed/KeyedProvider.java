/*
 * Gives access to two ma1 values, one served as the value provider and one as the key.
 */
package unnamed;

public interface KeyedProvider {
   ma1 getValueProvider();

   ma1 getKey();
}
