/*
 * A listener interface that extends ItemSource and receives an ItemEvent together with its Item.
 */
package unnamed;

public interface ItemEventListener extends ItemSource {
    void onItemEvent(ItemEvent itemEvent, Item item);
}
