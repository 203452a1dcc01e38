// Stand-in for kotlinx.coroutines' internal ThreadState (library code, not rebuilt): only the members the library
// copies use: the saved values (b) and the thread-local elements (c), n slots each.
package unnamed;

public class cd4 {
    public final qm0 a;
    public final Object[] b;
    public final yc4[] c;

    public cd4(int n, qm0 context) {
        this.a = context;
        this.b = new Object[n];
        this.c = new yc4[n];
    }
}
