/*
 * Closes resources for callers such as TableInfoReader. closeSafely does nothing for null; given a
 * pending cause, it closes the resource and attaches any close failure to that cause as suppressed
 * instead of throwing; with no cause, it closes directly. Anything thrown inside closeSafely
 * leaves through rethrow unchanged, checked or not, without being wrapped.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ResourceCloser {
   public static final void closeSafely(AutoCloseable closeable, Throwable cause) {
      try {
         if (closeable != null) {
            // With a cause already in flight, a close failure must not replace it, so it is only
            // recorded as suppressed and the method returns without throwing.
            if (cause != null) {
               try {
                  closeable.close();
               } catch (Throwable suppressed) {
                  cause.addSuppressed(suppressed);
               }
               return;
            } else {
               if (closeable instanceof AutoCloseable) {
                  closeable.close();
               } else if (closeable instanceof ExecutorService) {
                  ExecutorService service = (ExecutorService)closeable;
                  if (service == ForkJoinPool.commonPool()) {
                     return;
                  }

                  boolean terminated;
                  if ((terminated = service.isTerminated()) == false) {
                     service.shutdown();
                     boolean interrupted = false;

                     while(!terminated) {
                        try {
                           terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                           if (!interrupted) {
                              service.shutdownNow();
                              interrupted = true;
                           }
                        }
                     }

                     if (interrupted) {
                        Thread.currentThread().interrupt();
                     }
                  }
               } else if (closeable instanceof TypedArray) {
                  ((TypedArray)closeable).recycle();
               } else if (closeable instanceof MediaMetadataRetriever) {
                  ((MediaMetadataRetriever)closeable).release();
               } else {
                  if (!(closeable instanceof MediaDrm)) {
                     Failures.unsupportedType();
                     return;
                  }

                  ((MediaDrm)closeable).release();
               }

            }
         }
      } catch (Throwable undeclared) {
         // Passing everything through rethrow lets a checked exception from close escape a method
         // that declares none.
         throw rethrow(undeclared);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
      // RuntimeException return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
