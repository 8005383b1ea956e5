/*
 * Queues requests on the current session's scheduler and returns a handle for each one. Without a
 * session, enqueue returns ft0.a and queues nothing. The constructor sets up a qu store with two
 * fc2 buffers, and every request shares that store.
 */
package unnamed;

public final class RequestDispatcher {
   public final qu store;
   /**
    * Stays null until set from outside, and until then every enqueue returns ft0.a.
    */
   public pj4 session;
   public final ma1 callback;

   public RequestDispatcher(ma1 callback) {
      this.callback = callback;
      qu newStore = new qu();
      int defaultIndex = RuntimeConstants.defaultIndex;
      fc2 firstBuffer = new fc2(6);
      newStore.m = firstBuffer;
      fc2 secondBuffer = new fc2(6);
      newStore.n = secondBuffer;
      this.store = newStore;
   }

   public final qw1 enqueue(long value, int index) {
      pj4 currentSession = this.session;
      if (currentSession != null) {
         h03 request = new h03(currentSession, index, value, this.store);
         ge scheduler = (ge)currentSession.n;
         // The request is queued even when a run is already pending. The pending run will pick it
         // up.
         scheduler.l.b(request);
         // Posts the scheduler only once until it has run.
         if (!scheduler.m) {
            scheduler.m = true;
            scheduler.k.post(scheduler);
         }

         return request;
      } else {
         return ft0.a;
      }
   }
}
