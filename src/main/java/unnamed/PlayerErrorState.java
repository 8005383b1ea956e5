/*
 * Value type for a player error. It holds the kind, whether a retry is allowed and a detail
 * object. Equality and hashing cover all three fields.
 */
package unnamed;

public final class PlayerErrorState {
   public final ErrorKind kind;
   public final boolean retryable;
   public final PlayerErrorDetail detail;

   public PlayerErrorState(ErrorKind kind, boolean retryable, PlayerErrorDetail detail) {
      this.kind = kind;
      this.retryable = retryable;
      this.detail = detail;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PlayerErrorState) {
            PlayerErrorState state = (PlayerErrorState)other;
            // kind is compared by identity while detail uses equals. detail must not be null, or
            // this line and hashCode throw.
            if (this.kind != state.kind || this.retryable != state.retryable || !this.detail.equals(state.detail)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // 1231 and 1237 match Boolean.hashCode for true and false. The fields are combined with
      // multiplier 31 in the order kind, retryable, detail.
      return this.detail.hashCode() + ((this.kind.hashCode() * 31 + (this.retryable ? 1231 : 1237)) * 31);
   }

   @Override
   public final String toString() {
      return "PlayerErrorState(kind=" + this.kind + ", retryable=" + this.retryable + ", detail=" + this.detail + ")";
   }
}
