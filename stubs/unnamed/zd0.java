// Stand-in for the fold operations kotlinx.coroutines' ThreadContext uses, by variant (library code, not rebuilt):
// only the constructor the library copies in unnamed call.
package unnamed;

public class zd0 {
    public final int variant;

    public zd0(int variant) {
        this.variant = variant;
    }
}
