// Stand-in for play-services' internal process-wide state (library code, not rebuilt): only the members the
// library copies in pending/ use.
package unnamed;

public class GmsState {
    public static volatile Object current;
}
