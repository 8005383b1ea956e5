/*
 * Collects lazy list entries: item wraps key, content type and content in an ax1 and puts it into
 * items under count.
 */
package unnamed;

public final class LazyItemsBuilder extends fu {
   public final ItemBuckets items = new ItemBuckets(7, (byte)0);

   public LazyItemsBuilder(ma1 content) {
      // items is initialized before this body runs, so any item calls made by content land in it
      // during construction.
      content.invoke(this);
   }

   public final void item(int count, ma1 key, ma1 contentType, ItemContent itemContent) {
      ax1 entry = new ax1(key, contentType, itemContent);
      this.items.put(count, entry);
   }

   @Override
   public final ItemBuckets u() {
      return this.items;
   }
}
