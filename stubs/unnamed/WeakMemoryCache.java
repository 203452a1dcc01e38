// Stand-in for coil's internal RealWeakMemoryCache: weakly held bitmaps per key, cleaned every 10 lookups.
package unnamed;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class WeakMemoryCache {
    public final Map<MemoryCache.Key, ArrayList<WeakEntry>> entries = new LinkedHashMap<>();
    public int operationCount;

    public synchronized void set(MemoryCache.Key key, BitmapWithExtras value) {
        ArrayList<WeakEntry> list = entries.get(key);
        if (list == null) {
            list = new ArrayList<>();
            entries.put(key, list);
        }
        list.add(new WeakEntry(value.bitmap, value.extras));
    }

    /** Drops entries whose bitmap was collected, and keys left empty. */
    public synchronized void cleanUp() {
        operationCount = 0;
        Iterator<ArrayList<WeakEntry>> lists = entries.values().iterator();
        while (lists.hasNext()) {
            ArrayList<WeakEntry> list = lists.next();
            list.removeIf(entry -> entry.bitmapRef.get() == null);
            if (list.isEmpty()) {
                lists.remove();
            }
        }
    }
}
