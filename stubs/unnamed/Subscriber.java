// Stand-in for a library-internal subscription handle: only the members this code calls.
package unnamed;

public interface Subscriber {
    void cancel();

    void release();
}
