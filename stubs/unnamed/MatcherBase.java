// Stand-in for jsoup's internal Regex.Matcher wrapper (library code, not rebuilt): nothing is called on it by the
// library copies in unnamed.
package unnamed;

public abstract class MatcherBase {
}
