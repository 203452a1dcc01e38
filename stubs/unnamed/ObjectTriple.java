// Stand-in for a library holder of three values: no members are called here.
package unnamed;

public class ObjectTriple {
}
