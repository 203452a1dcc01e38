// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.util.List;

public class CompositePromise implements Promise2 {
    public final List parts;

    public CompositePromise(List parts) {
        this.parts = parts;
    }
}
