// Stand-in for a media3 internal callback that tells whether a decoder can be reused for a new format: only the member this code implements.
package unnamed;

public interface ReuseChecker {
    boolean canReuse(int first, int second, int third, int fourth, int fifth);
}
