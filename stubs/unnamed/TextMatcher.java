// Stand-in for the library's text-type matcher base class (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public abstract class TextMatcher {
    public final int kind;

    public TextMatcher(int kind) {
        this.kind = kind;
    }

    public abstract boolean matches(CharSequence text);
}
