/*
 * Declares one method that returns an elapsed time in milliseconds.
 */
package unnamed;

public interface Clock {

    long elapsedMillis();
}
