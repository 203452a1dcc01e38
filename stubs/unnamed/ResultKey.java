// Stand-in for the key type a ResultMapper resolves: the code only passes it on.
package unnamed;

public interface ResultKey {
}
