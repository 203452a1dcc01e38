// Stand-in for the match target the library's evaluator copies pass on (library code, not rebuilt):
// nothing is called on it.
package unnamed;

public class MatchTarget {
}
