/*
 * Restart lambda that repeats one of two render calls with captured arguments. The first
 * constructor stores a RenderSpecA and sets branch 0; the second stores a RenderSpecB and sets
 * branch 1. d casts target back to the matching type and calls MathUtil.renderSpec or
 * MapUtils.renderRc, each with its own argument order, then returns ea4.a.
 */
package unnamed;

public final class RenderSpecJob extends kt1 implements qa1 {
   public final int branch;
   /**
    * Holds a RenderSpecA when branch is 0 and a RenderSpecB when branch is 1; d relies on that
    * pairing for its cast.
    */
   public final Object target;
   public final WeightModifier content;
   public final LayoutState layoutState;
   public final RenderOptions options;
   public final Arrangement arrangement;
   public final Palette colors;
   public final AnimationHost insets;
   public final boolean enabled;
   public final ma1 onChange;
   public final int flags;
   /**
    * Passed unchanged to renderSpec but through lf2.K to renderRc.
    */
   public final int mask;

   public RenderSpecJob(
      RenderSpecA target,
      WeightModifier content,
      LayoutState layoutState,
      RenderOptions options,
      Arrangement arrangement,
      Palette colors,
      AnimationHost insets,
      boolean enabled,
      ma1 onChange,
      int flags,
      int mask
   ) {
      super(2);
      this.branch = 0;
      this.target = target;
      this.content = content;
      this.layoutState = layoutState;
      this.options = options;
      this.arrangement = arrangement;
      this.colors = colors;
      this.insets = insets;
      this.enabled = enabled;
      this.onChange = onChange;
      this.flags = flags;
      this.mask = mask;
   }

   public RenderSpecJob(
      WeightModifier content, LayoutState layoutState, RenderSpecB target, RenderOptions options, AnimationHost insets, boolean enabled, Arrangement arrangement, Palette colors, ma1 onChange, int flags, int mask
   ) {
      super(2);
      this.branch = 1;
      this.content = content;
      this.layoutState = layoutState;
      this.target = target;
      this.options = options;
      this.insets = insets;
      this.enabled = enabled;
      this.arrangement = arrangement;
      this.colors = colors;
      this.onChange = onChange;
      this.flags = flags;
      this.mask = mask;
   }

   @Override
   public final Object d(Object arg1, Object arg2) {
      int branch = this.branch;
      ea4 result = ea4.a;
      int flags = this.flags;
      Object target = this.target;
      // The constructors set branch only to 0 or 1, so default handles exactly the RenderSpecB
      // case.
      switch (branch) {
         case 0: {
            d90 composer = (d90)arg1;
            ((Number)arg2).intValue();
            RenderSpecA spec = (RenderSpecA)target;
            // The low bit of flags is forced on before lf2.K, so flags 4 becomes lf2.K(5).
            int changed = lf2.K(flags | 1);
            int mask = this.mask;
            MathUtil.renderSpec(
               spec,
               this.content,
               this.layoutState,
               this.options,
               this.arrangement,
               this.colors,
               this.insets,
               this.enabled,
               this.onChange,
               composer,
               changed,
               mask
            );
            break;
         }
         default: {
            d90 composer = (d90)arg1;
            ((Number)arg2).intValue();
            RenderSpecB spec = (RenderSpecB)target;
            int changed = lf2.K(flags | 1);
            // Unlike branch 0, mask also goes through lf2.K here.
            int changedMask = lf2.K(this.mask);
            MapUtils.renderRc(this.content, this.layoutState, spec, this.options, this.insets, this.enabled, this.arrangement, this.colors, this.onChange, composer, changed, changedMask);
         }
      }

      return result;
   }
}
