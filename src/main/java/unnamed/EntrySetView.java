/*
 * Presents a map's entries as a set over one of two maps chosen by kind. Kind 0 wraps a
 * MultimapAsMap; any other kind wraps a TransformedMap whose entries are made by applying its
 * transformer to source entries during iteration. size, isEmpty and clear go straight to the map,
 * while membership and removal branch on kind. removeAll and retainAll first try the superclass
 * and fall back to element-by-element work only when it throws UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntrySetView extends SafeAbstractSet {
    public final int kind;
    public final AbstractMap map;

    public EntrySetView(AbstractMap abstractMap, int kind) {
        super(0);
        this.kind = kind;
        this.map = abstractMap;
    }

    @Override
    public boolean contains(Object obj) {
        switch (kind) {
            case 0:
                Collection entries = ((MultimapAsMap) this.map).submap.entrySet();
                entries.getClass();
                boolean found = false;
                // A ClassCastException or NullPointerException from the submap counts as not
                // found, so foreign objects give false instead of an exception.
                try {
                    found = entries.contains(obj);
                } catch (ClassCastException | NullPointerException e) {
                    // an incompatible entry is treated as absent
                }
                return found;
            default:
                return containsEntry(obj);
        }
    }

    public final boolean containsEntry(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Map target = this.getMap();
            target.getClass();
            Object value = null;
            try {
                value = target.get(key);
            } catch (ClassCastException | NullPointerException e) {
                // an incompatible key is treated as absent
            }
            // The value test alone cannot tell a key mapped to null from a missing key, so a null
            // value also needs containsKey; for map {k=null}, entry (k,null) is found while
            // (x,null) with x absent is not.
            if (Objects.equals(value, entry.getValue()) && (value != null || this.getMap().containsKey(key))) {
                return true;
            }
        }
        return false;
    }

    public final Map getMap() {
        switch (kind) {
            case 0:
                return (MultimapAsMap) map;
            default:
                return (TransformedMap) map;
        }
    }

    /**
     * Removes the entry key's whole value collection from the backing map, clears it so other
     * views of it see it empty, and lowers totalSize by its former size: a key with 3 values and
     * totalSize 10 leaves 7. Returns true whenever contains held, even if the key had no
     * collection.
     */
    private boolean removeFromMultimap(Object obj) {
        if (!contains(obj)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Objects.requireNonNull(entry);
        MapBasedMultimap multimap = (MapBasedMultimap)((MultimapAsMap) map).multimap;
        Object key = entry.getKey();
        Map backing = multimap.backingMap;
        backing.getClass();
        Object removed = null;
        try {
            removed = backing.remove(key);
        } catch (ClassCastException | NullPointerException e) {
            // an incompatible key is treated as absent
        }
        Collection collection = (Collection) removed;
        if (collection != null) {
            int size = collection.size();
            collection.clear();
            multimap.totalSize -= size;
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return getMap().isEmpty();
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new AsMapIterator((MultimapAsMap) map);
            default:
                TransformedMap transformedMap = (TransformedMap) map;
                return new TransformingIterator(transformedMap.source.entrySet().iterator(), new EntryTransformer(transformedMap.transformer));
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (kind) {
            case 0:
                return removeFromMultimap(obj);
            default:
                return removeEntry(obj);
        }
    }

    public final boolean removeEntry(Object obj) {
        if (contains(obj) && obj instanceof Map.Entry) {
            // Removal goes through the key set, which drops the key together with its value.
            return getMap().keySet().remove(((Map.Entry) obj).getKey());
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        try {
            collection.getClass();
            return super.removeAll(collection);
        } catch (UnsupportedOperationException unused) {
            // The fallback removes each element in turn and reports whether any removal changed
            // the set.
            boolean changed = false;
            for (Object obj : collection) {
                changed |= remove(obj);
            }
            return changed;
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        try {
            collection.getClass();
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Keys of the entries this set contains are kept; for entries {a=1, b=2} and a
            // collection holding only (a,1), b is removed.
            HashSet keys = CollectionUtils.newHashSet(collection.size());
            for (Object obj : collection) {
                if (contains(obj) && obj instanceof Map.Entry) {
                    keys.add(((Map.Entry) obj).getKey());
                }
            }
            return getMap().keySet().retainAll(keys);
        }
    }

    @Override
    public final int size() {
        return getMap().size();
    }

    @Override
    public final void clear() {
        getMap().clear();
    }
}
