/*
 * Date-format rule that writes a fixed text whatever the calendar holds; length reports that
 * text's character count, for example 3 for " - ".
 */
package unnamed;

import java.io.IOException;
import java.util.Calendar;

public final class LiteralFormatter implements DateFormatRule {

    public final String text;

    public LiteralFormatter(String str) {
        text = str;
    }

    @Override
    public final void format(StringBuilder strBuilder, Calendar calendar) throws IOException {
        strBuilder.append(text);
    }

    @Override
    public final int length() {
        return text.length();
    }
}
