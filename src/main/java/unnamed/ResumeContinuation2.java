/*
 * Resumes a suspended call of the owner's emit. It saves the delivered result, sets the top bit of
 * label and calls emit again with itself, so the state machine can continue from where it stopped.
 */
package unnamed;

public final class ResumeContinuation2 extends od0 {
   public Object result;
   public int label;
   public final SwitchSuspendLambda owner;

   public ResumeContinuation2(SwitchSuspendLambda owner, md0 completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags a resumed call for the suspend state machine.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit((Object)null, this);
   }
}
