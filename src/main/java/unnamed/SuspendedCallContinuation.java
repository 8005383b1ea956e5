/*
 * Continuation that resumes producer.produce: invokeSuspend stores the result, sets the sign bit
 * of label, and re-enters produce with this same object, returning whatever produce returns.
 */
package unnamed;

public final class SuspendedCallContinuation extends od0 {
   public final Producer producer;
   public Object result;
   public int label;

   public SuspendedCallContinuation(Producer producer, md0 completion) {
      super(completion);
      this.producer = producer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.producer.produce(this);
   }
}
