/*
 * Loads a color state list resource by id through ContextCompat, which handles the differences
 * between Android versions.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

public final class ColorLists {
    private ColorLists() {
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
