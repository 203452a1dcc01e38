/*
 * Copies a local file into the shared Downloads collection through MediaStore and returns the new
 * content Uri, or null on any failure or unmet condition. A pending row is inserted first, the
 * bytes are streamed into it, and only then is it marked done; on failure the row is deleted.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.Locale;

public abstract class DownloadPublisher {
    public static Uri publishToDownloads(Context context, File file, String displayName, String mimeType) {
        boolean fileBranch;
        // Only a regular file with at least one byte is published; empty or missing files return
        // null.
        if (file.isFile() && file.length() > 0) {
            fileBranch = true;
        } else {
            fileBranch = false;
        }
        // MediaStore.Downloads needs API 29, so older devices always get null.
        if (fileBranch && Build.VERSION.SDK_INT >= 29) {
            // From here the flag means "the caller's MIME type is usable as given".
            fileBranch = false;
            // Parameters after ';' are dropped: "text/plain; charset=utf-8" becomes "text/plain".
            String baseType = mimeType != null ? StringUtils.trim(StringUtils.substringBefore(mimeType, ';')).toString() : null;
            String declaredType = baseType == null ? "" : baseType;
            // a missing or generic type is replaced by one guessed from the file extension
            if (declaredType.length() > 0 && !declaredType.equals("*/*") && !declaredType.equals("application/octet-stream")) {
                fileBranch = true;
            }
            String resolvedMime = declaredType;
            if (!fileBranch) {
                String extension = FileNameUtils.getExtension(displayName);
                if (extension.length() > 0) {
                    Locale locale = Locale.US;
                    // The extension is lowercased before the lookup, so "PDF" and "pdf" map the
                    // same; an unknown extension still ends as application/octet-stream.
                    String lower = extension.toLowerCase(locale);
                    MimeTypeMap singleton = MimeTypeMap.getSingleton();
                    String guessed = singleton.getMimeTypeFromExtension(lower);
                    if (guessed == null) {
                        guessed = "application/octet-stream";
                    }
                    resolvedMime = guessed;
                } else {
                    resolvedMime = "application/octet-stream";
                }
            }
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", displayName);
            contentValues.put("mime_type", resolvedMime);
            // is_pending 1 keeps the entry hidden from other apps while its bytes are written.
            contentValues.put("is_pending", 1);
            contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
            contentValues.put("_size", Long.valueOf(file.length()));
            Uri downloads = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            Object insertResult = null;
            try {
                insertResult = contentResolver.insert(downloads, contentValues);
            } catch (Throwable t) {
                // An insert failure is wrapped so it can be turned into a null Uri below, ending
                // with null.
                insertResult = new ResultFailure(t);
            }
            Object result = insertResult;
            if (result instanceof ResultFailure) {
                result = null;
            }
            Uri insertedUri = (Uri) result;
            if (insertedUri != null) {
                Exception failure;
                try {
                    OutputStream outputStream = contentResolver.openOutputStream(insertedUri);
                    if (outputStream == null) {
                        try {
                            // Without a stream the inserted row would stay empty and pending, so
                            // it is removed first.
                            contentResolver.delete(insertedUri, null, null);
                        } catch (Throwable ignored) {
                        }
                        return null;
                    }
                    try {
                        FileInputStream inputStream = new FileInputStream(file);
                        try {
                            StreamCopier.copy(inputStream, outputStream);
                        } catch (Throwable t3) {
                            // Closes the input while keeping the copy error as primary, then
                            // rethrows to the outer handler.
                            CloseUtil.closeSuppressed(inputStream, t3);
                            throw t3;
                        }
                        inputStream.close();
                    } catch (Throwable t4) {
                        CloseUtil.closeSuppressed(outputStream, t4);
                        throw t4;
                    }
                    outputStream.close();
                    // The values are cleared so the update changes only is_pending, making the
                    // finished file visible.
                    contentValues.clear();
                    contentValues.put("is_pending", 0);
                    contentResolver.update(insertedUri, contentValues, null, null);
                    return insertedUri;
                } catch (Exception e) {
                    failure = e;
                }
                Log.w("DownloadMediaStore", "publish failed: " + file.getName(), failure);
                try {
                    // Any exception during writing removes the partial entry; delete errors are
                    // ignored and null is returned.
                    contentResolver.delete(insertedUri, null, null);
                } catch (Throwable ignored) {
                }
                return null;
            }
        }
        return null;
    }
}
