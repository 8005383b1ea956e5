package unnamed;

/** The app's checked exception with a message and, where there is one, its cause (RecordingException's base). */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
