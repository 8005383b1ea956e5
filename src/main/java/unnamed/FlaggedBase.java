/*
 * Abstract base that stores one immutable boolean flag, set at construction.
 */
package unnamed;

public abstract class FlaggedBase {
    public final boolean enabled;

    public FlaggedBase(boolean enabled) {
        this.enabled = enabled;
    }
}
