// Stand-in for a library resource released once: only the members this code calls.
package unnamed;

public interface ReleasableResource {
    void release();
}
