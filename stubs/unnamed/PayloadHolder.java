// Stand-in for core's ContentInfoCompat (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public final class PayloadHolder {
    public final LruMemoryCache content;

    public PayloadHolder(LruMemoryCache content) {
        this.content = content;
    }
}
