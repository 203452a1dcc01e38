/*
 * Two-state enum; its static block associates integer keys 0 and 5 with the constants in a
 * SparseArray.
 */
package unnamed;

import android.util.SparseArray;

public enum EventOverrideType {
    NOT_SET,
    EVENT_OVERRIDE;

    static {
        SparseArray sparseArray = new SparseArray();
        sparseArray.put(0, NOT_SET);
        sparseArray.put(5, EVENT_OVERRIDE);
    }
}
