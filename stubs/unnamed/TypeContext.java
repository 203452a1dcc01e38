// Stand-in for the type context the library's type-descriptor copies in pending/ take (library code,
// not rebuilt): nothing is called on it.
package unnamed;

public class TypeContext {
}
