/*
 * Adapts one of several map and multimap sources as a java.util.Collection, with the integer kind
 * choosing which type source is cast to and how each operation reaches it. The operations
 * iterator, size, contains, isEmpty, clear, remove, removeAll and retainAll each switch on kind.
 * Kinds 0 and 5 treat elements as key/value entries, and kinds 3 and 7 treat them as map values.
 * Several operations on the other kinds defer to AbstractCollection, which works only through
 * iterator() and size(). Both fields are final and are set by either constructor, so a view stays
 * bound to one source and one kind, and that source must have the type its kind casts to.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class MapViewCollection extends AbstractCollection {
  /**
   * Does the same as the Object constructor, for callers that already hold an AbstractMap.
   */
  public MapViewCollection(AbstractMap map, int kind) {
    this.kind = kind;
    source = map;
  }

  @Override
  public final Iterator iterator() {
    // The local i stays 0 and is only passed to IndexedValuesIterator for kind 1.
    int index = kind;
    Object view = source;
    int i = 0;
    // Kind 7 has no case here and reaches the default GroupedMap branch, as does any kind outside
    // 0 to 6.
    switch (index) {
      case 0:
        return ((BaseMultimap) view).entryIterator();
      case 1:
        {
          IndexedValues values = (IndexedValues) view;
          return new IndexedValuesIterator(values, i);
        }
      case 2:
        {
          HybridMap hybridMap = (HybridMap) view;
          Map map = hybridMap.delegateMap();
          // delegateMap() may return null, and then iteration goes through the HybridMap itself;
          // kind 6 does the same with backingMap().
          return map != null ? map.values().iterator() : new HybridMapIterator(hybridMap, 2);
        }
      case 3:
        Iterator it = ((AbstractMap) view).entrySet().iterator();
        return new ValueIterator(it);
      case 4:
        Iterator it2 = ((Collection) view).iterator();
        return new MappingIterator(it2, 1);
      case 5:
        {
          MultiMapping m = (MultiMapping) view;
          return new MultiMappingEntryIterator((HashMultiMapping) m);
        }
      case 6:
        {
          HybridMap hybridMap = (HybridMap) view;
          Map map = hybridMap.backingMap();
          return map != null ? map.values().iterator() : new HybridMapCursor(hybridMap, 2);
        }
      default:
        return new EntryValueIterator(((GroupedMap) view).entrySet().iterator());
    }
  }

  @Override
  public final int size() {
    int i = kind;
    Object obj = source;
    // Kinds 2 and 6 both report HybridMap.size(). Kind 1 reads the count field and kind 5 reads
    // the totalSize field directly instead of counting elements.
    switch (i) {
      case 1:
        return ((IndexedValues) obj).count;
      case 6:
        {
          HybridMap hybridMap = (HybridMap) obj;
          return hybridMap.size();
        }
      case 2:
        {
          HybridMap hybridMap = (HybridMap) obj;
          return hybridMap.size();
        }
      case 5:
        return ((HashMultiMapping) obj).totalSize;
      case 7:
        return ((GroupedMap) obj).size();
      case 4:
        return ((Collection) obj).size();
      case 0:
        return ((BaseMultimap) obj).entryCount();
      case 3:
        return ((AbstractMap) obj).size();
      default:
        return ((GroupedMap) obj).size();
    }
  }

  public MapViewCollection(Object source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public boolean contains(Object obj) {
    Object obj2 = source;
    boolean z = true;
    // Kinds 0 and 5 answer only for Map.Entry arguments. The entry is present when the key's
    // collection or group exists and contains the value, so an unknown key gives false. Example:
    // with key k holding [x, y], the entry k=y is contained and k=z is not.
    switch (kind) {
      case 0:
        if (obj instanceof Map.Entry) {
          BaseMultimap multimap = (BaseMultimap) obj2;
          Map.Entry entry = (Map.Entry) obj;
          Object key = entry.getKey();
          Object value = entry.getValue();
          Collection collection = (Collection) multimap.asMap().get(key);
          if (collection == null || !collection.contains(value)) {
            return false;
          }
          return z;
        }
        return false;
      case 3:
        return ((AbstractMap) obj2).containsValue(obj);
      case 5:
        if (obj instanceof Map.Entry) {
          MultiMapping mapping = (MultiMapping) obj2;
          Map.Entry entry = (Map.Entry) obj;
          Object key = entry.getKey();
          Object value = entry.getValue();
          ValueGroup group = ((GroupedMap) mapping.asMap()).getGroup(key);
          if (group == null) {
            return false;
          }
          return group.contains(value);
        } else {
          return false;
        }
      case 7:
        return ((GroupedMap) obj2).containsValue(obj);
      case 1:
        return ((IndexedValues) obj2).containsValue(obj);
      // Kinds 2, 4 and 6 fall through to AbstractCollection.contains, which scans iterator()
      // linearly.
      case 2:
      case 4:
      case 6:
    }
    return super.contains(obj);
  }

  @Override
  public boolean isEmpty() {
    Object obj = source;
    // Only kinds 3 and 7 ask the source directly. The rest use AbstractCollection.isEmpty, which
    // tests size() == 0 and so depends on the size switch.
    switch (kind) {
      case 3:
        return ((AbstractMap) obj).isEmpty();
      case 7:
        return ((GroupedMap) obj).isEmpty();
      default:
        return super.isEmpty();
    }
  }

  @Override
  public void clear() {
    int i = kind;
    Object obj = source;
    // Each known source type is emptied with its own bulk call. Kind 4 and unknown kinds use
    // AbstractCollection.clear, which removes elements one at a time through the iterator, so
    // their iterator must support remove.
    switch (i) {
      case 0:
        ((BaseMultimap) obj).clearAll();
        return;
      case 6:
      case 2:
        HybridMap hybridMap = (HybridMap) obj;
        hybridMap.clear();
        return;
      case 3:
        ((AbstractMap) obj).clear();
        return;
      case 5:
        ((HashMultiMapping) obj).removeAllEntries();
        return;
      case 7:
        ((GroupedMap) obj).clear();
        return;
      case 1:
        ((IndexedValues) obj).clearAll();
        return;
      default:
        super.clear();
    }
  }

  @Override
  public boolean remove(Object obj) {
    Object obj2 = source;
    switch (kind) {
      case 0:
        // Non-entry arguments give false; an entry is removed through removeEntry with its key and
        // value.
        if (obj instanceof Map.Entry) {
          BaseMultimap multimap = (BaseMultimap) obj2;
          Map.Entry entry = (Map.Entry) obj;
          Object key = entry.getKey();
          Object value = entry.getValue();
          return multimap.removeEntry(key, value);
        }
        return false;
      case 3:
        {
          Map map = (AbstractMap) obj2;
          // AbstractCollection.remove finds the value through iterator() and calls that iterator's
          // remove. If this throws UnsupportedOperationException, the scan below does the removal
          // instead.
          try {
            return super.remove(obj);
          } catch (UnsupportedOperationException unused) {
            // Fall back to removing the first key mapped to the value
            Iterator it = map.entrySet().iterator();
            // Only the first matching key in entry-set order is removed. The method returns right
            // after map.remove, so the entry iterator is never advanced after the map changes.
            // Example: for {a=1, b=1}, remove(1) drops a and keeps b. Objects.equals lets a null
            // argument match a null value.
            while (it.hasNext()) {
              Map.Entry entry2 = (Map.Entry) it.next();
              if (Objects.equals(obj, entry2.getValue())) {
                map.remove(entry2.getKey());
                return true;
              }
            }
            return false;
          }
        }
      case 5:
        if (obj instanceof Map.Entry) {
          MultiMapping mapping = (MultiMapping) obj2;
          Map.Entry entry = (Map.Entry) obj;
          Object key = entry.getKey();
          Object value = entry.getValue();
          ValueGroup group = ((GroupedMap) mapping.asMap()).getGroup(key);
          // Returns true only when the key has a group and that group's remove reports a change.
          if (group != null && group.remove(value)) {
            return true;
          }
        }
        return false;
      case 7:
        {
          GroupedMap groupedMap = (GroupedMap) obj2;
          try {
            return super.remove(obj);
          } catch (UnsupportedOperationException unused) {
            // Fall back to removing the first key mapped to the value
            Iterator it = groupedMap.entrySet().iterator();
            while (it.hasNext()) {
              Map.Entry entry2 = (Map.Entry) it.next();
              // This is the same fallback as kind 3, except that equality is decided by
              // Equality.areEqual.
              if (Equality.areEqual(obj, entry2.getValue())) {
                groupedMap.remove(entry2.getKey());
                return true;
              }
            }
            return false;
          }
        }
      // The remaining kinds rely on their iterator's remove, called through
      // AbstractCollection.remove.
      case 6:
      case 2:
        return super.remove(obj);
      case 4:
        return super.remove(obj);
      case 1:
        return super.remove(obj);
      default:
        return super.remove(obj);
    }
  }

  @Override
  public boolean removeAll(Collection collection) {
    Object obj = source;
    switch (kind) {
      case 3:
        {
          Map map = (AbstractMap) obj;
          try {
            // getClass() throws NullPointerException for a null argument before anything is
            // removed.
            collection.getClass();
            return super.removeAll(collection);
          } catch (UnsupportedOperationException unused) {
            // Matching keys are gathered first and removed afterwards through keySet, so the map
            // is not changed while its entry set is being iterated. Example: for {a=1, b=2, c=1},
            // removeAll([1]) collects {a, c}, removes both and returns true.
            HashSet keys = new HashSet<>();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
              if (collection.contains(entry.getValue())) {
                keys.add(entry.getKey());
              }
            }
            return map.keySet().removeAll(keys);
          }
        }
      case 7:
        {
          GroupedMap groupedMap = (GroupedMap) obj;
          try {
            collection.getClass();
            return super.removeAll(collection);
          } catch (UnsupportedOperationException unused) {
            HashSet keys = new HashSet<>();
            for (Map.Entry entry : (Set<Map.Entry>) groupedMap.entrySet()) {
              if (collection.contains(entry.getValue())) {
                keys.add(entry.getKey());
              }
            }
            // Removal goes through the keys() view of the multimap field, not through groupedMap
            // itself.
            return ((HashMultiMapping) groupedMap.multimap).keys().removeAll(keys);
          }
        }
      // Other kinds use AbstractCollection.removeAll, which walks iterator() and removes each
      // element the argument contains.
      case 5:
      case 1:
      case 2:
      case 4:
      case 6:
    }
    return super.removeAll(collection);
  }

  @Override
  public boolean retainAll(Collection collection) {
    Object obj = source;
    switch (kind) {
      case 3:
        {
          Map map = (AbstractMap) obj;
          collection.getClass();
          try {
            return super.retainAll((Collection) collection);
          } catch (UnsupportedOperationException unused) {
            // Here the collected keys are the ones kept, and keySet().retainAll drops every other
            // key. Example: for {a=1, b=2}, retainAll([2]) keeps only b and returns true.
            HashSet keys = new HashSet<>();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
              if (collection.contains(entry.getValue())) {
                keys.add(entry.getKey());
              }
            }
            return map.keySet().retainAll(keys);
          }
        }
      case 7:
        {
          GroupedMap groupedMap = (GroupedMap) obj;
          try {
            collection.getClass();
            return super.retainAll((Collection) collection);
          } catch (UnsupportedOperationException unused) {
            HashSet keys = new HashSet<>();
            for (Map.Entry entry : (Set<Map.Entry>) groupedMap.entrySet()) {
              if (collection.contains(entry.getValue())) {
                keys.add(entry.getKey());
              }
            }
            // As in removeAll, the key set is applied to the keys() view of the multimap field.
            return ((HashMultiMapping) groupedMap.multimap).keys().retainAll(keys);
          }
        }
      // These kinds use AbstractCollection.retainAll, which removes each iterated element the
      // argument does not contain.
      case 0:
      case 6:
      case 2:
      case 4:
      case 5:
      case 1:
    }
    return super.retainAll(collection);
  }

  /**
   * Selects both the cast applied to source and the branch each method takes.
   */
  public final int kind;
  /**
   * Typed as Object so both constructors can share it; each method casts it according to kind.
   */
  public final Object source;
}
