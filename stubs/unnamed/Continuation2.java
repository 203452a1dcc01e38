// Stand-in for Markwon's internal plugin registry (library code, not rebuilt): only the members the library copies
// use: all added plugins, the ones loaded so far, and loading one (it configures itself first).
package unnamed;

import java.util.ArrayList;

public class Continuation2 {
    public final ArrayList allPlugins = new ArrayList();
    public final ArrayList loadedPlugins = new ArrayList();

    public void load(BasePlugin plugin) {
        if (!loadedPlugins.contains(plugin)) {
            plugin.configure(this);
            loadedPlugins.add(plugin);
        }
    }
}
