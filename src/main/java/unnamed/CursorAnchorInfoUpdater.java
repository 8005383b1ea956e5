/*
 * Builds a CursorAnchorInfo for the input method from state that callers store in the fields
 * beforehand: text value, offset mapping, text layout, clip and cursor rectangles, and four
 * switches. update combines several parts into one reused Builder: a matrix from the root layout
 * coordinates, the selection, an optional insertion marker and optional per-character bounds of
 * the composing region. When their switches are on, it also passes the builder to dg0.a and fg0.a.
 * It then sends the result through the InputMethodManager and clears updatePending.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public final class CursorAnchorInfoUpdater {
   public final HostView hostView;
   public final kn1 inputMethod;
   public final Object lock;
   /**
    * Cleared at the end of each update that reaches the InputMethodManager; left unchanged when
    * the manager reports the view inactive.
    */
   public boolean updatePending;
   public a24 textFieldValue;
   public boolean isMonitoring;
   public cj2 offsetMapping;
   public o24 textLayoutResult;
   public l73 clipRect;
   public boolean includeEditorBounds;
   public boolean includeVisibleLines;
   public boolean showSelection;
   public boolean showComposing;
   public l73 cursorRect;
   public final CursorAnchorInfo.Builder builder;
   public final float[] matrixValues;
   public final Matrix matrix;

   public CursorAnchorInfoUpdater(HostView hostView, kn1 inputMethod) {
      this.hostView = hostView;
      this.inputMethod = inputMethod;
      this.lock = new Object();
      this.builder = new CursorAnchorInfo.Builder();
      this.matrixValues = v52.a();
      this.matrix = new Matrix();
   }

   public final void update() {
      kn1 inputMethod = this.inputMethod;
      InputMethodManager manager = inputMethod.l();
      View view = (View)inputMethod.k;
      // Nothing is built or sent when the manager reports the view inactive.
      if (!manager.isActive(view)) {
         return;
      }

      float[] values = this.matrixValues;
      // values goes through v52.d first. coordinates.A then fills it only when the root transform
      // holds coordinates whose t() is true; otherwise whatever v52.d left is used.
      v52.d(values);
      rt1 coordinates = (rt1)this.hostView.root.transform.getValue();
      if (coordinates != null) {
         if (!coordinates.t()) {
            coordinates = null;
         }

         if (coordinates != null) {
            coordinates.A(values);
         }
      }

      l73 offsetRect = this.cursorRect;
      // The getClass calls here and below act as null checks. cursorRect, textFieldValue,
      // offsetMapping, textLayoutResult and clipRect must all be set before update runs, or it
      // throws NullPointerException.
      offsetRect.getClass();
      float offsetX = -offsetRect.a;
      offsetRect = this.cursorRect;
      offsetRect.getClass();
      // v52.h receives the negated left and top of cursorRect before the values are copied into
      // matrix.
      v52.h(values, offsetX, -offsetRect.b);
      Matrix matrix = this.matrix;
      Matrices.copyInto(matrix, values);
      a24 value = this.textFieldValue;
      value.getClass();
      long selection = value.b;
      cj2 mapping = this.offsetMapping;
      mapping.getClass();
      o24 layout = this.textLayoutResult;
      layout.getClass();
      l73 clip = this.clipRect;
      clip.getClass();
      l73 editorRect = this.cursorRect;
      editorRect.getClass();
      boolean showSelection = this.showSelection;
      boolean showComposing = this.showComposing;
      boolean includeEditorBounds = this.includeEditorBounds;
      boolean includeVisibleLines = this.includeVisibleLines;
      CursorAnchorInfo.Builder builder = this.builder;
      builder.reset();
      builder.setMatrix(matrix);
      v24 composition = value.c;
      int selectionStart = v24.e(selection);
      builder.setSelectionRange(selectionStart, v24.d(selection));
      ja3 rtl = ja3.Rtl;
      // The insertion marker is sent only when showSelection is on and the selection start is
      // non-negative. The start goes through the offset mapping before the layout is asked for its
      // cursor rectangle, and x is then kept between 0 and the high 32 bits of layout.c.
      if (showSelection && selectionStart >= 0) {
         int offset = mapping.n(selectionStart);
         l73 cursor = layout.c(offset);
         float x = FloatMath.coerceIn(cursor.a, 0.0F, (int)(layout.c >> 32));
         boolean topVisible = FlowUtils.contains(clip, x, cursor.b);
         boolean bottomVisible = FlowUtils.contains(clip, x, cursor.d);
         boolean isRtl = layout.a(offset) == rtl;
         int flags;
         // Flags use the CursorAnchorInfo bits: 1 when either end is inside clip, 2 when either
         // end is outside, and 4 for right-to-left. A cursor with only its top visible gets 1|2 =
         // 3.
         if (!topVisible && !bottomVisible) {
            flags = 0;
         } else {
            flags = 1;
         }

         if (!topVisible || !bottomVisible) {
            flags |= 2;
         }

         if (isRtl) {
            flags |= 4;
         }

         builder.setInsertionMarkerLocation(x, cursor.b, cursor.d, cursor.d, flags);
      }

      if (showComposing) {
         int composingEnd = -1;
         int composingStart;
         if (composition != null) {
            composingStart = v24.e(composition.a);
         } else {
            composingStart = -1;
         }

         if (composition != null) {
            composingEnd = v24.d(composition.a);
         }

         // Character bounds are sent only for a non-empty composing range, since composition may
         // be null and the start must be below the end.
         if (composingStart >= 0 && composingStart < composingEnd) {
            builder.setComposingText(composingStart, value.a.k.subSequence(composingStart, composingEnd));
            int startOffset = mapping.n(composingStart);
            int endOffset = mapping.n(composingEnd);
            // Four floats per transformed offset: composing 2..5 mapped unchanged gives 12 floats,
            // and character 3 reads indices 4 to 7.
            float[] bounds = new float[(endOffset - startOffset) * 4];
            layout.b.a(FloatMath.toRange(startOffset, endOffset), bounds);

            for (int index = composingStart; index < composingEnd; index++) {
               int offset = mapping.n(index);
               int boundsIndex = (offset - startOffset) * 4;
               float left = bounds[boundsIndex];
               float top = bounds[boundsIndex + 1];
               float right = bounds[boundsIndex + 2];
               float bottom = bounds[boundsIndex + 3];
               int flags;
               // Flag 1 when the character box overlaps clip at all; touching edges do not count
               // as overlap.
               if (!(clip.c <= left) && !(right <= clip.a) && !(clip.d <= top) && !(bottom <= clip.b)) {
                  flags = 1;
               } else {
                  flags = 0;
               }

               // Flag 2 when the top-left or bottom-right corner falls outside clip, so a partly
               // clipped box carries 1|2.
               if (!FlowUtils.contains(clip, left, top) || !FlowUtils.contains(clip, right, bottom)) {
                  flags |= 2;
               }

               if (layout.a(offset) == rtl) {
                  flags |= 4;
               }

               builder.addCharacterBounds(index, left, top, right, bottom, flags);
            }
         }
      }

      int sdk = Build.VERSION.SDK_INT;
      // dg0.a needs SDK 33 and fg0.a needs SDK 34, and each is also gated by its own switch.
      if (sdk >= 33 && includeEditorBounds) {
         dg0.a(builder, editorRect);
      }

      if (sdk >= 34 && includeVisibleLines) {
         fg0.a(builder, layout, clip);
      }

      CursorAnchorInfo info = builder.build();
      inputMethod.l().updateCursorAnchorInfo(view, info);
      this.updatePending = false;
   }
}
