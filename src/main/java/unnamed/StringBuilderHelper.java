package unnamed;

/** The StringBuilder helpers that compiled toString bodies call. */
public final class StringBuilderHelper {

    /** A builder holding the given parts, appended in order. */
    public static StringBuilder builderOf(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** Appends value, then suffix, and returns the text. */
    public static String finish(String suffix, StringBuilder builder, Object value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends the parts in order to builder and returns the text. */
    public static String appendAndBuild(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
