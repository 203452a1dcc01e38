/*
 * Creates an android.media.ImageReader with the given width, height, pixel format and image
 * capacity, and returns it wrapped in an ImageReaderWrapper.
 */
package unnamed;

import android.media.ImageReader;

public abstract class ImageReaderFactory {
   public static final ImageReaderWrapper create(int width, int height, int format, int maxImages) {
      ImageReader reader = ImageReader.newInstance(width, height, format, maxImages);
      return new ImageReaderWrapper(reader);
   }
}
