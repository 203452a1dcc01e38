// Stand-in for media3-session's LegacyConversions: only the members this code calls.
package unnamed;

import android.os.Build;

public final class MediaCompat {
    public static final int VERSION = Build.VERSION.SDK_INT;

    /** Maps a media3 folder type to the Bluetooth folder type of the legacy API (FOLDER_TYPE_MIXED = 0 ... YEARS = 6). */
    public static long toFolderType(Integer folderType) {
        int type = folderType == null ? 0 : folderType;
        return type >= 0 && type <= 6 ? type : 0;
    }
}
