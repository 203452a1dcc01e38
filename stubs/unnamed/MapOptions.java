// Stand-in for Hutool's CopyOptions (bean copy options): only the members this code calls.
package unnamed;

public class MapOptions {

    /** Decides which properties are copied; null copies all. */
    public Object filter;

    public static MapOptions create() {
        return new MapOptions();
    }
}
