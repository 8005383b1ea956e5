/*
 * A Source implementation that only keeps the SourceDelegate given at construction.
 */
package unnamed;

public final class SourceWrapper implements Source {
    public final SourceDelegate delegate;

    public SourceWrapper(SourceDelegate delegate) {
        this.delegate = delegate;
    }
}
