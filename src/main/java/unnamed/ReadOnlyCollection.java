/*
 * Wraps a LinkedHashSet, so elements stay unique and keep their insertion order. add, remove,
 * removeAll, retainAll and clear all pass through to the set and change it. Only addAll and
 * removeIf throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.function.Predicate;

public final class ReadOnlyCollection implements Collection, es1 {
   public final LinkedHashSet items;

   public ReadOnlyCollection() {
      LinkedHashSet set = new LinkedHashSet();
      this.items = set;
   }

   public final boolean add(Object element) {
      // Returns false and leaves the set unchanged when an equal element is already present.
      return this.items.add(element);
   }

   public final boolean addAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final void clear() {
      this.items.clear();
   }

   public final boolean contains(Object element) {
      return this.items.contains(element);
   }

   public final boolean containsAll(Collection elements) {
      return this.items.containsAll(elements);
   }

   public final boolean isEmpty() {
      return this.items.isEmpty();
   }

   public final Iterator iterator() {
      return this.items.iterator();
   }

   public final boolean remove(Object element) {
      return this.items.remove(element);
   }

   public final boolean removeAll(Collection elements) {
      return this.items.removeAll(elements);
   }

   public final boolean removeIf(Predicate filter) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final boolean retainAll(Collection elements) {
      return this.items.retainAll(elements);
   }

   public final int size() {
      return this.items.size();
   }

   public final Object[] toArray() {
      // Builds the array through k84.c0 from this collection, so element order follows insertion
      // order.
      return k84.c0(this);
   }

   public final Object[] toArray(Object[] array) {
      // The caller's array goes to k84.d0 together with this collection.
      return k84.d0(this, array);
   }
}
