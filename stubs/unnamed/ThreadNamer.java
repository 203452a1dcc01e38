// Stand-in for a library-internal thread-name template: gives the n-th thread its name.
package unnamed;

public class ThreadNamer {
    public final String prefix;

    public ThreadNamer(String prefix) {
        this.prefix = prefix;
    }

    public String name(int index) {
        return prefix + index;
    }
}
