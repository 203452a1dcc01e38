/*
 * Live Set view over one of several backing containers, where the kind field selects how each
 * operation reaches the source. Kinds 2, 3 and 4 treat elements as Map.Entry objects: they add,
 * test and remove them by key and value on a comparable-keyed map. Kinds 0 and 1 wrap an ArrayMap2
 * or a plain Set for iteration and size. Any other kind reads a count from MapData and iterates
 * through a ViewIterator built on this view. Changes made through the view write straight into the
 * source, and reads reflect its current contents.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CollectionView2 extends AbstractSet {
    public final Object source;

    /**
     * Chooses the source type and behaviour: 0 ArrayMap2, 1 Set, 2 ArrayComparableMap, 3
     * TreeComparableMap, 4 HashComparableMap, anything else MapData.
     */
    public final int kind;

    public CollectionView2(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * For map kinds an entry already present with an equal value returns false without writing.
     * Otherwise the key is cast to Comparable and put, which replaces any different value stored
     * under that key. Other kinds fall back to AbstractSet.add, which throws
     * UnsupportedOperationException.
     */
    @Override
    public boolean add(Object object) {
        switch (kind) {
            case 2: {
                Map.Entry entry = (Map.Entry) object;
                if (contains(entry)) return false;
                ((ArrayComparableMap) source).put((Comparable) entry.getKey(), entry.getValue());
                return true;
            }
            case 3: {
                Map.Entry entry = (Map.Entry) object;
                if (contains(entry)) return false;
                ((TreeComparableMap) source).put((Comparable) entry.getKey(), entry.getValue());
                return true;
            }
            case 4: {
                Map.Entry entry = (Map.Entry) object;
                if (contains(entry)) return false;
                ((HashComparableMap) source).put((Comparable) entry.getKey(), entry.getValue());
                return true;
            }
        }
        return super.add(object);
    }

    @Override
    public void clear() {
        // Map kinds clear the source map directly. Other kinds use AbstractCollection.clear, which
        // removes element by element through this view's iterator.
        switch (kind) {
            case 2: {
                ((ArrayComparableMap) source).clear();
                break;
            }
            case 3: {
                ((TreeComparableMap) source).clear();
                break;
            }
            case 4: {
                ((HashComparableMap) source).clear();
                break;
            }
            default: {
                super.clear();
                break;
            }
        }
    }

    /**
     * An entry matches when the map's value for its key is the same object as the entry's value or
     * equals it. Elements that are not Map.Entry raise ClassCastException for kinds 2 to 4.
     */
    @Override
    public boolean contains(Object object) {
        switch (kind) {
            case 2: {
                Map.Entry entry = (Map.Entry) object;
                Object obj = ((ArrayComparableMap) source).get(entry.getKey());
                Object obj2 = entry.getValue();
                return obj == obj2 || (obj != null && obj.equals(obj2));
            }
            case 3: {
                Map.Entry entry = (Map.Entry) object;
                Object obj = entry.getKey();
                Object obj2 = ((TreeComparableMap) source).get(obj);
                Object obj3 = entry.getValue();
                return obj2 == obj3 || (obj2 != null && obj2.equals(obj3));
            }
            case 4: {
                Map.Entry entry = (Map.Entry) object;
                Object obj = entry.getKey();
                Object obj2 = ((HashComparableMap) source).get(obj);
                Object obj3 = entry.getValue();
                return obj2 == obj3 || (obj2 != null && obj2.equals(obj3));
            }
            default:
                return super.contains(object);
        }
    }

    /**
     * The second argument to MapEntryIterator tells it which of the three map types it is walking:
     * 0, 1 or 2 for kinds 2, 3 and 4.
     */
    @Override
    public Iterator iterator() {
        switch (kind) {
            case 0:
                return new ArrayMapEntryIterator((ArrayMap2) source);
            case 1: {
                Set set = (Set) source;
                Iterator it = set.iterator();
                return new TransformingIterator(it, 0);
            }
            case 2: {
                return new MapEntryIterator((ArrayComparableMap) source, 0);
            }
            case 3: {
                return new MapEntryIterator((TreeComparableMap) source, 1);
            }
            case 4: {
                return new MapEntryIterator((HashComparableMap) source, 2);
            }
            default:
                return new ViewIterator(this, 1);
        }
    }

    /**
     * The value check comes first, so an entry whose key is present with a different value is left
     * in place and false is returned.
     */
    @Override
    public boolean remove(Object object) {
        switch (kind) {
            case 2: {
                Map.Entry entry = (Map.Entry) object;
                if (!contains(entry)) {
                    return false;
                }
                ((ArrayComparableMap) source).remove(entry.getKey());
                return true;
            }
            case 3: {
                Map.Entry entry = (Map.Entry) object;
                if (!contains(entry)) return false;
                ((TreeComparableMap) source).remove(entry.getKey());
                return true;
            }
            case 4: {
                Map.Entry entry = (Map.Entry) object;
                if (!contains(entry)) return false;
                ((HashComparableMap) source).remove(entry.getKey());
                return true;
            }
            default:
                return super.remove(object);
        }
    }

    /**
     * Kind 0 reads ArrayMap2's size field and the default kind reads MapData's count field, rather
     * than calling a method.
     */
    @Override
    public final int size() {
        switch (kind) {
            case 0:
                return ((ArrayMap2) source).size;
            case 1: {
                return ((Set) source).size();
            }
            case 2: {
                return ((ArrayComparableMap) source).size();
            }
            case 3: {
                return ((TreeComparableMap) source).size();
            }
            case 4: {
                return ((HashComparableMap) source).size();
            }
            default:
                return ((MapData) source).count;
        }
    }
}
