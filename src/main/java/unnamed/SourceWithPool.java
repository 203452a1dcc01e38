/*
 * Pairs a download channel with a new InsertAdapter built with argument 6 for each instance.
 */
package unnamed;

public final class SourceWithPool {
   public final DownloadChannel source;
   public final InsertAdapter pool;

   public SourceWithPool(DownloadChannel source) {
      this.source = source;
      this.pool = new InsertAdapter(6);
   }
}
