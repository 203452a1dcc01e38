/*
 * Adapts an RE2/J pattern to PatternBase: matchers and toString come from the RE2/J pattern, and
 * compile turns its failures into PatternException.
 */
package unnamed;

import java.util.regex.Pattern;

public final class Re2Pattern extends PatternBase {
    public static final Pattern EMPTY_PATTERN = Pattern.compile("");
    public final com.google.re2j.Pattern pattern;

    public Re2Pattern(com.google.re2j.Pattern pattern) {
        // The base class gets an empty JDK pattern, while all matching goes through the RE2/J
        // pattern field.
        super(EMPTY_PATTERN);
        this.pattern = pattern;
    }

    @Override
    public final MatcherBase matcher(String str) {
        return new Re2Matcher(this.pattern.matcher(str));
    }

    @Override
    public final String toString() {
        return this.pattern.toString();
    }

    public static Re2Pattern compile(String str) {
        try {
            return new Re2Pattern(com.google.re2j.Pattern.compile(str));
        } catch (RuntimeException e) {
            throw new PatternException("Pattern syntax error: " + e.getMessage());
        } catch (OutOfMemoryError | StackOverflowError e2) {
            throw new PatternException("Pattern complexity error");
        }
    }
}
