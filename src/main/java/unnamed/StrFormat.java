package unnamed;

/**
 * "{}" placeholder formatting of a message template (as hutool's StrUtil.format does): each "{}"
 * in turn takes the next argument, e.g. format("a [{}] b [{}]", 1, "x") gives "a [1] b [x]".
 * Placeholders left over stay as they are; extra arguments are ignored.
 */
public final class StrFormat {

    public static String format(CharSequence template, Object... args) {
        if (template == null) {
            return "null";
        }
        String text = template.toString();
        if (args == null || args.length == 0) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length() + 16 * args.length);
        int from = 0;
        for (Object arg : args) {
            int at = text.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            builder.append(text, from, at).append(arg);
            from = at + 2;
        }
        builder.append(text, from, text.length());
        return builder.toString();
    }
}
