// Stand-in for Firebase's internal resource-package helper (library code, not rebuilt):
// only the member the library copies in unnamed call; it answers the app's own package.
package unnamed;

import android.content.Context;

public final class ResourcePackages {
    public static String resolve(Context context) {
        return context.getPackageName();
    }
}
