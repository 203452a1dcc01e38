// Stand-in for fragment's FragmentHostCallback (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class FragmentHost {
    public final HostActivity activity;

    public FragmentHost(HostActivity activity) {
        this.activity = activity;
    }
}
