/*
 * Declares four source status values with no fields or behavior.
 */
package unnamed;

public enum SourceStatus {
    OK,
    UNAVAILABLE,
    NO_SOURCE,
    SKIPPED;

    SourceStatus() {
    }
}
