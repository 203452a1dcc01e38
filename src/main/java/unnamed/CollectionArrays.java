/*
 * Static helpers that copy a collection into a plain or caller-typed array, read a string resource
 * by name, and map a key through parallel arrays. The copy methods size the array from size() but
 * trust the iterator, so a collection that yields more or fewer elements than it reports still
 * copies fully.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class CollectionArrays {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public static final Object[] toObjectArray(Collection collection) {
        int size = collection.size();
        // An empty collection, or one whose iterator is already exhausted, returns the shared
        // empty array.
        if (size != 0) {
            Iterator it = collection.iterator();
            if (it.hasNext()) {
                Object[] array = new Object[size];
                int i = 0;
                while (true) {
                    int next = i + 1;
                    array[i] = it.next();
                    if (next >= array.length) {
                        if (!it.hasNext()) {
                            return array;
                        }
                        // grow by about half, capped just below Integer.MAX_VALUE
                        int newSize = (next * 3 + 1) >>> 1;
                        // For next = 4 the formula gives 6. Only when next * 3 overflows does
                        // newSize fall to or below next; then it is set to the cap, or
                        // OutOfMemoryError is thrown if next has already reached it.
                        if (newSize <= next) {
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                            newSize = 2147483645;
                        }
                        array = Arrays.copyOf(array, newSize);
                    } else if (!it.hasNext()) {
                        // The iterator ended early, so the array is trimmed to the count actually
                        // read; size() 5 with 3 elements gives length 3.
                        return Arrays.copyOf(array, next);
                    }
                    i = next;
                }
            }
        }
        return EMPTY_ARRAY;
    }

    public static final Object[] toTypedArray(Collection collection, Object[] array) {
        int size = collection.size();
        if (size != 0) {
            Iterator it = collection.iterator();
            if (it.hasNext()) {
                // The caller's array is reused when it can hold size() elements; otherwise a new
                // array of the same component type is made.
                Object[] target = size <= array.length ? array : (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
                int i = 0;
                while (true) {
                    int next = i + 1;
                    target[i] = it.next();
                    if (next >= target.length) {
                        if (!it.hasNext()) {
                            return target;
                        }
                        // grow by about half, capped just below Integer.MAX_VALUE
                        int newSize = (next * 3 + 1) >>> 1;
                        if (newSize <= next) {
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                            newSize = 2147483645;
                        }
                        target = Arrays.copyOf(target, newSize);
                    } else if (!it.hasNext()) {
                        // When filling the caller's array, the slot after the last element is set
                        // to null to mark the end, as Collection.toArray(T[]) does.
                        if (target == array) {
                            array[next] = null;
                            return array;
                        }
                        return Arrays.copyOf(target, next);
                    }
                    i = next;
                }
            }
        }
        // An empty collection returns the caller's array with its first slot nulled, if it has
        // one.
        if (array.length > 0) {
            array[0] = null;
        }
        return array;
    }

    /**
     * Returns null when no google_app_id string exists in the package or it cannot be read. An
     * empty or null package name falls back to ResourcePackages.resolve(context).
     */
    public static String getGoogleAppId(Context context, String packageName) {
        Checks.notNull(context);
        Resources resources = context.getResources();
        String resourceName = "google_app_id";
        if (TextUtils.isEmpty(packageName)) {
            packageName = ResourcePackages.resolve(context);
        }
        int identifier = resources.getIdentifier(resourceName, "string", packageName);
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * A pair matches when key and candidate are both null or equal. The first match wins, and
     * entries past the shorter array are ignored.
     */
    public static String lookupMapped(String key, String[] keys, String[] values) {
        int min = Math.min(keys.length, values.length);
        int i = 0;
        while (i < min) {
            String candidate = keys[i];
            if ((key != null || candidate != null) && (key == null || !key.equals(candidate))) {
                i++;
            } else {
                return values[i];
            }
        }
        return null;
    }
}
