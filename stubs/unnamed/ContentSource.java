// Stand-in for a value the library's render callback receives (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class ContentSource {
}
