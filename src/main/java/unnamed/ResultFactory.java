/*
 * Abstract factory that builds a Result from an ArrayList of items.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ResultFactory {
    public abstract Result createFromItems(ArrayList items);
}
