/*
 * Restart lambda for PlayerUtils.PlayerOverlay. It captures the eight arguments and the flags of
 * one call, and each time d runs with a composer and an Integer it repeats that call with the same
 * arguments.
 */
package unnamed;

public final class LayoutLambda implements qa1 {
   public final PlayerUiState state;
   public final PlaybackController config;
   public final OverlayPage measurer;
   public final SettingsPage density;
   public final Dispatcher2 content;
   public final Clock2 header;
   public final FocusHandle insets;
   public final WeightModifier composer;
   public final int flags;

   public LayoutLambda(
      PlayerUiState state,
      PlaybackController config,
      OverlayPage measurer,
      SettingsPage density,
      Dispatcher2 content,
      Clock2 header,
      FocusHandle insets,
      WeightModifier composer,
      int flags
   ) {
      this.state = state;
      this.config = config;
      this.measurer = measurer;
      this.density = density;
      this.content = content;
      this.header = header;
      this.insets = insets;
      this.composer = composer;
      this.flags = flags;
   }

   @Override
   public final Object d(Object arg1, Object arg2) {
      d90 currentComposer = (d90)arg1;
      ((Integer)arg2).getClass();
      // The low bit is forced on before lf2.K, so stored flags of 6 become lf2.K(7).
      int changed = lf2.K(this.flags | 1);
      // The ninth argument is UiComposer.of applied to the incoming composer's c field; the
      // captured fields pass through unchanged.
      PlayerUtils.PlayerOverlay(
         this.state,
         this.config,
         this.measurer,
         this.density,
         this.content,
         this.header,
         this.insets,
         this.composer,
         UiComposer.of(currentComposer.c),
         changed
      );
      return ea4.a;
   }
}
