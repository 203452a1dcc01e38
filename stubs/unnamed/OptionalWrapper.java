// Stand-in for Hutool's Opt as the library copies in unnamed name it (library code, not rebuilt): only its type is
// used there.
package unnamed;

public class OptionalWrapper {
}
