// Stand-in for the type context the library's type-descriptor copies take (library code,
// not rebuilt): nothing is called on it.
package unnamed;

public class TypeContext {
}
