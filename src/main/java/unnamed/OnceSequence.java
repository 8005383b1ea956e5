/*
 * Wraps a sequence so that it can be iterated only once: the first iterator() call atomically
 * swaps the stored sequence for null, so any later or concurrent call gets null and takes the
 * error path.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements Sequence {
   public final AtomicReference source;

   public OnceSequence(Sequence sequence) {
      this.source = new AtomicReference(sequence);
   }

   @Override
   public Iterator iterator() {
      Sequence sequence = (Sequence)this.source.getAndSet(null);
      if (sequence != null) {
         return sequence.iterator();
      } else {
         CoroutineErrors.throwIllegalState("This sequence can be consumed only once.");
         return null;
      }
   }
}
