/*
 * Implements Command by holding a single final Delegate and nothing else.
 */
package unnamed;

public final class ValueHolder3 implements Command {
    public final Delegate delegate;

    public ValueHolder3(Delegate delegate) {
        this.delegate = delegate;
    }
}
