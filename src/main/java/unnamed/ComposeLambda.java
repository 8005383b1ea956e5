/*
 * Restart lambda that re-runs MapUtils.renderControls with the captured scroll state, flags and
 * scope. d takes the composer from its first argument, only null-checks the Integer second
 * argument, computes the changed bits as lf2.K(1) and returns ea4.a.
 */
package unnamed;

public final class ComposeLambda implements qa1 {
   public final ScrollState state;
   public final boolean isEnabled;
   public final boolean isReversed;
   public final boolean isVertical;
   public final WeightModifier scope;

   public ComposeLambda(ScrollState state, boolean isEnabled, boolean isReversed, boolean isVertical, WeightModifier scope, int changed) {
      this.state = state;
      this.isEnabled = isEnabled;
      this.isReversed = isReversed;
      this.isVertical = isVertical;
      this.scope = scope;
   }

   @Override
   public final Object d(Object arg1, Object arg2) {
      d90 composer = (d90)arg1;
      ((Integer)arg2).getClass();
      int changed = lf2.K(1);
      MapUtils.renderControls(this.state, this.isEnabled, this.isReversed, this.isVertical, this.scope, composer, changed);
      return ea4.a;
   }
}
