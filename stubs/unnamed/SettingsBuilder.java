// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public class SettingsBuilder {
    public Object timestamp;
    public Object source;
    public Object enabled;
    public Object visible;
    public Object locked;
}
