// Stand-in for the node type the library's matcher copies pass on (library code, not rebuilt):
// nothing is called on it.
package unnamed;

public class StateNode {
}
