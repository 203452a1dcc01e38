// Stand-in for jsoup's Tag in the decompiled text-extraction code: a name and option flags (4 = block).
package unnamed;

public class ElementTag {
    public final String name;
    public final int flags;

    public ElementTag(String name, int flags) {
        this.name = name;
        this.flags = flags;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }
}
