/*
 * Adapts a LazyListModel to the tw1 scroll interface, estimating scroll distance as 500 units per
 * item index plus the stored pixel offset.
 */
package unnamed;

public final class ScrollStateAdapter implements tw1 {
   public final LazyListModel state;

   public ScrollStateAdapter(LazyListModel state) {
      this.state = state;
   }

   @Override
   public int a() {
      long packed;
      // The mask keeps the low 32 bits of the packed viewport size on a vertical axis, and the
      // shift keeps the high 32 bits otherwise.
      if (this.state.layout().axis == Axis.Vertical) {
         ViewportSize size = this.state.layout().viewport;
         packed = ComposeScreens.packInts(size.width(), size.height()) & 4294967295L;
      } else {
         ViewportSize size = this.state.layout().viewport;
         packed = ComposeScreens.packInts(size.width(), size.height()) >> 32;
      }

      return (int)packed;
   }

   @Override
   public float b() {
      // Example: index 3 with offset 40 gives 3*500+40 = 1540.
      return this.state.position.index.intValue() * 500 + this.state.position.offset.intValue();
   }

   @Override
   public ItemGridInfo c() {
      return new ItemGridInfo(-1, -1);
   }

   @Override
   public int d() {
      LazyListModel state = this.state;
      return -state.layout().startOffset + state.layout().endPadding;
   }

   @Override
   public Object e(int index, SuspendHandle continuation) {
      Object result = LazyListModel.scrollTo(this.state, index, continuation);
      return result == cf0.COROUTINE_SUSPENDED ? result : ea4.a;
   }

   @Override
   public float f() {
      int index = this.state.position.index.intValue();
      int offset = this.state.position.offset.intValue();
      // Adds 100 while the list can scroll further, so the same position reports 1640 instead of
      // 1540.
      return this.state.canScrollAhead() ? index * 500 + offset + 100.0F : (float)(index * 500 + offset);
   }
}
