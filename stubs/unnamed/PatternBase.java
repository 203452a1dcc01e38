// Stand-in for jsoup's internal Regex wrapper (library code, not rebuilt): only the members the library copies
// call or override.
package unnamed;

import java.util.regex.Pattern;

public abstract class PatternBase {
    public final Pattern jdkPattern;

    public PatternBase(Pattern jdkPattern) {
        this.jdkPattern = jdkPattern;
    }

    public abstract MatcherBase matcher(String input);
}
