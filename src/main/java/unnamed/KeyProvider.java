/*
 * A single-method interface that gives out a raw Set of ids.
 */
package unnamed;

import java.util.Set;

public interface KeyProvider {
    Set getIds();
}
