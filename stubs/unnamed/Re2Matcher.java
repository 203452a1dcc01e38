// Stand-in for jsoup's internal re2j matcher wrapper (library code, not rebuilt): only the constructor the library
// copies call.
package unnamed;

public class Re2Matcher extends MatcherBase {
    public final com.google.re2j.Matcher matcher;

    public Re2Matcher(com.google.re2j.Matcher matcher) {
        this.matcher = matcher;
    }
}
