// Stand-in for jsoup's internal Token base (library code, not rebuilt): only the members the library copies
// use: the token type and its start/end positions in the input.
package unnamed;

public abstract class CursorBase {
    public final int type;
    public int startPos = -1;
    public int endPos = -1;

    public CursorBase(int type) {
        this.type = type;
    }

    public abstract void reset();
}
