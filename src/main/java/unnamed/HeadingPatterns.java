/*
 * Compiled Kotlin Regex anchored at both ends that accepts a whole line as a heading. The line is
 * optional blanks around one of three forms: a numbered form followed by up to 40 characters, a
 * fixed word list, or a fixed prefix followed by up to 20 characters.
 */
package unnamed;

import kotlin.text.Regex;

    public abstract class HeadingPatterns {

        public static final Regex HEADING_PATTERN = new Regex(
                "^[ \u3000\\t]*((?:\u7b2c[\\d\u96f6\u3007\u4e00\u4e8c\u4e09\u56db\u4e94" +
                "\u516d\u4e03\u516b\u4e5d\u5341\u767e\u5343\u4e07\u4e24]+" +
                "[\u7ae0\u8282\u56de\u5377][^\\n]{0,40})|" +
                "(?:\u6954\u5b50|\u5e8f\u7ae0|\u5e8f\u8a00|\u524d\u8a00|" +
                "\u5f15\u5b50|\u5f15\u8a00|\u540e\u8bb0)|" +
                "(?:\u756a\u5916[^\\n]{0,20}))[ \u3000\\t]*$"
        );
    }
