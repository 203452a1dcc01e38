// Stand-in for okio's internal Segment as the library copies in unnamed name it (library code, not rebuilt): only
// the members they use: data (a), pos (b), limit (c), shared (d), owner (e), next (f) and prev (g_2).
package unnamed;

public class nt3 {
    public final byte[] a;
    public int b;
    public int c;
    public boolean d;
    public boolean e;
    public nt3 f;
    public nt3 g_2;

    public nt3() {
        this.a = new byte[8192];
        this.e = true;
    }

    public nt3(byte[] data, int pos, int limit, boolean shared) {
        this.a = data;
        this.b = pos;
        this.c = limit;
        this.d = shared;
    }
}
