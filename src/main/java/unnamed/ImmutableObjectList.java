/*
 * Indexed list view that keeps a reference to the given array. Its size is the array length, and
 * EMPTY wraps a zero-length array.
 */
package unnamed;

public final class ImmutableObjectList extends IndexedListBase {
   public static final ImmutableObjectList EMPTY = new ImmutableObjectList(new Object[0]);
   public final Object[] values;

   public ImmutableObjectList(Object[] values) {
      super(values.length, 0);
      this.values = values;
   }

   @Override
   public final Object get(int index) {
      return this.values[index];
   }
}
