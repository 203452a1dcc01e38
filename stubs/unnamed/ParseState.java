// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** Parser scopes: a parent state, named scopes and items. */
public class ParseState {
    public static final Object DEFAULT = new Object();
    public final ParseState parent;
    public final HashMap scopes = new HashMap();
    public final ArrayList items;

    public ParseState(ParseState parent, ArrayList items) {
        this.parent = parent;
        this.items = items;
    }
}
