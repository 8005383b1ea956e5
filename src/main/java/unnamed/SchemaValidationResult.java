// Carries a schema check's outcome in the callers' argument order (message, valid); the database's
// open delegate hands it on as androidx.room.RoomOpenDelegate.ValidationResult.
package unnamed;

public final class SchemaValidationResult {
    public final String message;
    public final boolean valid;

    public SchemaValidationResult(String message, boolean valid) {
        this.message = message;
        this.valid = valid;
    }
}
