// Stand-in for the type-descriptor base of the library copies in unnamed (library code, not rebuilt):
// nothing is called on it.
package unnamed;

public abstract class TypeDescriptor {
}
