/*
 * Turns an update URL and version into a download named browser_upgrade_<key>.apk in the public
 * Downloads folder and queues it with the system DownloadManager.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import dev.qki.browser.R;

import java.util.regex.Pattern;

public abstract class UpdateDownloader {
    // Builds a DownloadManager.Request, sanitises the key built from the URL and version
    // into a safe filename, and enqueues the APK for download via the system
    // DownloadManager. Returns the assigned download id.
    public static long enqueueUpdateDownload(android.content.Context context, String downloadUrl, String version) {
        String versionKey = Checks.buildKey(downloadUrl, version);
        Pattern unsafePattern = Pattern.compile("[^A-Za-z0-9._-]");
        unsafePattern.getClass();
        versionKey.getClass();
        // Each character outside letters, digits, dot, underscore and hyphen becomes an
        // underscore; for example v1.2 beta becomes v1.2_beta.
        String safeKey = unsafePattern.matcher(versionKey).replaceAll("_");
        safeKey.getClass();
        String trimmedKey = StringHelpers.stripChar(safeKey, '_');
        // If nothing is left after stripping, the file is named browser_upgrade_latest.apk.
        String filenameBase = trimmedKey.length() == 0 ? "latest" : trimmedKey;
        String filename = Checks.concat("browser_upgrade_", filenameBase, ".apk");

        // The notification stays visible while downloading and after completion, and metered or
        // roaming networks are allowed.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl))
                .setTitle(context.getString(R.string.update_download_title))
                .setDescription(context.getString(R.string.update_download_description))
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

        // "download" is the value of Context.DOWNLOAD_SERVICE.
        Object service = context.getSystemService("download");
        service.getClass();
        // enqueue returns the id the DownloadManager uses to refer to this download later.
        return ((DownloadManager) service).enqueue(request);
    }
}
