// Stand-in for a library scroll helper handed out by a SessionProvider: no members are called.
package unnamed;

public interface ScrollHelper {
}
