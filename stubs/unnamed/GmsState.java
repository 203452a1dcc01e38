// Stand-in for play-services' internal process-wide state (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public class GmsState {
    public static volatile Object current;
}
