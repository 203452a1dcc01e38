/*
 * Value holder for a download's progress; two instances are equal when both byte counts match.
 */
package unnamed;

public final class DownloadProgress2 {
   public final long bytesDownloaded;
   public final long totalBytes;

   public DownloadProgress2(long bytesDownloaded, long totalBytes) {
      this.bytesDownloaded = bytesDownloaded;
      this.totalBytes = totalBytes;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof DownloadProgress2)) {
         return false;
      } else {
         DownloadProgress2 progress = (DownloadProgress2)other;
         if(this.bytesDownloaded != progress.bytesDownloaded) {
            return false;
         } else {
            return this.totalBytes == progress.totalBytes;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines the fields as 31 * hash(bytesDownloaded) + hash(totalBytes). For 1 and 2 this
      // gives 31 + 2 = 33, while the swapped pair gives 62 + 1 = 63.
      return Long.hashCode(this.totalBytes) + Long.hashCode(this.bytesDownloaded) * 31;
   }

   @Override
   public final String toString() {
      // Produces text such as Progress(bytesDownloaded=5, totalBytes=10).
      StringBuilder builder = new StringBuilder("Progress(bytesDownloaded=");
      builder.append(this.bytesDownloaded);
      builder.append(", totalBytes=");
      builder.append(this.totalBytes);
      builder.append(")");
      return builder.toString();
   }
}
