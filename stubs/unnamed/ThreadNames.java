// Stand-in for a library-internal set of thread-name templates: only the members this code calls.
package unnamed;

public final class ThreadNames {
    public static final ThreadNamer DEFAULT = new ThreadNamer("CameraX-");

    private ThreadNames() {
    }

    public static ThreadNamer named(ThreadNamer base, String suffix) {
        return new ThreadNamer(base.prefix + suffix);
    }
}
