// Stand-in for Markwon's HTML plugin as the library copies in unnamed name it (library code, not rebuilt): only
// the member they use: its list of tag handlers.
package unnamed;

import java.util.ArrayList;

public class MarkupPlugin extends BasePlugin {
    public final ArrayList handlers = new ArrayList();
}
