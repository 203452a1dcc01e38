/*
 * Sets up an HTTP request: connect checks and parses an absolute URL into a new Request held in
 * request, and putHeaders then writes headers onto that same request. Call connect first, because
 * a Connection made with its constructor has a null request.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

public final class Connection {
   public static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");
   public Request request;

   /**
    * The request is assigned before the url is checked. A malformed URL is rethrown as
    * IllegalArgumentException quoting the URL, with the original exception kept as its cause.
    */
   public static Connection connect(String url) {
      Connection con = new Connection();
      con.request = new Request();
      ParamChecks.notEmptyParam(url, "url");

      try {
         URL urlObj = new URL(url);
         ((Request)con.request).url = new SizedMemoryCache(urlObj).build();
         return con;
      } catch (MalformedURLException e) {
         throw new IllegalArgumentException(Checks.concat("The supplied URL, '", url, "', is malformed. Make sure it is an absolute URL, and starts with 'http://' or 'https://'. See https://jsoup.org/cookbook/extracting-data/working-with-urls"), e);
      }
   }

   /**
    * Each header is removed before it is added, so it replaces earlier values under that name
    * instead of adding to them. Keys and values are cast to String, so other types throw
    * ClassCastException.
    */
   public final void putHeaders(Map headers) {
      Iterator iterator = headers.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         HttpRequestBase base = this.request;
         String name = (String)entry.getKey();
         String value = (String)entry.getValue();

         ParamChecks.notEmptyParam(name, "name");
         base.removeHeader(name);
         base.addHeader(name, value);
      }

   }
}
