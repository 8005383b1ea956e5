/*
 * Recording failure carrying a message and, optionally, a cause, both handed to BaseException.
 */
package unnamed;

public final class RecordingException extends BaseException {
   public RecordingException(String message) {
      super(message);
   }

   public RecordingException(String message, Throwable cause) {
      super(message, cause);
   }
}
