/*
 * Callback run with a download's response metadata. It folds the reply's content type, etag, range
 * support and size into the download entity held in a shared reference, then may give the file a
 * better extension. A new file is chosen only when downloadId is not positive and the refined name
 * differs from the current one. In that case a free name in dir is stored in the shared file
 * reference, and DownloadFileSyncer is launched on the IO dispatcher with the DAO and record id.
 * Either way the function returns the file held in that reference.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import android.util.Log;

import dev.qki.browser.BrowserApp;
import dev.qki.browser.download.DownloadEntity;

import java.io.File;
import java.util.Set;

public final class DownloadFileNameRefiner implements Function1 {

    public final Ref.ObjectRef entityRef;
    public final DownloadEntity entity;
    public final long downloadId;
    public final Ref.ObjectRef fileRef;
    public final File dir;
    public final DownloadDao entryDao;
    public final long recordId;

  public DownloadFileNameRefiner(Ref.ObjectRef ref, DownloadEntity entity, long downloadId, Ref.ObjectRef executionRef, File dir, DownloadDao entryDao, long recordId) {
      this.entityRef = ref;
      this.entity = entity;
      this.downloadId = downloadId;
      this.fileRef = executionRef;
      this.dir = dir;
      this.entryDao = entryDao;
      this.recordId = recordId;
  }

  @Override
  public final Object invoke(Object p0) {
      DownloadResult downloadResult = (DownloadResult) p0;
      Ref.ObjectRef ref = this.entityRef;
      DownloadEntity entity = (DownloadEntity) ref.element;

    String contentType = downloadResult.contentType;
    String mimeType;
      // The MIME type is the content type before its first ';', trimmed, e.g. "text/html;
      // charset=utf-8" gives "text/html". The entity's stored type is used when the reply has no
      // content type.
      if (contentType == null || (mimeType = StringUtils.trim(StringUtils.substringBefore(contentType, ';')).toString()) == null) {
          mimeType = ((DownloadEntity) ref.element).mimeType;
      }

    String name;
      if ((name = downloadResult.etag) == null) {
          name = ((DownloadEntity) ref.element).etag;
      }

    // Range support is true if either the reply or the stored entity reports it. A reply size of
    // zero or less keeps the stored total.
    boolean acceptRanges = false;
    if (downloadResult.acceptRanges || ((DownloadEntity) ref.element).acceptRanges) {
        acceptRanges = true;
    }

    long totalBytes;
      if (downloadResult.totalBytes <= 0L) {
          totalBytes = ((DownloadEntity) ref.element).totalBytes;
    } else {
          totalBytes = downloadResult.totalBytes;
    }

    // The merged copy replaces the entity in the shared reference, so later readers of that
    // reference, including the syncer launched below, see it.
    ref.element = entity.copy(entity.id, entity.url, entity.fileName, mimeType, entity.localPath, entity.status, entity.bytesDownloaded, totalBytes, entity.errorMessage, entity.referer, entity.userAgent, entity.createdAt, entity.finishedAt, name, acceptRanges, entity.contentUri);

    // The name being refined comes from the entity given at construction, not from the merged
    // copy.
    String fileName = this.entity.fileName;
    String url = downloadResult.url;
    String contentDisposition = downloadResult.contentDisposition;
    String contentTypeHeader = downloadResult.contentType;
    Set genericExtensions = FileNameUtils.GENERIC_EXTENSIONS;
    String extension = FileNameUtils.getExtension(fileName);
    String refinedName;
    // only a missing or generic extension is replaced by one derived from the response
    if (extension.length() <= 0 || genericExtensions.contains(extension)) {
        String guessedName = FileNameUtils.resolveDownloadName(url, contentDisposition, contentTypeHeader);
        String guessedExtension = FileNameUtils.getExtension(guessedName);
        if (guessedExtension.length() != 0 && !genericExtensions.contains(guessedExtension)
                && (genericExtensions.contains(extension) || extension.length() == 0)) {
            // The current base name is kept, falling back to the guessed name's base and then to
            // "download" when blank. For example, report.X with X in the generic set and a guessed
            // paper.pdf gives report.pdf after sanitizing.
            String baseName = StringUtils.substringBeforeLast(fileName, '.');
            if (StringUtils.isBlank(baseName)) {
                String guessedBase = StringUtils.substringBeforeLast(guessedName, '.');
                baseName = StringUtils.isBlank(guessedBase) ? "download" : guessedBase;
            }
            refinedName = FileNameUtils.sanitizeFileName(new StringBuilder(baseName).append(".").append(guessedExtension).toString());
        } else {
            refinedName = fileName;
        }
    } else {
        refinedName = fileName;
    }

    Ref.ObjectRef recordRef = this.fileRef;
      if (this.downloadId <= 0L && !refinedName.equals(fileName)) {
        File dir = this.dir;
          // The refined name passes through nextAvailableName for dir and then safeFileIn, and the
          // resulting File replaces the one in the shared reference.
          recordRef.element = FileNameUtils.safeFileIn(dir, FileNameUtils.nextAvailableName(dir, refinedName));

        CoroutineScope appScope = BrowserApp.Companion.getInstance().getAppScope();
        Coroutines.launch(appScope, Dispatchers.getIO(), null, new DownloadFileSyncer(this.entryDao, this.recordId, recordRef, ref, null, 1), 2);
        Log.i("BrowserDownloadCoord", "refine fileName " + fileName + " -> " + ((File) recordRef.element).getName());
    }

    return (File) recordRef.element;
  }
}
