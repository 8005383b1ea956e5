/*
 * Node that re-registers itself with parent when l0 runs, calling a.n and then a.b with itself; m0
 * calls only a.n. With no parent, neither does anything, and i0 always returns false.
 */
package unnamed;

public final class SelectionNode extends w92 {
   public av parent;

   @Override
   public final boolean i0() {
      return false;
   }

   @Override
   public final void l0() {
      av current = this.parent;
      if (current != null) {
         current.a.n(this);
      }

      if (current != null) {
         current.a.b(this);
      }

      this.parent = current;
   }

   @Override
   public final void m0() {
      av current = this.parent;
      if (current != null) {
         current.a.n(this);
      }
   }
}
