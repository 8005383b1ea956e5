/*
 * Shared empty sequence: a(count) returns EMPTY for any count, and each iterator call hands back
 * the same wu0.k.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyList implements qk3, dt0 {
   public static final EmptyList EMPTY = new EmptyList();

   @Override
   public final qk3 a(int count) {
      return EMPTY;
   }

   @Override
   public final Iterator iterator() {
      return wu0.k;
   }
}
