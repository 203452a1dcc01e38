// Stand-in for material's arrow indicator spec (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class ArrowState {
    public boolean mirror;
    public int size;
    public int length;
    public int direction;
    public int anchor;
    public float headLength;
    public float headWidth;

    /** Re-reads values that depend on the current configuration; this plain spec holds fixed values. */
    public void refresh() {
    }

    public float getHeadLength() {
        return headLength;
    }

    public float getHeadWidth() {
        return headWidth;
    }
}
