// Stand-in for kotlinx.coroutines' internal ThreadLocalElement (library code, not rebuilt): only the members the
// library copies in unnamed use: its value (X) and the thread local it is set in (Y).
package unnamed;

public class yc4 {
    public final Object X;
    public final ThreadLocal Y;

    public yc4(Object value, ThreadLocal threadLocal) {
        this.X = value;
        this.Y = threadLocal;
    }
}
