// Stand-in for commonmark's Parser.Builder as the decompiled markdown plugins use it: collects the
// parser extensions they add.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ParserBuilder {
    public final List extensions = new ArrayList();

    public ParserBuilder addExtensions(Collection added) {
        extensions.addAll(added);
        return this;
    }
}
