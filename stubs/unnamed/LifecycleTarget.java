// Stand-in for the controller a lifecycle binding resets (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public interface LifecycleTarget {
    void reset(Object value);
}
