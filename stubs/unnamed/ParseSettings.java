// Stand-in for jsoup's ParseSettings as the library copies in unnamed pass it (library code, not rebuilt):
// nothing is called on it.
package unnamed;

public class ParseSettings {
}
