/*
 * Holds a cf3 and either tests a value against it or builds an sx1 from it. Which one happens
 * depends on the kind.
 */
package unnamed;

import java.util.Map;

public final class FilterFunction extends kt1 implements ma1 {
   public final int kind;
   public final cf3 filter;

   public FilterFunction(cf3 filter, int kind) {
      super(1);
      this.kind = kind;
      this.filter = filter;
   }

   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            cf3 currentFilter = this.filter;
            Object accepted;
            // A null filter accepts every value.
            if (currentFilter != null) {
               accepted = currentFilter.b(value);
            } else {
               accepted = true;
            }

            return accepted;
         default:
            Map map = (Map)value;
            cf3 registry = this.filter;
            // Pairs the stored cf3 with the incoming map.
            return new sx1(registry, map);
      }
   }
}
