// Stand-in for a library provider interface: hands out a scroll helper for its input view.
package unnamed;

public interface SessionProvider {
    ScrollHelper newScrollHelper();
}
