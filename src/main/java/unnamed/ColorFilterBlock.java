/*
 * Runs one of three actions on its argument, picked by the mode given at construction, using the
 * stored color. Mode 0 builds a blending color filter from the color and hands a tinted shape draw
 * to the draw scope. Mode 1 records cursor selection-handle info with the color in a semantics
 * receiver. Any other mode paints a small filled circle against the right edge of the paint area.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class ColorFilterBlock extends Lambda implements KeyCallback {
   public final int mode;
   public final long color;

   public ColorFilterBlock(long color, int mode) {
      super(1);
      this.mode = mode;
      this.color = color;
   }

   @Override
   public final Object invoke(Object arg) {
      int mode = this.mode;
      Unit unit = Unit.INSTANCE;
      // The argument must be the receiver type the mode expects (DrawScope, SemanticsReceiver or
      // PaintScope), otherwise the cast throws ClassCastException.
      switch(mode) {
      case 0: {
         DrawScope drawScope = (DrawScope)arg;
         float radius = RawFloatPair.getWidth(drawScope.params.getSize()) / 2.0F;
         Dimension2 dimension = DrawHelpers.dimensionFor(drawScope, radius);
         int sdk = Build.VERSION.SDK_INT;
         long color = this.color;
         ColorFilter filter;
         // API 29 and newer build the filter through ImageOptions, while older versions build a
         // PorterDuffColorFilter from the ARGB int; both use the same blend code 5, which
         // TintFilter also receives.
         if (sdk >= 29) {
            filter = ImageOptions.INSTANCE.create(color, 5);
         } else {
            int argb = ColorConversions.toArgb(color);
            PorterDuff.Mode porterDuffMode = LazyUtils.toPorterDuffMode(5);
            filter = new PorterDuffColorFilter(argb, porterDuffMode);
         }

         TintFilter tint = new TintFilter(color, 5, filter);
         return drawScope.drawWith(new ShapeDrawBlock(radius, dimension, tint, 0));
      }
      case 1: {
         SemanticsReceiver receiver = (SemanticsReceiver)arg;
         SemanticsKey key = SelectionHandles.HANDLE_KEY;
         SelectionPart part = SelectionPart.Cursor;
         long color = this.color;
         receiver.set(key, new SelectionHandleInfo(part, color, 2, true));
         return unit;
      }
      default: {
         PaintScope scope = (PaintScope)arg;
         // The diameter is 4 units in pixels, capped at the height; for example, with a height of
         // 10px and 4 units equal to 12px, the diameter is 10, the inset 0 and the radius 5.
         float diameter = Math.min(scope.toPx(4.0F), RawFloatPair.getHeight(scope.getSize()));
         float inset = (RawFloatPair.getHeight(scope.getSize()) - diameter) / 2.0F;
         float radius = diameter / 2.0F;
         // x puts the circle's right edge one inset in from the right side, and y is the vertical
         // middle; for example, width 100, radius 5 and inset 0 give a center of (95, 5).
         long center = UiHelpers.packFloats(RawFloatPair.getWidth(scope.getSize()) - radius - inset, RawFloatPair.getHeight(scope.getSize()) / 2.0F);
         Delay.drawCircle(scope, this.color, radius, center, null, 120);
         return unit;
      }
      }
   }
}
