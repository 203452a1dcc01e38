// Stand-in for camera-pipe's internal camera controller (named jx in the copied code): the members its
// delayed-restart task reads. There is no camera here, so the controller always reports itself closed.
package unnamed;

public class jx {
    public final Object q = new Object();
    public vz s = vz.g;
    public final jx f = this;

    /** Whether the controller is closed. */
    public boolean c() {
        return true;
    }

    public void e() {
    }

    public void f() {
    }

    public void h() {
    }
}
