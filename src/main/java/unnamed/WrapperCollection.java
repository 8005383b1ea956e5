/*
 * A values view over one of three backing structures chosen by kind: 0 a Multimap, 1 a LazyMap, 2
 * an AbstractMap. Each method switches on kind and forwards to the backing object, so changes made
 * through the view reach it. For kind 2, remove, removeAll and retainAll first try
 * AbstractCollection's iterator-based versions. If the iterator rejects removal, they fall back to
 * locating matching keys through the entry set.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class WrapperCollection extends AbstractCollection {
    public final int kind;
    public final Object source;

    /**
     * The map constructor always sets kind 2.
     */
    public WrapperCollection(AbstractMap l) {
        super();
        kind = 2;
        source = l;
    }

    @Override
    public final void clear() {
        int id = this.kind;
        Object src = this.source;
        switch (id) {
            case 0:
                ((Multimap) src).clearAll();
                return;
            case 1:
                ((LazyMap) src).clear();
                return;
            default:
                ((AbstractMap) src).clear();
                return;
        }
    }

    @Override
    public boolean contains(Object o) {
        int id = this.kind;
        Object src = this.source;
        switch (id) {
            case 0:
                // Scans each key's value collection in turn and stops at the first match. An empty
                // multimap gives false.
                Iterator<Collection> it = ((Multimap) src).asMap().values().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        return false;
                    }
                    if (it.next().contains(o)) {
                        return true;
                    }
                }
            case 2:
                return (boolean) ((AbstractMap) src).containsValue(o);
            // Kind 1 uses AbstractCollection.contains, which walks iterator() linearly.
            default:
                return super.contains(o);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (kind) {
            case 2:
                return ((AbstractMap) source).isEmpty();
            // For kinds 0 and 1, AbstractCollection.isEmpty checks whether size() is 0.
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        int id = this.kind;
        Object src = this.source;
        switch (id) {
            case 0:
                return new MultimapIterator((Multimap) src);
            case 1:
                LazyMap lazyMap = (LazyMap) src;
                Map map = lazyMap.getMap();
                // When getMap returns null, a ValueIterator over the LazyMap is used instead of
                // the map's own values.
                return map == null ? (Iterator) new ValueIterator(lazyMap, 2) : map.values().iterator();
            default:
                // Values come from the entry-set iterator, wrapped in EntryValueIterator.
                return new EntryValueIterator(((AbstractMap) src).entrySet().iterator());
        }
    }

    @Override
    public boolean remove(Object o) {
        switch (kind) {
            case 2:
                Map map = (AbstractMap) source;
                try {
                    // AbstractCollection.remove finds the value through iterator() and removes it
                    // with the iterator's remove.
                    return super.remove(o);
                } catch (UnsupportedOperationException e) {
                    // The fallback removes only the first key whose value is equal, so other
                    // entries with the same value stay.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (EqualityUtils.areEqual(o, entry.getValue())) {
                            map.remove(entry.getKey());
                            return true;
                        }
                    }
                    return false;
                }
            default:
                return super.remove(o);
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (kind) {
            case 2:
                Map map = (AbstractMap) source;
                try {
                    // A null collection is rejected before any work is done.
                    collection.getClass();
                    return super.removeAll(collection);
                } catch (UnsupportedOperationException e) {
                    // Keys are gathered first and removed after the loop, so the entry set is not
                    // modified while it is being iterated.
                    Set set = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            set.add(entry.getKey());
                        }
                    }
                    // Returns whether at least one key was removed.
                    return map.keySet().removeAll(set);
                }
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (kind) {
            case 2:
                Map map = (AbstractMap) source;
                try {
                    collection.getClass();
                    return super.retainAll(collection);
                } catch (UnsupportedOperationException e) {
                    // Collects the keys whose value is in the collection. keySet().retainAll then
                    // drops every other entry.
                    Set set = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            set.add(entry.getKey());
                        }
                    }
                    return map.keySet().retainAll(set);
                }
            default:
                return super.retainAll(collection);
        }
    }

    @Override
    public final int size() {
        int id = this.kind;
        Object src = this.source;
        switch (id) {
            case 0:
                // Reads the Multimap's size field directly rather than calling a method.
                return ((Multimap) src).size;
            case 1:
                return ((LazyMap) src).size();
            default:
                return ((AbstractMap) src).size();
        }
    }

    /**
     * The kind is taken as given. The source must be the type that kind's cases cast to, or calls
     * fail with ClassCastException.
     */
    public WrapperCollection(int kind, Serializable serializable) {
        super();
        this.kind = kind;
        source = serializable;
    }
}
