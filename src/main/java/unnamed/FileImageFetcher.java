/*
 * Loads an image from a local file by returning the file wrapped in an original-size request,
 * together with its MIME type and a disk data source.
 */
package unnamed;

import android.webkit.MimeTypeMap;

import java.io.File;
import kotlin.coroutines.Continuation;
import coil.decode.DataSource;

public final class FileImageFetcher implements ImageFetcher {
   public final File file;

   public FileImageFetcher(File file) {
      this.file = file;
   }

   @Override
   public final Object fetch(Continuation continuation) {
      String root = DirectoryPath.ROOT;
      ImageRequest request = new ImageRequest(DirectoryFactory.of(this.file), Sizes.ORIGINAL, null, null);
      // MimeTypeMap returns null for an unknown extension, which leaves the type unset.
      String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(CacheDirUtil.getExtension(this.file));
      DataSource dataSource = DataSource.DISK;
      return new ImageFetchResult(request, mimeType, dataSource);
   }
}
