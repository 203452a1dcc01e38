/*
 * Static helpers over the platform content-receiving API: one returns the MIME types a view
 * accepts, the other passes a payload to View.performReceiveContent.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ViewContentCompat {
   public static String[] getMimeTypes(View view) {
      return view.getReceiveContentMimeTypes();
   }

   public static PayloadHolder receiveContent(View view, PayloadHolder contentInfo) {
      ContentInfo info = contentInfo.content.getContentInfo();
      Objects.requireNonNull(info);
      ContentInfo received = view.performReceiveContent(info);
      if (received == null) {
          return null;
       } else {
         // Null means the view consumed everything; the same instance means nothing was consumed,
         // so the original holder is reused; otherwise the remainder gets a new holder.
         return received == info ? contentInfo : new PayloadHolder(new LruMemoryCache(received));
      }
   }
}
