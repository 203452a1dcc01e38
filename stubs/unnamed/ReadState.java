// Stand-in for the read state a suspended read in the library copies in unnamed keeps (library code,
// not rebuilt): nothing is called on it.
package unnamed;

public class ReadState {
}
