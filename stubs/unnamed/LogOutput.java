// Stand-in for the output a configured backend of the library's logger copies writes to (library code, not rebuilt):
// nothing is called on it there.
package unnamed;

public class LogOutput {
}
