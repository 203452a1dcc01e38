// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.util.ArrayList;

/** A list of codes with its count. */
public class CodeList {
    private final ArrayList codes = new ArrayList();
    public int count;

    public Object get(int index) {
        return codes.get(index);
    }
}
