/*
 * Re-exposes the two patterns held by PatternSource under the same names.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class RegexPatterns {
    public static final Pattern primaryPattern = PatternSource.primaryPattern;
    public static final Pattern secondaryPattern = PatternSource.secondaryPattern;
}
