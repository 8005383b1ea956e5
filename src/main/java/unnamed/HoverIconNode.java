/*
 * Pointer-input node that applies a pointer icon through mb.a.a on the owner found from this node.
 * In the Main pass, event type 4 marks the icon pending and applies it unless the FlagVisitor walk
 * clears shouldApply. Type 5 and the lifecycle callbacks R, j, V and m0 run updatePointerIcon
 * instead. That method consumes the pending flag and, when w is true, either reapplies the icon
 * through an ancestor found by AncestorVisitor or falls back to FlowUtils.DEFAULT_ICON.
 */
package unnamed;

import android.os.Build;

public final class HoverIconNode extends w92 implements h64, iy2, s90 {
   public boolean hoverIconPending;

   @Override
   public final void A(yx2 event, zx2 pass, long bounds) {
      // Events in other passes are ignored.
      if (pass == zx2.Main) {
         int type = event.d;
         if (type == 4) {
            this.hoverIconPending = true;
            this.showPointerIcon();
            return;
         }

         if (type == 5) {
            this.updatePointerIcon();
         }
      }
   }

   @Override
   public final boolean N() {
      return false;
   }

   @Override
   public final void R() {
      this.V();
   }

   @Override
   public final void V() {
      this.updatePointerIcon();
   }

   @Override
   public final void d0() {
   }

   @Override
   public final void j() {
      this.V();
   }

   @Override
   public final void m0() {
      this.updatePointerIcon();
   }

   @Override
   public final Object q() {
      return "androidx.compose.ui.input.pointer.PointerHoverIcon";
   }

   public final void applyIconFromParent() {
      xd icon = gr.x;
      t73 found = new t73();
      de2.F(this, new ModifierVisitor(10, found));
      HoverIconNode ancestor = (HoverIconNode)found.k;
      dy2 service = (dy2)MathUtil.findNodeOf(this, w90.s);
      // The icon is set only on SDK 24 and newer, and only when a dy2 node is found from this
      // node.
      if (service != null) {
         oa owner = (oa)service;
         if (Build.VERSION.SDK_INT >= 24) {
            mb.a.a(owner.a, icon);
         }
      }
   }

   public final void showPointerIcon() {
      p73 shouldApply = new p73();
      // shouldApply starts true, so the icon is applied unless the FlagVisitor walk sets it to
      // false.
      shouldApply.k = true;
      de2.G(this, new FlagVisitor(shouldApply));
      if (shouldApply.k) {
         this.applyIconFromParent();
      }
   }

   public final void updatePointerIcon() {
      // Does nothing unless a type 4 event set hoverIconPending; the flag is cleared before any
      // lookup, so repeated calls do nothing.
      if (this.hoverIconPending) {
         this.hoverIconPending = false;
         if (this.w) {
            t73 found = new t73();
            de2.F(this, new AncestorVisitor(1, found));
            HoverIconNode ancestor = (HoverIconNode)found.k;
            ea4 applied;
            if (ancestor != null) {
               ancestor.applyIconFromParent();
               applied = ea4.a;
            } else {
               applied = null;
            }

            if (applied == null) {
               dy2 service = (dy2)MathUtil.findNodeOf(this, w90.s);
               if (service != null) {
                  oa owner = (oa)service;
                  cy2.a.getClass();
                  xd icon = FlowUtils.DEFAULT_ICON;
                  if (Build.VERSION.SDK_INT >= 24) {
                     mb.a.a(owner.a, icon);
                  }
               }
            }
         }
      }
   }
}
