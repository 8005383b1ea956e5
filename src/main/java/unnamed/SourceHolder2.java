/*
 * Holds one LicenseRepository, set once in the constructor.
 */
package unnamed;

public final class SourceHolder2 {
    public final LicenseRepository source;

    public SourceHolder2(LicenseRepository source) {
        this.source = source;
    }
}
