/*
 * Asks the package manager which activity would open a bare https link by default and compares
 * that activity's package with this app's.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

/** Tells whether this app is the system's default web browser. */
public final class DefaultBrowserHelper {
    private DefaultBrowserHelper() {
    }

    public static boolean isDefaultBrowser(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // No match, or a match without activityInfo, counts as not the default.
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }
}
