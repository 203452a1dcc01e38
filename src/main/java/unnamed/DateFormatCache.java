/*
 * Hands out shared date formats keyed by pattern, time zone and locale, creating each on first
 * request.
 */
package unnamed;

import java.text.Format;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public final class DateFormatCache {
   public final CacheMap formatCache = new CacheMap(7);

   static {
      new CacheMap(7);
   }

   /**
    * A null time zone or locale is replaced by the JVM default before the key is built.
    */
   public final Format getFormat(String pattern, Locale locale, TimeZone timeZone) {
      ArgumentChecks.requireNotBlank(pattern, "pattern must not be blank");
      if (timeZone == null) {
         timeZone = TimeZone.getDefault();
      }

      if (locale == null) {
         locale = Locale.getDefault();
      }

      ObjectArray cacheKey = new ObjectArray(pattern, timeZone, locale);
      ConcurrentHashMap cache = this.formatCache;
      Format format = (Format)cache.get(cacheKey);
      if (format == null) {
         DatePatternFormat newFormat = new DatePatternFormat(pattern, locale, timeZone);
         // putIfAbsent lets concurrent callers that both missed agree on one instance; the losing
         // caller's new format is discarded.
         Format existingFormat = (Format)cache.putIfAbsent(cacheKey, newFormat);
         if (existingFormat != null) {
            format = existingFormat;
         } else {
            format = newFormat;
         }
      }

      return format;
   }
}
