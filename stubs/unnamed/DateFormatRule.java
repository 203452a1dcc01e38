// Stand-in for Hutool's internal date-printer rule (library code, not rebuilt): only the members the
// library copies in unnamed implement.
package unnamed;

import java.io.IOException;
import java.util.Calendar;

public interface DateFormatRule {
    void format(StringBuilder builder, Calendar calendar) throws IOException;

    int length();
}
