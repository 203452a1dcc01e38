/*
 * Converts java.sql.Date to and from JSON strings through one SimpleDateFormat per adapter, so
 * read and write both lock on the adapter. The static FACTORY hands out a new adapter only for
 * that exact raw type and returns null for any other.
 */
package unnamed;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/** 
 * java.sql.Date 的类型适配器，日期格式为 "MMM d, yyyy"。
 */
public final class SqlDateTypeAdapter extends JsonTypeAdapter {
  public static final JsonAdapterFactory FACTORY = new JsonAdapterFactory() {
    @Override public JsonTypeAdapter create(JsonEngine gson, TypeReference type) {
      return type.getRawType() == Date.class ? new SqlDateTypeAdapter() : null;
    }
  };

  /**
   * SimpleDateFormat is not thread-safe and uses the default locale, so the month abbreviations it
   * parses and writes follow the device locale.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

  private SqlDateTypeAdapter() {}

  @Override public Object read(JsonInput in) {
    // Token kind 9 is consumed with skipNull and yields null without touching the formatter.
    if (in.peekToken() == 9) {
      in.skipNull();
      return null;
    } else {
      String us = in.readString();
      synchronized (this) {
        TimeZone originalTimeZone = dateFormat.getTimeZone(); // 保存原时区，解析后恢复。
        try {
          // The parsed instant's milliseconds build the java.sql.Date; a ParseException is
          // rethrown as JsonReadException with the input text and the reader path.
          java.util.Date utilDate = dateFormat.parse(us);
          return new Date(utilDate.getTime());
        } catch (ParseException e) {
          throw new JsonReadException("Failed parsing '" + us + "' as SQL Date; at path " + in.path(), 10, e);
        } finally {
          dateFormat.setTimeZone(originalTimeZone);
        }
      }
    }
  }

  @Override public void write(JsonOutput out, Object value) throws IOException {
    Date date = (Date) value;
    // A null value writes a JSON null; otherwise formatting runs under the same lock that read
    // uses.
    if (date == null) {
      out.writeNull();
      return;
    }
    String value2;
    synchronized (this) {
      value2 = dateFormat.format(date);
    }
    out.writeString(value2);
  }
}
