/*
 * Pairs a request with a cacheable flag and callback; cachedKey starts null and is volatile, so
 * writes show across threads.
 */
package unnamed;

public final class RequestConfig {
   public final HttpRequest request;
   public final boolean cacheable;
   public final ResponseCallback listener;
   public volatile String cachedKey = null;

   public RequestConfig(HttpRequest request, boolean cacheable, ResponseCallback listener) {
      this.request = request;
      this.cacheable = cacheable;
      this.listener = listener;
   }
}
