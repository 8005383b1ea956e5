/*
 * Declares three dialog states with no fields or behavior.
 */
package unnamed;

public enum DialogState {
    PENDING,
    SHOW,
    STALE;

    DialogState() {
    }
}
