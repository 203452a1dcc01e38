package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Stands for kotlin.jvm.internal.Intrinsics (areEqual, checkNotNull,
 * throwUninitializedPropertyAccessException) and kotlin.text.StringsKt.trim, plus the plain
 * checks, string joins and data-class hash steps its callers use.
 */
public final class Checks {

    /** Gives a list the vertical layout manager of the app's lists. */
    public static void applyDefaults(androidx.recyclerview.widget.RecyclerView list) {
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(list.getContext()));
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void notNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void notEmpty(String value) {
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    public static void isTrue(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /** Throws NullPointerException with the message, as for a missing required value. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    /** Throws IllegalStateException with prefix + value. */
    public static void failWithPrefix(String value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    /** The text with leading and trailing whitespace removed. */
    public static String normalize(String text, String sameText) {
        return StringsKt.trim((CharSequence) text).toString();
    }

    public static String normalizeText(String text, String sameText) {
        return StringsKt.trim((CharSequence) text).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** The name key of an update download: the version, or the last path segment of the URL when the version is blank. */
    public static String buildKey(String url, String version) {
        return StringsKt.isBlank(version) ? StringsKt.substringAfterLast(url, '/', url) : version;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** prefix + value + suffix. */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatLong(long value, String prefix) {
        return prefix + value;
    }

    public static String n(long value, String prefix) {
        return prefix + value;
    }

    public static String prefixed(long value, String prefix) {
        return prefix + value;
    }

    /** One data-class hash step: (hash + text.hashCode()) * multiplier. */
    public static int hashStep(int hash, int multiplier, String text) {
        return (hash + text.hashCode()) * multiplier;
    }

    public static int hashWith(int hash, int multiplier, String text) {
        return hashStep(hash, multiplier, text);
    }

    public static int hashString(int hash, int multiplier, String text) {
        return hashStep(hash, multiplier, text);
    }

    public static int mixHash(int hash, int multiplier, String text) {
        return hashStep(hash, multiplier, text);
    }

    public static int combine(int hash, int multiplier, String text) {
        return hashStep(hash, multiplier, text);
    }

    public static int combineHash(int hash, int multiplier, String text) {
        return hashStep(hash, multiplier, text);
    }

    /** One data-class hash step for an int field: (hash + value) * multiplier. */
    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int hashIntWith(int value, int hash, int multiplier) {
        return hashInt(value, hash, multiplier);
    }

    public static int mixInt(int value, int hash, int multiplier) {
        return hashInt(value, hash, multiplier);
    }

    /** JsonPath's regex flags in order: UNIX_LINES d, CASE_INSENSITIVE i, COMMENTS x, MULTILINE m, DOTALL s, UNICODE_CASE u, UNICODE_CHARACTER_CLASS U. */
    private static final int[] REGEX_FLAG_VALUES = {java.util.regex.Pattern.UNIX_LINES, java.util.regex.Pattern.CASE_INSENSITIVE,
            java.util.regex.Pattern.COMMENTS, java.util.regex.Pattern.MULTILINE, java.util.regex.Pattern.DOTALL,
            java.util.regex.Pattern.UNICODE_CASE, java.util.regex.Pattern.UNICODE_CHARACTER_CLASS};
    private static final char[] REGEX_FLAG_CHARS = {'d', 'i', 'x', 'm', 's', 'u', 'U'};

    /** The java.util.regex flag of JsonPath's regex flag number i. */
    public static int flagValue(int i) {
        return REGEX_FLAG_VALUES[i];
    }

    /** The letter of JsonPath's regex flag number i. */
    public static char flagChar(int i) {
        return REGEX_FLAG_CHARS[i];
    }

    /** The java.util.regex flags the letters stand for; unknown letters add nothing. */
    public static int parseFlags(char[] letters) {
        int flags = 0;
        for (char c : letters) {
            for (int i = 0; i < REGEX_FLAG_CHARS.length; i++) {
                if (REGEX_FLAG_CHARS[i] == c) {
                    flags |= REGEX_FLAG_VALUES[i];
                }
            }
        }
        return flags;
    }
}
