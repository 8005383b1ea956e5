/*
 * Pairs a Float threshold with a mutable Spec. Equality compares thresholds with Float.equals and
 * specs through wo1.m.
 */
package unnamed;

public final class FloatKeyedPair {
   public final Float threshold;
   public Spec spec;

   public FloatKeyedPair(final Float threshold, Spec spec) {
      this.threshold = threshold;
      this.spec = spec;
   }

   @Override
   public final boolean equals(final Object other) {
      if (other == this) {
         return true;
      } else {
         if (other instanceof FloatKeyedPair) {
            FloatKeyedPair pair = (FloatKeyedPair)other;
            if (pair.threshold.equals(this.threshold) && wo1.m(pair.spec, this.spec)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // 961 is 31 squared; threshold and spec must both be non-null here, or hashCode throws
      // NullPointerException.
      int hash = this.threshold.hashCode() * 961;
      return hash + this.spec.hashCode();
   }
}
