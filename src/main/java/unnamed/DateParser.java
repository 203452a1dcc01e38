/*
 * Parses text from a ParsePosition into a Calendar and returns a boolean result.
 */
package unnamed;

import java.text.ParsePosition;
import java.util.Calendar;

public interface DateParser extends DateFormatter {
    boolean parse(String str, ParsePosition parsePosition, Calendar calendar);
}
