package unnamed;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Reads the install channel that packaging wrote into the APK signing block (blocking; call off the main thread). */
public final class ActivityLookup {
   public static final ActivityLookup instance = new ActivityLookup();

   /** The channel of the installed APK, or null when the APK carries none. */
   public static ActivityEntry find(Context context) throws IOException, Cache {
      byte[] block = ApkSigningBlockReader.readSigningBlock(new File(context.getApplicationInfo().sourceDir));
      if (block == null) {
         return null;
      }
      String channel = new String(block, StandardCharsets.UTF_8).trim();
      return channel.isEmpty() ? null : new ActivityEntry(channel);
   }
}
