/*
 * Three license states, in declaration order: none, trial, and full license.
 */
package unnamed;

public enum LicenseType {
    NONE,
    TRIAL,
    LICENSE;

    private LicenseType() {
    }
}
