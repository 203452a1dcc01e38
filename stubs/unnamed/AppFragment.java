// Stand-in for fragment's Fragment as the library copies see it (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class AppFragment {
}
