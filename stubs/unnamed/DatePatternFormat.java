// Stand-in for Hutool's internal FastDateFormat (library code, not rebuilt): only the constructor the library
// copies call; formats and parses through a java.text.SimpleDateFormat of the same pattern.
package unnamed;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class DatePatternFormat extends Format {
    private final SimpleDateFormat format;

    public DatePatternFormat(String pattern, Locale locale, TimeZone timeZone) {
        this.format = new SimpleDateFormat(pattern, locale);
        this.format.setTimeZone(timeZone);
    }

    @Override
    public synchronized StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        return format.format(obj, toAppendTo, pos);
    }

    @Override
    public synchronized Object parseObject(String source, ParsePosition pos) {
        return format.parseObject(source, pos);
    }
}
