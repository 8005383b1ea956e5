/*
 * Singleton function reference with arity 3 pointing at processResultSelectReceiveCatching on uw.
 * Its c turns the result of a select receive into a c20. A closed-channel marker is first turned
 * into an a20 that carries the channel's close cause.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SelectReceiveCatchingReference extends xa1 implements ra1 {
   public static final SelectReceiveCatchingReference INSTANCE = new SelectReceiveCatchingReference(3, uw.class, "processResultSelectReceiveCatching", "processResultSelectReceiveCatching(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

   public SelectReceiveCatchingReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object c(Object channel, Object select, Object selectResult) {
      uw receiver = (uw)channel;
      AtomicLongFieldUpdater updater = uw.l;
      Object result = selectResult;
      // Only the ww.l marker is replaced, using the cause returned by receiver.t(). Every other
      // result is wrapped as it is.
      if (selectResult == ww.l) {
         Throwable cause = receiver.t();
         result = new a20(cause);
      }

      return new c20(result);
   }
}
